// Stand-in for MPAndroidChart 2.x com.github.mikephil.charting.animation.ChartAnimator. The plain
// charts do not animate: an animate call shows the data at once, so the phases are always 1.
package com.github.mikephil.charting.animation;

public class ChartAnimator {
    public float getPhaseY() {
        return 1f;
    }
}
