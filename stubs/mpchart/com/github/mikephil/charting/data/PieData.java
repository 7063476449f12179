// Stand-in for MPAndroidChart 2.x com.github.mikephil.charting.data.PieData (one data set).
package com.github.mikephil.charting.data;

import java.util.List;

public class PieData extends ChartData<PieDataSet> {
    public PieData(List<String> xVals, PieDataSet set) {
        super(xVals, toList(set));
    }

    public PieDataSet getDataSet() {
        return getDataSetByIndex(0);
    }
}
