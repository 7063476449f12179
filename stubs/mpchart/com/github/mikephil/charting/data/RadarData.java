// Stand-in for MPAndroidChart 2.x com.github.mikephil.charting.data.RadarData.
package com.github.mikephil.charting.data;

import java.util.List;

public class RadarData extends ChartData<RadarDataSet> {
    public RadarData(List<String> xVals, List<RadarDataSet> sets) {
        super(xVals, sets);
    }
}
