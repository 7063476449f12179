/*
 * Builds and styles MPAndroidChart data for a two-series line chart and a bar chart, and picks a
 * trend arrow icon. resetLineChart clears the chart and picks a display unit from the average of
 * the current series. It then layers a previous-period data set and a current-period data set over
 * the same x labels. The current set carries a CustomValueFormatter that divides each value by
 * that unit and appends a unit suffix. resetBarChart turns paired values and percents into bar
 * entries and draws a dashed limit line at the first value. Colors and icons are read through
 * RoboApp.getContext().
 */
package com.hikvision.ivms87a0.function.chart;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.Percent;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.application.RoboApp;
import com.hikvision.ivms87a0.util.NumberUtil;
import com.hikvision.ivms87a0.widget.customchart.CustomLineChart;

import java.util.ArrayList;
import java.util.List;

public class ChartFormat {
    /**
     * @brief 获取箭头 && 存在比较价值的
     * @param curYNumber 当前统计的值
     * @param preYNumber 上次统计的值
     */
    public static Drawable getArrow(int curYNumber, int preYNumber) {
        Drawable drawable = null;
        // Returns null when the previous value is zero or the two values are equal; for example, 5
        // against 3 gives the up arrow. setBounds is needed because a Drawable has empty bounds
        // until given some.
        if (preYNumber != 0) { // 上次的值不为0 才有比较的价值
            if (curYNumber > preYNumber) {
                drawable = ContextCompat.getDrawable(RoboApp.getContext(),
                        R.drawable.chart_up_png);
                drawable.setBounds(0, 0, 45, 45);
            } else if (curYNumber < preYNumber) {
                drawable = ContextCompat.getDrawable(RoboApp.getContext(),
                        R.drawable.chart_down_png);
                drawable.setBounds(0, 0, 45, 45);
            }
        }
        return drawable;
    }

    /**
     * @brief 重置折线图
     */
    public static void resetLineChart(CustomLineChart lineChart, List<String> xVals,
                                      List<Integer> yVals1, List<Integer> yVals2,
                                      int yTotal1, int unitNum) {
        // Clearing first means an early return below leaves a blank chart rather than the old
        // data.
        lineChart.clear();

        // Returns when there are no labels or when both series are empty.
        if (xVals.isEmpty() || (yVals1.isEmpty() && yVals2.isEmpty())) return;

        int unitBase = 1;// 数值显示单位基数

        // The unit comes from the integer average of the caller's total over the number of current
        // points: a total of 150000 over 5 points averages 30000, so the unit is 10000 and a value
        // of 30000 is shown as 3 with the 万人 suffix.
        if (yTotal1 != 0 && yVals1.size() != 0) {
            int avg = yTotal1 / yVals1.size();
            if (avg >= 100000000) {
                unitBase = 100000000;
            } else if (avg >= 10000) {
                unitBase = 10000;
            }
        }

        List<LineDataSet> dataSets; // 记录每根线上的点
        dataSets = new ArrayList<>();
        // MPAndroidChart draws data sets in list order, so the previous period goes first and the
        // current line is drawn over it.
        dataSets.add(getPreDataSet(xVals, yVals2, unitBase));
        dataSets.add(getCurrentDataSet(xVals, yVals1, unitBase));

        LineData mLineData = new LineData(xVals, dataSets);

        lineChart.setData(mLineData); // 将数据添加到线上

        // Animates the Y values over 2000 ms.
        lineChart.animateY(2000, Easing.EasingOption.EaseInOutQuart);

        lineChart.getLegend().setEnabled(false);

    }

    /**
     * @param chart
     * @param xVals
     * @param yVals
     * @param percents
     * @brief 重置柱状图
     */
    public static void resetBarChart(BarChart chart, List<String> xVals, List<Integer> yVals, List<Percent> percents) {

        chart.clear();

        // Again returns only after clearing, so empty input leaves a blank chart.
        if (xVals.isEmpty() || yVals.isEmpty()) return;

        List<BarEntry> mBarEntryList = new ArrayList<>();

        int size;
        // Only as many bars as the shorter list allows; percents must hold at least that many
        // items, or get(i) throws IndexOutOfBoundsException.
        if (xVals.size() < yVals.size()) {
            size = xVals.size();
        } else {
            size = yVals.size();
        }

        for (int i = 0; i < size; i++) {
            // The percent is attached as the entry's data object, with i as the x index.
            BarEntry barEntry = new BarEntry(yVals.get(i), i, percents.get(i));
            mBarEntryList.add(barEntry);
        }

        BarDataSet mBarDataSet = new BarDataSet(mBarEntryList, "mBarEntryList-label");

        // 设置对应项的颜色
        mBarDataSet.setColors(new int[]{
                ContextCompat.getColor(RoboApp.getContext(), R.color.barChartSolid),
                ContextCompat.getColor(RoboApp.getContext(), R.color.barChartSolid2),
                ContextCompat.getColor(RoboApp.getContext(), R.color.barChartSolid2),
                ContextCompat.getColor(RoboApp.getContext(), R.color.barChartSolid2)});

        mBarDataSet.setDrawValues(true);
        // 66 percent of each slot is left as space, so bars are narrow.
        mBarDataSet.setBarSpacePercent(66);
        mBarDataSet.setValueTextSize(10);
        BarData mBarData = new BarData(xVals, mBarDataSet);
        chart.setData(mBarData);

        chart.animateY(2000, Easing.EasingOption.EaseInOutQuart);

        // 使得显示的数据不会被截断
        chart.setExtraBottomOffset(5f);

        chart.getLegend().setEnabled(false);
        // 移除Y轴的所有参考线
        chart.getAxisLeft().removeAllLimitLines();
        // 设置Y轴上的某点的参考线
        LimitLine limitLine = new LimitLine(yVals.get(0));
        limitLine.setTextColor(ContextCompat.getColor(RoboApp.getContext(), R.color.barChartSolid));
        // Dashes 15 long with gaps of 5, starting at phase 0.
        limitLine.enableDashedLine(15f, 5f, 0f);
        chart.getAxisLeft().addLimitLine(limitLine);

    }

