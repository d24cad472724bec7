package com.github.mikephil.charting.data;

/** Stand-in for the chart library's pie slice (see PieChart): a value and its label. */
public class PieEntry {
    public final float value;
    public final String label;

    public PieEntry(float value, String label) {
        this.value = value;
        this.label = label;
    }

    public float getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }
}
