// Stand-in for MPAndroidChart's pie chart data: its one pie data set.
package com.github.mikephil.charting.data;

import java.util.List;

public class PieData extends ChartData<PieDataSet> {

    public PieData(PieDataSet dataSet) {
        super(List.of(dataSet));
    }
}
