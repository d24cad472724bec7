package app.notes.core.model;

/**
 * One notes chapter: its title, its drawable and the path of its notes.
 */
public class Chapter {
    public String title;
    public int imageResource;
    public String path;

    public Chapter(String title, int imageResource, String path) {
        this.title = title;
        this.imageResource = imageResource;
        this.path = path;
    }
}