    /**
     * @param xVals
     * @param yVals
     * @brief 新增折线
     */
    public static LineDataSet getCurrentDataSet(List<String> xVals, List<Integer> yVals, int unitNum) {

        List<Entry> entryList1 = new ArrayList<>();

        // Pairs yVals[i] with x index i up to the shorter list; any extra values or labels get no
        // point.
        int listSize1;
        if (xVals.size() < yVals.size()) {
            listSize1 = xVals.size();
        } else {
            listSize1 = yVals.size();
        }
        for (int i = 0; i < listSize1; i++) {
            int val = yVals.get(i);

            entryList1.add(new Entry(val, i));
        }

        LineDataSet lds1 = new LineDataSet(entryList1, "");

        lds1.setLineWidth(0.2f); // 线宽
        lds1.setColor(ContextCompat.getColor(RoboApp.getContext(), R.color.chartLine3Stroke));

        lds1.setDrawFilled(true); // 填充
        lds1.setFillAlpha(150);
        lds1.setFillColor(ContextCompat.getColor(RoboApp.getContext(), R.color.chartLine3Stroke));

        // Y点上现实文本
        lds1.setDrawValues(true);
        // Value labels on this line use the unit chosen in resetLineChart, so large counts are
        // shown scaled.
        lds1.setValueFormatter(new CustomValueFormatter(unitNum));
        lds1.setValueTextColor(Color.BLACK);
        lds1.setValueTextSize(10);

        lds1.setHighlightEnabled(true);
        // Only the vertical line is shown when a point is tapped.
        lds1.setDrawHorizontalHighlightIndicator(false); // 不显示水平高亮线
        lds1.setHighLightColor((ContextCompat.getColor(RoboApp.getContext(),
                R.color.mColor_white))); // 设置点击某个点时，横竖两条线的颜色

        lds1.setDrawCubic(true);// 弧线

        // 设置点Cirlce 点型
        lds1.setDrawCircles(true);
        lds1.setCircleColor(ContextCompat.getColor(RoboApp.getContext(),
                R.color.mColor_white));
        lds1.setCircleColorHole(ContextCompat.getColor(RoboApp.getContext(),
                R.color.mColor_orange_p50));//设置圆心颜色

        return lds1;
    }

    /**
     * @param xVals
     * @param yVals
     * @brief 老位子的数据
     */
    public static LineDataSet getPreDataSet(List<String> xVals, List<Integer> yVals, int unitNum) {

        // Built the same way as the current set, but with no value labels, circles or highlight,
        // and a lighter fill.
        List<Entry> entryList2 = new ArrayList<>();

        int listSize2;
        if (xVals.size() < yVals.size()) {
            listSize2 = xVals.size();
        } else {
            listSize2 = yVals.size();
        }
        for (int i = 0; i < listSize2; i++) {
            int val = yVals.get(i);
            entryList2.add(new Entry(val, i));
        }

        LineDataSet lds2 = new LineDataSet(entryList2, "");

        lds2.setDrawValues(false);// 老数据的具体数值不显示
        lds2.setLineWidth(0.2f); // 线宽
        lds2.setColor(ContextCompat.getColor(RoboApp.getContext(), R.color.chartLine4Stroke));
        lds2.setDrawFilled(true);// 填充

        lds2.setFillAlpha(102);// 不透明度40%
        lds2.setFillColor(ContextCompat.getColor(RoboApp.getContext(), R.color.chartLine4Stroke));
        lds2.setDrawValues(false); // 不显示Y点上的文本
        lds2.setValueFormatter(new CustomValueFormatter(unitNum));
        lds2.setValueTextColor(Color.WHITE);
        lds2.setValueTextSize(10);

        lds2.setHighlightEnabled(false);

        lds2.setDrawCubic(true);// 弧线

        // 设置点Cirlce 点型
        lds2.setDrawCircles(false);

        return lds2;
    }

    /**
     * 自定义数值显示格式
     * 1:普通 10000:上万 100000000:上亿
     */
    static class CustomValueFormatter implements ValueFormatter {
        /**
         * Expected to be 1, 10000 or 100000000, as chosen in resetLineChart; any other base makes
         * getFormattedValue return an empty label.
         */
        private int unitBase = 1;

        public CustomValueFormatter(int unitBase) {
            this.unitBase = unitBase;
        }

        @Override
        public String getFormattedValue(float value, Entry entry, int i, ViewPortHandler viewPortHandler) {
            String result = "";
            if (unitBase == 100000000) {
                result = NumberUtil.trimFraction(value / 1E08, 2) + "亿人";
            } else if (unitBase == 10000) {
                result = NumberUtil.trimFraction(value / 10000.0, 2) + "万人";
            } else if (unitBase == 1) {
                if(value == 0){
                    result = "";
                }else {
                    result = NumberUtil.trimFraction(value, 0) + "人";
                }

            }
            return result;
        }
    }
}
