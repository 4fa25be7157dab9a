// Stand-in for MPAndroidChart's PieChart: keeps its PieData and the centre, hole and rotation settings; draws nothing.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;

public class PieChart extends Chart<PieData> {

    /**
     * These settings keep Java defaults (0, false) until set, unlike MPAndroidChart, where centre
     * text and entry labels are drawn and the hole radius is 50 percent by default.
     */
    private CharSequence centerText;
    private float centerTextRadiusPercent;
    private boolean drawCenterText;
    private boolean drawEntryLabels;
    private float holeRadius;
    private int holeColor;
    private float rotationAngle;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CharSequence getCenterText() {
        return centerText;
    }

    public void setCenterText(CharSequence centerText) {
        this.centerText = centerText;
    }

    public float getCenterTextRadiusPercent() {
        return centerTextRadiusPercent;
    }

    public void setCenterTextRadiusPercent(float centerTextRadiusPercent) {
        this.centerTextRadiusPercent = centerTextRadiusPercent;
    }

    public boolean isDrawCenterText() {
        return drawCenterText;
    }

    public void setDrawCenterText(boolean drawCenterText) {
        this.drawCenterText = drawCenterText;
    }

    public boolean isDrawEntryLabels() {
        return drawEntryLabels;
    }

    public void setDrawEntryLabels(boolean drawEntryLabels) {
        this.drawEntryLabels = drawEntryLabels;
    }

    public float getHoleRadius() {
        return holeRadius;
    }

    public void setHoleRadius(float holeRadius) {
        this.holeRadius = holeRadius;
    }

    public int getHoleColor() {
        return holeColor;
    }

    public void setHoleColor(int holeColor) {
        this.holeColor = holeColor;
    }

    public float getRotationAngle() {
        return rotationAngle;
    }

    public void setRotationAngle(float rotationAngle) {
        this.rotationAngle = rotationAngle;
    }
}
