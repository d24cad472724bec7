package com.github.mikephil.charting.components;

/** Stand-in for the chart library's description label (see PieChart): a is "enabled". */
public class Description {
    public boolean a = true;
}
