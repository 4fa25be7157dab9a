// Stand-in for MPAndroidChart's line chart data: its line data sets.
package com.github.mikephil.charting.data;

import java.util.List;

public class LineData extends ChartData<LineDataSet> {

    public LineData(LineDataSet... dataSets) {
        super(List.of(dataSets));
    }
}
