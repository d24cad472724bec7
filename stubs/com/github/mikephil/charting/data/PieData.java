package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.PercentFormatter;

/** Stand-in for the chart library's pie data (see PieChart): one data set and value styling. */
public class PieData {
    public final PieDataSet dataSet;
    public boolean drawValues;
    public PercentFormatter valueFormatter;
    public float valueTextSize;
    public int valueTextColor;

    public PieData(PieDataSet dataSet) {
        this.dataSet = dataSet;
    }

    /** Whether the slices show their values. */
    public void f(boolean enabled) {
        drawValues = enabled;
    }

    public void setValueFormatter(PercentFormatter formatter) {
        valueFormatter = formatter;
    }

    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }
}
