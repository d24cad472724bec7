package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the chart library's pie data set (see PieChart): slices, label, colours a. */
public class PieDataSet {
    public final List<PieEntry> entries;
    public final String label;
    public List<Integer> a = new ArrayList<>();

    public PieDataSet(List<PieEntry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }
}
