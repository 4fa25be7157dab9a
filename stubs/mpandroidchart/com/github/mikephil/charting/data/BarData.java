// Stand-in for MPAndroidChart's bar chart data: its bar data sets and bar width.
package com.github.mikephil.charting.data;

import java.util.List;

public class BarData extends ChartData<BarDataSet> {

    /**
     * MPAndroidChart starts at 0.85.
     */
    private float barWidth;

    public BarData(BarDataSet... dataSets) {
        super(List.of(dataSets));
    }

    public float getBarWidth() {
        return barWidth;
    }

    public void setBarWidth(float barWidth) {
        this.barWidth = barWidth;
    }

    /** The x width of one group: a bar and a bar space per data set, then the group space. */
    public float getGroupWidth(float groupSpace, float barSpace) {
        return getDataSetCount() * (barWidth + barSpace) + groupSpace;
    }
}
