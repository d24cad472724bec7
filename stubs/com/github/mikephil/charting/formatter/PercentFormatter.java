package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.charts.PieChart;

/** Stand-in for the chart library's percent value formatter (see PieChart). */
public class PercentFormatter {
    public final PieChart chart;

    public PercentFormatter(PieChart chart) {
        this.chart = chart;
    }
}
