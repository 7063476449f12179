// Stand-in for MPAndroidChart 2.x com.github.mikephil.charting.animation.Easing (named easing curves).
package com.github.mikephil.charting.animation;

public class Easing {
    public enum EasingOption {
        EaseInOutQuart
    }
}
