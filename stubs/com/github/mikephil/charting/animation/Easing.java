package com.github.mikephil.charting.animation;

/** Stand-in for the chart library's easing choices (see PieChart): only the one the app uses. */
public class Easing {
    public static final Easing a = new Easing();
}
