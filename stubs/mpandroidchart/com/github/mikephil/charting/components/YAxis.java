// Stand-in for MPAndroidChart's y axis: the axis settings, and the side a data set is plotted against.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    public enum AxisDependency { LEFT }
}
