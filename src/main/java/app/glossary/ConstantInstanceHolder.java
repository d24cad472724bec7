package app.glossary;

/**
 * A single shared instance; the class declares no members of its own.
 */
public final class ConstantInstanceHolder implements c.d.b.b.c0.e.b_2 {
    public static final ConstantInstanceHolder instance = new ConstantInstanceHolder();
}
