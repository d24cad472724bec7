package com.github.mikephil.charting.components;

/**
 * Stand-in for the chart library's legend (see PieChart): the fields the app sets, kept as given
 * (g, h and i place the legend; j and a are on/off switches). The stand-in draws no legend.
 */
public class Legend {
    public int g;
    public int h;
    public int i;
    public boolean j;
    public boolean a;
}
