/*
 * Pairs a percentage string with a drawable in two public mutable fields, with no logic.
 */
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

public class Percent {
	public String percent;//饼形图中的百分比值
	public Drawable arrow;//饼形图中的箭头图片
}
