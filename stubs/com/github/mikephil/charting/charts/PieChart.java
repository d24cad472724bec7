/*
 * Keeps the settings and data it is given, but onDraw paints only plain slices clockwise from the
 * top, one colour each, ignoring the hole, labels, legend and centre text that the library chart
 * draws when they are enabled.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

/**
 * Stand-in for the pie chart of the MPAndroidChart library, which no reachable registry serves.
 * It has only the members McqsSummaryFragment calls, under the names it calls them by: a View
 * that keeps its settings and data and draws plain slices, one colour each.
 */
public class PieChart extends View {
    public PieData data;
    public Description description = new Description();
    public Legend legend = new Legend();
    public boolean drawHole;
    public boolean usePercentValues;
    public float entryLabelTextSize;
    public int entryLabelColor;
    public CharSequence centerText;
    public float centerTextSize;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public void setEntryLabelTextSize(float size) {
        entryLabelTextSize = size;
    }

    public void setEntryLabelColor(int color) {
        entryLabelColor = color;
    }

    public void setCenterText(CharSequence text) {
        centerText = text;
    }

    public void setCenterTextSize(float size) {
        centerTextSize = size;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setData(PieData data) {
        this.data = data;
    }

    public PieData getData() {
        return data;
    }

    /** Animation: the stand-in shows the chart at once. */
    public void a(int durationMillis, Easing easing) {
        // Runs no animation and only redraws, unlike the library chart's timed animation.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) {
            return;
        }
        PieDataSet set = data.dataSet;
        float total = 0;
        for (int i = 0; i < set.entries.size(); i++) {
            total += set.entries.get(i).getValue();
        }
        if (total <= 0) {
            return;
        }
        float size = Math.min(getWidth(), getHeight());
        RectF oval = new RectF(0, 0, size, size);
        float start = -90;
        for (int i = 0; i < set.entries.size(); i++) {
            float sweep = 360 * set.entries.get(i).getValue() / total;
            paint.setColor(set.a.get(i % set.a.size()));
            canvas.drawArc(oval, start, sweep, true, paint);
            start += sweep;
        }
    }
}
