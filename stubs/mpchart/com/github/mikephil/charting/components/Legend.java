// Stand-in for MPAndroidChart 2.x com.github.mikephil.charting.components.Legend (drawn as coloured
// squares with the data set labels under the chart while enabled).
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
