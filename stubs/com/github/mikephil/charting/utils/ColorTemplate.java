package com.github.mikephil.charting.utils;

import android.graphics.Color;

/** Stand-in for the chart library's colour lists (see PieChart): two short plain palettes. */
public class ColorTemplate {
    public static final int[] a = {Color.rgb(102, 187, 106), Color.rgb(255, 202, 40),
            Color.rgb(239, 83, 80)};
    public static final int[] b = {Color.rgb(129, 199, 132), Color.rgb(255, 213, 79),
            Color.rgb(229, 115, 115), Color.rgb(144, 164, 174)};
}
