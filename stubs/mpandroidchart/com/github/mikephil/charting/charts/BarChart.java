// Stand-in for MPAndroidChart's BarChart: keeps its BarData, settings and bar grouping and draws nothing.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;

public class BarChart extends XYChart<BarData> {

    private boolean fitBars;
    private boolean grouped;
    private float groupFromX, groupSpace, barSpace;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarData getBarData() {
        return getData();
    }

    public boolean isFitBars() {
        return fitBars;
    }

    public void setFitBars(boolean fitBars) {
        this.fitBars = fitBars;
    }

    /** Groups the data sets' bars side by side, the first group starting at fromX. */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        // Records only; MPAndroidChart moves the entries' x and throws without data.
        grouped = true;
        groupFromX = fromX;
        this.groupSpace = groupSpace;
        this.barSpace = barSpace;
    }

    public boolean isGrouped() {
        return grouped;
    }

    public float getGroupFromX() {
        return groupFromX;
    }

    public float getGroupSpace() {
        return groupSpace;
    }

    public float getBarSpace() {
        return barSpace;
    }
}
