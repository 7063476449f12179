/*
 * Builds MPAndroidChart line and bar chart data from parallel lists of x-axis labels and integer
 * counts, and formats point labels as person counts. Each reset method first clears the chart and
 * returns early on empty input (some also on null input). It then cuts each series to the shorter
 * of the label and value lists, so index i pairs label i with value i, styles the data sets,
 * attaches them and hides the legend. The line-chart methods derive a unit base from the average
 * of the first value list and pass it to the value formatters, whose output also depends on the
 * app language code read at format time.
 */
package com.hikvision.ivms87a0.function.find.view.data;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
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
import com.hikvision.ivms87a0.application.ChangAppLanguage;
import com.hikvision.ivms87a0.application.GetApplicationKey;
import com.hikvision.ivms87a0.util.NumberUtil;
import com.hikvision.ivms87a0.widget.customchart.CustomLineChart;

import java.util.ArrayList;
import java.util.List;

/**
 * Static chart helpers; the nested formatters are the only objects created here that keep state,
 * each holding the parameters it was built with.
 */
public class ChartFormat {
    /**
     * Returns an up or down arrow drawable bounded to a 45 by 45 pixel box; returns null when pre
     * is 0 or the two values are equal, so callers must handle a missing drawable. For example
     * current 12 with pre 10 gives the up arrow, and current 12 with pre 0 gives null.
     */
    public static Drawable getArrow(int current, int pre) {
        Drawable drawable = null;
        if (pre != 0) {
            if (current > pre) {
                drawable = ContextCompat.getDrawable(GetApplicationKey.getApplication(), R.drawable.chart_up_png);
                drawable.setBounds(0, 0, 45, 45);

            } else if (current < pre) {
                drawable = ContextCompat.getDrawable(GetApplicationKey.getApplication(), R.drawable.chart_down_png);
                drawable.setBounds(0, 0, 45, 45);
            }
        }
        return drawable;
    }

    /**
     * 客流折线
     */
    public static void resetKeliuLineChart(CustomLineChart mLineChart, List<String> xVals, List<Integer> yVals1, List<Integer> yVals2, int yTotal1, int preTotal) {
        // Clearing first means a call with null or empty input leaves the chart blank instead of
        // still showing the previous data.
        mLineChart.clear();
        if (xVals == null || yVals1 == null || yVals2 == null) {
            return;
        }
        // Draws only when there are labels and at least one of the two series has values;
        // otherwise the chart stays cleared.
        if (!xVals.isEmpty() && (!yVals1.isEmpty() || !yVals2.isEmpty())) {


            // unitBase ends up as 1, 10000 or 100000000, chosen from the integer average of the
            // current series; only CustomValueFormatter reads it. For example yTotal1 250000 over
            // 10 values averages 25000, giving 10000.
            int unitBase = 1;

            // The size check keeps the integer division from dividing by zero when the current
            // series is empty but a nonzero total was passed.
            if (yTotal1 != 0 && yVals1.size() != 0) {

                int preAve1 = yTotal1 / yVals1.size();
                if (preAve1 >= 100000000) {
                    unitBase = 100000000;
                } else if (preAve1 >= 10000) {
                    unitBase = 10000;
                }
            }

            List<LineDataSet> dataSets = new ArrayList<>();
            // The second series is added before the current one, so it is first in the data set
            // list and is drawn beneath it.
            if (yVals2.size() > 0)
                dataSets.add(getCurrent2DataSet(xVals, yVals2, unitBase));
            if (yVals1.size() > 0)
                dataSets.add(getCurrentDataSet(xVals, yVals1, unitBase));

            // The label list defines the x axis; each entry's x index points into it.
            LineData mLineData = new LineData(xVals, dataSets);

            mLineChart.setData(mLineData);

            // 取消图例
            Legend mLegend = mLineChart.getLegend();
            mLegend.setEnabled(false);

        }
    }


    /**
     * 客流折线
     */
    public static void resetFirstKeliuLineChart(LineChart mLineChart, List<String> xVals, List<Integer> yVals1, List<Integer> yVals2, int yTotal1, int preTotal) {
        mLineChart.clear();
        if (xVals == null || yVals1 == null || yVals2 == null) {
            return;
        }
        // Same null and empty handling as resetKeliuLineChart, written as early returns; any
        // LineChart is accepted here, not only CustomLineChart.
        if (xVals.isEmpty() || (yVals1.isEmpty() && yVals2.isEmpty())) {
            return;
        }

        // Same unit-base thresholds as the other line-chart methods; keep them in step if the
        // thresholds change.
        int unitBase = 1;
        if (yTotal1 != 0 && yVals1.size() != 0) {
            int preAve1 = yTotal1 / yVals1.size();
            if (preAve1 >= 100000000) {
                unitBase = 100000000;
            } else if (preAve1 >= 10000) {
                unitBase = 10000;
            }
        }

        List<LineDataSet> dataSets = new ArrayList<>();


        // 前期值
        if (yVals2.size() > 0) {
            List<Entry> entryList2 = new ArrayList<>();
            int listSize2;
            // Cutting to the shorter list keeps every entry's x index inside the label list; extra
            // values or labels are dropped. For example 24 labels and 20 values give 20 entries at
            // indexes 0 to 19.
            if (xVals.size() < yVals2.size()) {
                listSize2 = xVals.size();
            } else {
                listSize2 = yVals2.size();
            }
            for (int i = 0; i < listSize2; i++) {
                int val = yVals2.get(i);
                entryList2.add(new Entry(val, i));
            }
            // Built inline rather than through getCurrent2DataSet: no fill, no highlight, no
            // circles, and its own line color.
            LineDataSet lds2 = new LineDataSet(entryList2, "");
            lds2.setDrawValues(false);
            lds2.setColor(ContextCompat.getColor(GetApplicationKey.getApplication(), R.color.store_first_start_LineColor2));
            lds2.setDrawFilled(false);
            lds2.setDrawValues(false);
            lds2.setValueFormatter(new CustomValueFormatter(unitBase));

            lds2.setValueTextColor(Color.WHITE);
            lds2.setHighLightColor(ContextCompat.getColor(GetApplicationKey.getApplication(), R.color.mColor_white));
            lds2.setDrawHorizontalHighlightIndicator(false);
            lds2.setValueTextSize(10f);
            lds2.setHighlightEnabled(false);
            lds2.setDrawCubic(true);
            lds2.setDrawCircles(false);
            dataSets.add(lds2);
        }

        // 当前值
        if (yVals1.size() > 0) {
            List<Entry> entryList1 = new ArrayList<>();
            int listSize1;
            if (xVals.size() < yVals1.size()) {
                listSize1 = xVals.size();
            } else {
                listSize1 = yVals1.size();
            }
            for (int i = 0; i < listSize1; i++) {
                int val = yVals1.get(i);
                entryList1.add(new Entry(val, i));
            }
            // Styled like lds2 but with its own color and CustomValueFormatterNew; since values
            // and circles are off, the formatter and circle colors only take effect if drawing
            // them is switched on.
            LineDataSet lds1 = new LineDataSet(entryList1, "");
            lds1.setDrawFilled(false);
            lds1.setColor(ContextCompat.getColor(GetApplicationKey.getApplication(), R.color.store_first_start_LineColor1));
            lds1.setDrawValues(false);
            // The full value count is passed so the formatter can pad the label at the last index.
            lds1.setValueFormatter(new CustomValueFormatterNew(unitBase, yVals1.size()));
            lds1.setValueTextColor(Color.BLACK);
            lds1.setValueTextSize(10f);
            lds1.setHighlightEnabled(false);
            lds1.setDrawHorizontalHighlightIndicator(false);
            lds1.setHighLightColor(ContextCompat.getColor(GetApplicationKey.getApplication(), R.color.mColor_white));
            lds1.setDrawCubic(true);
            lds1.setDrawCircles(false);
            lds1.setCircleColor(ContextCompat.getColor(GetApplicationKey.getApplication(), R.color.mColor_white));
            lds1.setCircleColorHole(ContextCompat.getColor(GetApplicationKey.getApplication(), R.color.mColor_orange_p50));
            dataSets.add(lds1);
        }

        LineData mLineData = new LineData(xVals, dataSets);
        mLineChart.setData(mLineData);

        // 取消图例
        Legend mLegend = mLineChart.getLegend();
        mLegend.setEnabled(false);
    }

    /**
     * 流量折线
     */
    public static void resetLineChart(CustomLineChart mLineChart, List<String> xVals, List<Integer> yVals1, List<Integer> yVals2, int yTotal1, int preTotal) {
        // Same flow as resetKeliuLineChart except the current series comes from
        // getCurrent1DataSet, which hides point values and circles.
        mLineChart.clear();
        if (xVals == null || yVals1 == null || yVals2 == null) {
            return;
        }
        if (!xVals.isEmpty() && (!yVals1.isEmpty() || !yVals2.isEmpty())) {


            int unitBase = 1;
            if (yTotal1 != 0 && yVals1.size() != 0) {

                int preAve1 = yTotal1 / yVals1.size();
                if (preAve1 >= 100000000) {
                    unitBase = 100000000;
                } else if (preAve1 >= 10000) {
                    unitBase = 10000;
                }
            }

            List<LineDataSet> dataSets = new ArrayList<>();
            if (yVals2.size() > 0)
                dataSets.add(getCurrent2DataSet(xVals, yVals2, unitBase));
            if (yVals1.size() > 0)
                dataSets.add(getCurrent1DataSet(xVals, yVals1, unitBase));

            LineData mLineData = new LineData(xVals, dataSets);
            mLineChart.setData(mLineData);

            // 取消图例
            Legend mLegend = mLineChart.getLegend();
            mLegend.setEnabled(false);

        }

    }


    /**
     * Three-series overload with no null checks, so every list must be non-null, though each value
     * list may be empty. It returns only when labels are empty, so with three empty value lists
     * the chart still gets a LineData with no data sets.
     */
    public static void resetLineChart(CustomLineChart mLineChart, List<String> xVals, List<Integer> yVals1, List<Integer> yVals2, List<Integer> yVals3, int yTotal1, int preTotal) {
        mLineChart.clear();
        if (xVals.isEmpty()) {

            return;
        }


        int unitBase = 1;
        if (yTotal1 != 0 && yVals1.size() != 0) {
            int preAve1 = yTotal1 / yVals1.size();
            if (preAve1 >= 100000000) {
                unitBase = 100000000;
            } else if (preAve1 >= 10000) {
                unitBase = 10000;
            }
        }


        // Order here is current, second, third, so the current series comes first in the list, the
        // reverse of the two-series methods.
        List<LineDataSet> dataSets = new ArrayList<>();
        if (yVals1.size() != 0)
            dataSets.add(getCurrent1DataSet(xVals, yVals1, unitBase));
        if (yVals2.size() != 0)
            dataSets.add(getCurrent2DataSet(xVals, yVals2, unitBase));

        // The third series gets its own line and fill colors from getCurrent3DataSet.
        if (yVals3.size() != 0)
            dataSets.add(getCurrent3DataSet(xVals, yVals3, unitBase));
        LineData mLineData = new LineData(xVals, dataSets);
        mLineChart.setData(mLineData);

        // 取消图例
        Legend mLegend = mLineChart.getLegend();
        mLegend.setEnabled(false);
    }

    /**
     * Draws one bar per index and attaches the matching Percent object to each entry as its data.
     * percents must be non-null and hold at least as many items as bars drawn, or get(i) throws.
     */
    public static void resetBarChart(BarChart mBarChart, List<String> xVals, List<Integer> yVals, List<Percent> percents) {
        mBarChart.clear();

        if (xVals.isEmpty() || yVals.isEmpty()) {
            return;
        }
        List<BarEntry> mBarEntryList = new ArrayList<BarEntry>();
        int size;
        // Bar count is the shorter of labels and values; for example 7 labels and 9 values give 7
        // bars.
        if (xVals.size() < yVals.size()) {
            size = xVals.size();
        } else {
            size = yVals.size();
        }
        for (int i = 0; i < size; i++) {
            BarEntry barEntry = new BarEntry(yVals.get(i), i, percents.get(i));
            mBarEntryList.add(barEntry);
        }
        BarDataSet mBarDataSet = new BarDataSet(mBarEntryList, "mBarEntryList-label");
        // MPAndroidChart picks a bar color by index modulo the color count. With these four colors
        // bar 0 uses barChartSolid, bars 1 to 3 use barChartSolid2, and bar 4 starts over with
        // barChartSolid.
        mBarDataSet.setColors(new int[]{
                ContextCompat.getColor(GetApplicationKey.getApplication(), R.color.barChartSolid), ContextCompat.getColor(GetApplicationKey.getApplication(), R.color.barChartSolid2), ContextCompat.getColor(GetApplicationKey.getApplication(), R.color.barChartSolid2), ContextCompat.getColor(GetApplicationKey.getApplication(), R.color.barChartSolid2)});
        mBarDataSet.setDrawValues(true);
        // Sets 66 percent of each bar slot aside as space between bars.
        mBarDataSet.setBarSpacePercent(66);
        mBarDataSet.setValueTextSize(10f);
        BarData mBarData = new BarData(xVals, mBarDataSet);
        mBarChart.setData(mBarData);
        mBarChart.setExtraBottomOffset(5f);
        // 取消图例
        Legend mLegend = mBarChart.getLegend();
        mLegend.setEnabled(false);
        // Removing old limit lines first keeps repeated calls from stacking dashed lines on the
        // left axis.
        mBarChart.getAxisLeft().removeAllLimitLines();
        // The dashed reference line sits at the first bar's value, so other bars can be read
        // against bar 0.
        LimitLine limitLine = new LimitLine(yVals.get(0));
        limitLine.setTextColor(ContextCompat.getColor(GetApplicationKey.getApplication(), R.color.barChartSolid));
        // Dashes of 15 with gaps of 5 and no phase offset.
        limitLine.enableDashedLine(15f, 5f, 0f);
        mBarChart.getAxisLeft().addLimitLine(limitLine);
    }

    /**
     * Same bar layout as resetBarChart but without percents or a limit line; each entry carries
     * its own index as data, and values are drawn through CustomValueFormatterNew2.
     */
    public static void resetBarChartNew(BarChart mBarChart, List<String> xVals, List<Integer> yVals) {
        mBarChart.clear();
        if (xVals.isEmpty() || yVals.isEmpty()) {
            return;
        }
        List<BarEntry> mBarEntryList = new ArrayList<>();
        int size;
        if (xVals.size() < yVals.size()) {
            size = xVals.size();
        } else {
            size = yVals.size();
        }
        for (int i = 0; i < size; i++) {
            BarEntry barEntry = new BarEntry(yVals.get(i), i, i);
            mBarEntryList.add(barEntry);
        }
        BarDataSet mBarDataSet = new BarDataSet(mBarEntryList, "mBarEntryList-label");
        // All four colors are the same, so every bar gets barChartSolid whatever its index.
        mBarDataSet.setColors(new int[]{
                ContextCompat.getColor(GetApplicationKey.getApplication(), R.color.barChartSolid), ContextCompat.getColor(GetApplicationKey.getApplication(), R.color.barChartSolid), ContextCompat.getColor(GetApplicationKey.getApplication(), R.color.barChartSolid), ContextCompat.getColor(GetApplicationKey.getApplication(), R.color.barChartSolid)});
        mBarDataSet.setDrawValues(true);
        mBarDataSet.setValueFormatter(new CustomValueFormatterNew2());
        mBarDataSet.setBarSpacePercent(66);
        mBarDataSet.setValueTextSize(10f);
        BarData mBarData = new BarData(xVals, mBarDataSet);
        mBarChart.setData(mBarData);
        mBarChart.setExtraBottomOffset(5f);


        // 取消图例
        Legend mLegend = mBarChart.getLegend();
        mLegend.setEnabled(false);
    }


    /**
     * Like resetBarChartNew but with a single color and values hidden, so the formatter set below
     * only applies if value drawing is turned on.
     */
    public static void resetBarChartNew1(BarChart mBarChart, List<String> xVals, List<Integer> yVals) {
        mBarChart.clear();
        if (xVals.isEmpty() || yVals.isEmpty()) {
            return;
        }
        List<BarEntry> mBarEntryList = new ArrayList<>();
        int size;
        if (xVals.size() < yVals.size()) {
            size = xVals.size();
        } else {
            size = yVals.size();
        }
        for (int i = 0; i < size; i++) {
            BarEntry barEntry = new BarEntry(yVals.get(i), i, i);
            mBarEntryList.add(barEntry);
        }
        BarDataSet mBarDataSet = new BarDataSet(mBarEntryList, "mBarEntryList-label");
        mBarDataSet.setColor(ContextCompat.getColor(GetApplicationKey.getApplication(), R.color.barChartSolid));
        mBarDataSet.setDrawValues(false);
        mBarDataSet.setValueFormatter(new CustomValueFormatterNew2());
        mBarDataSet.setBarSpacePercent(66);
        mBarDataSet.setValueTextSize(10f);
        BarData mBarData = new BarData(xVals, mBarDataSet);
        mBarChart.setData(mBarData);
        mBarChart.setExtraBottomOffset(5f);
        // 取消图例
        Legend mLegend = mBarChart.getLegend();
        mLegend.setEnabled(false);
    }

    /**
     * Weekly bar chart with two dashed reference lines derived from preAve and localAve; entries
     * carry no extra data.
     */
    public static void resetWeekBarChart(BarChart mBarChart, List<String> xVals, List<Integer> yVals, int preAve, int localAve) {
        mBarChart.clear();

        if (xVals.isEmpty() || yVals.isEmpty()) {
            return;
        }
        List<BarEntry> mBarEntryList = new ArrayList<BarEntry>();
        int size;
        if (xVals.size() < yVals.size()) {
            size = xVals.size();
        } else {
            size = yVals.size();
        }
        for (int i = 0; i < size; i++) {
            BarEntry barEntry = new BarEntry(yVals.get(i), i);
            mBarEntryList.add(barEntry);
        }
        BarDataSet mBarDataSet = new BarDataSet(mBarEntryList, "mBarEntryList-label");
        mBarDataSet.setColor(ContextCompat.getColor(GetApplicationKey.getApplication(), R.color.keliu_zhou));
        mBarDataSet.setDrawValues(false);
        mBarDataSet.setBarSpacePercent(66);
        mBarDataSet.setValueTextSize(10f);
        BarData mBarData = new BarData(xVals, mBarDataSet);
        mBarChart.setData(mBarData);
        mBarChart.setExtraBottomOffset(5f);
        // 取消图例
        Legend mLegend = mBarChart.getLegend();
        mLegend.setEnabled(false);
        mBarChart.getAxisLeft().removeAllLimitLines();
        // Integer division happens before the float conversion, so preAve 47 puts the line at 9,
        // not 9.4.
        LimitLine limitLine = new LimitLine(preAve / 5);
        limitLine.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_TOP);
        limitLine.setTextColor(ContextCompat.getColor(GetApplicationKey.getApplication(), R.color.barChartSolid));
        limitLine.enableDashedLine(15f, 5f, 0f);
        mBarChart.getAxisLeft().addLimitLine(limitLine);

        // Same integer division: localAve 15 gives a line at 7.
        LimitLine limitLine2 = new LimitLine(localAve / 2);
        limitLine2.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        limitLine2.setTextColor(ContextCompat.getColor(GetApplicationKey.getApplication(), R.color.barChartSolid));
        limitLine2.enableDashedLine(15f, 5f, 0f);
        mBarChart.getAxisLeft().addLimitLine(limitLine2);

    }

    /**
     * 返回线图
     */
    public static LineDataSet getCurrentDataSet(List<String> xVals, List<Integer> yVals, int unitBase) {
        //本期
        List<Entry> entryList1 = new ArrayList<>();
        // Entry count is the shorter of labels and values; each Entry holds the value and its
        // index into xVals.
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
        // Fill at alpha 150 of 255, point values and circles drawn, highlighting on. The formatter
        // scales each label by its own value rather than by unitBase.
        LineDataSet lds1 = new LineDataSet(entryList1, "");
        lds1.setLineWidth(2f);
        lds1.setColor(ContextCompat.getColor(GetApplicationKey.getApplication(), R.color.store_toLineColor));
        lds1.setDrawFilled(true);
        lds1.setFillAlpha(150);
        // 填充颜色
        lds1.setFillColor(ContextCompat.getColor(GetApplicationKey.getApplication(), R.color.store_toyLineColor2));
        lds1.setDrawValues(true);
        // yVals.size() lets the formatter pad the label at the last index; when values outnumber
        // labels that index is never created, so no label gets the trailing padding.
        lds1.setValueFormatter(new CustomValueFormatterNew(unitBase, yVals.size()));
        lds1.setValueTextColor(Color.BLACK);
        lds1.setValueTextSize(10f);
        lds1.setHighlightEnabled(true);
        lds1.setDrawHorizontalHighlightIndicator(false);
        lds1.setHighLightColor(ContextCompat.getColor(GetApplicationKey.getApplication(), R.color.mColor_white));
        lds1.setDrawCubic(true);
        // Circles are white with an orange hole, and are drawn because setDrawCircles is true
        // above.
        lds1.setDrawCircles(true);
        lds1.setCircleColor(ContextCompat.getColor(GetApplicationKey.getApplication(), R.color.mColor_white));
        lds1.setCircleColorHole(ContextCompat.getColor(GetApplicationKey.getApplication(), R.color.mColor_orange_p50));
        return lds1;
    }

    /**
     * 返回线图
     */
    public static LineDataSet getCurrent1DataSet(List<String> xVals, List<Integer> yVals, int unitBase) {
        //本期
        List<Entry> entryList1 = new ArrayList<>();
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
        // Same line width, color and fill as getCurrentDataSet, but values and circles are hidden
        // and labels use CustomValueFormatter with the fixed unitBase.
        LineDataSet lds1 = new LineDataSet(entryList1, "");
        lds1.setLineWidth(2f);
        lds1.setColor(ContextCompat.getColor(GetApplicationKey.getApplication(), R.color.store_toLineColor));
        lds1.setDrawFilled(true);
        lds1.setFillAlpha(150);
        // 填充颜色
        lds1.setFillColor(ContextCompat.getColor(GetApplicationKey.getApplication(), R.color.store_toyLineColor2));
        lds1.setDrawValues(false);
        lds1.setValueFormatter(new CustomValueFormatter(unitBase));
        lds1.setValueTextColor(Color.BLACK);
        lds1.setValueTextSize(10f);
        lds1.setHighlightEnabled(true);
        lds1.setDrawHorizontalHighlightIndicator(false);
        lds1.setHighLightColor(ContextCompat.getColor(GetApplicationKey.getApplication(), R.color.mColor_white));
        lds1.setDrawCubic(true);
        lds1.setDrawCircles(false);
        lds1.setCircleColor(ContextCompat.getColor(GetApplicationKey.getApplication(), R.color.mColor_white));
        lds1.setCircleColorHole(ContextCompat.getColor(GetApplicationKey.getApplication(), R.color.mColor_orange_p50));
        return lds1;
    }


    /**
     * 返回线图
     */
    public static LineDataSet getCurrent3DataSet(List<String> xVals, List<Integer> yVals, int unitBase) {
        List<Entry> entryList1 = new ArrayList<>();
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
        // Same settings as getCurrent1DataSet except for the second pair of line and fill colors.
        LineDataSet lds1 = new LineDataSet(entryList1, "");
        lds1.setLineWidth(2f);
        lds1.setColor(ContextCompat.getColor(GetApplicationKey.getApplication(), R.color.store_toLine2Color));
        lds1.setDrawFilled(true);
        lds1.setFillAlpha(150);
        // 填充颜色
        lds1.setFillColor(ContextCompat.getColor(GetApplicationKey.getApplication(), R.color.store_toyLine2Color2));
        lds1.setDrawValues(false);
        lds1.setValueFormatter(new CustomValueFormatter(unitBase));
        lds1.setValueTextColor(Color.BLACK);
        lds1.setValueTextSize(10f);
        lds1.setHighlightEnabled(true);
        lds1.setDrawHorizontalHighlightIndicator(false);
        lds1.setHighLightColor(ContextCompat.getColor(GetApplicationKey.getApplication(), R.color.mColor_white));
        lds1.setDrawCubic(true);
        lds1.setDrawCircles(false);
        lds1.setCircleColor(ContextCompat.getColor(GetApplicationKey.getApplication(), R.color.mColor_white));
        lds1.setCircleColorHole(ContextCompat.getColor(GetApplicationKey.getApplication(), R.color.mColor_orange_p50));
        return lds1;
    }

    /**
     * 返回线图
     */
    public static LineDataSet getPreDataSet(List<String> xVals, List<Integer> yVals, int unitBase) {
        //上期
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
        // Fill at alpha 102 of 255, lighter than the current series' 150; values hidden, highlight
        // on. Unlike getCurrent2DataSet it leaves the highlight color and horizontal indicator at
        // library defaults.
        LineDataSet lds2 = new LineDataSet(entryList2, "");
        lds2.setDrawValues(false);
        lds2.setLineWidth(2f);
        lds2.setColor(ContextCompat.getColor(GetApplicationKey.getApplication(), R.color.store_lastyLineColor));
        lds2.setDrawFilled(true);
        lds2.setFillAlpha(102);
        // 填充颜色
        lds2.setFillColor(ContextCompat.getColor(GetApplicationKey.getApplication(), R.color.store_lastyLineColor2));
        lds2.setDrawValues(false);
        lds2.setValueFormatter(new CustomValueFormatter(unitBase));
        lds2.setValueTextColor(Color.WHITE);
        lds2.setValueTextSize(10f);
        lds2.setHighlightEnabled(true);
        lds2.setDrawCubic(true);
        lds2.setDrawCircles(false);
        return lds2;
    }

    /**
     * 返回线图
     */
    public static LineDataSet getCurrent2DataSet(List<String> xVals, List<Integer> yVals, int unitBase) {
        //上期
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
        // Same as getPreDataSet plus a white highlight line with no horizontal highlight
        // indicator.
        LineDataSet lds2 = new LineDataSet(entryList2, "");
        lds2.setDrawValues(false);
        lds2.setLineWidth(2f);
        lds2.setColor(ContextCompat.getColor(GetApplicationKey.getApplication(), R.color.store_lastyLineColor));
        lds2.setDrawFilled(true);
        lds2.setFillAlpha(102);
        // 填充颜色
        lds2.setFillColor(ContextCompat.getColor(GetApplicationKey.getApplication(), R.color.store_lastyLineColor2));
        lds2.setDrawValues(false);
        lds2.setValueFormatter(new CustomValueFormatter(unitBase));
        lds2.setValueTextColor(Color.WHITE);
        lds2.setHighLightColor(ContextCompat.getColor(GetApplicationKey.getApplication(), R.color.mColor_white));
        lds2.setDrawHorizontalHighlightIndicator(false);
        lds2.setValueTextSize(10f);
        lds2.setHighlightEnabled(true);
        lds2.setDrawCubic(true);
        lds2.setDrawCircles(false);
        return lds2;
    }

    /**
     * 折线数字显示格式化
     */

    static class CustomValueFormatter implements ValueFormatter {
        /**
         * Scale chosen by the caller; in the non-1 language branch only 1, 10000 and 100000000
         * produce text, and any other value leaves the label empty.
         */
        private int unitBase = 1;

        public CustomValueFormatter(int unitBase) {
            this.unitBase = unitBase;
        }

        @Override
        public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {

            String ret = "";
            // The language code is read on each call, so a language change shows on the next
            // redraw without rebuilding the data set.
            if (ChangAppLanguage.getLocalLanguage() != 1) {
                // Scaling follows the caller's unitBase, not the value itself: with unitBase 10000
                // a value of 2500 is divided to 0.25 before trimming.
                if (unitBase == 100000000) {
                    ret = NumberUtil.trimFraction(value / 100000000.0, 2) + "亿人";
                } else if (unitBase == 10000) {
                    ret = NumberUtil.trimFraction(value / 10000.0, 2) + "万人";
                } else if (unitBase == 1) {
                    // Zero becomes an empty label only at unitBase 1.
                    if (value == 0) {
                        ret = "";
                    } else {
                        ret = NumberUtil.trimFraction(value, 0) + "人";
                    }
                }
                // Index 6 gets eight trailing spaces; since labels are centered on their point,
                // this shifts the visible text to the left of that point.
                if (entry.getXIndex() == 6) {
                    ret = ret + "        ";
                }

            } else {
                // The code-1 branch ignores unitBase and picks K or M from each value: 2500
                // becomes 2500 / 1000.0 = 2.5 before trimming, with the K persons suffix. Below
                // 1000 the suffix has no space before persons.
                if (value >= 1000000) {
                    ret = NumberUtil.trimFraction(value / 1000000.0, 2) + "M persons";
                } else if (value >= 1000) {
                    ret = NumberUtil.trimFraction(value / 1000.0, 2) + "K persons";
                } else {
                    if (value == 0) {
                        ret = "";
                    } else {
                        ret = NumberUtil.trimFraction(value, 0) + "persons";
                    }
                }
            }
            return ret;
        }
    }


    static class CustomValueFormatterNew implements ValueFormatter {
        private int unitBase = 1;
        /**
         * Number of values in the series, used to find the last index for padding.
         */
        private int size = 0;

        public CustomValueFormatterNew(int unitBase, int size) {
            this.unitBase = unitBase;
            this.size = size;
        }

        @Override
        public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
            String ret = "";
            if (ChangAppLanguage.getLocalLanguage() != 1) {
                // Scale is picked per value: 25000 becomes 2.5 before trimming with the
                // ten-thousand suffix, 9999 stays whole with the plain suffix, and 0 becomes an
                // empty label.
                if (value >= 100000000) {
                    ret = NumberUtil.trimFraction(value / 100000000.0, 2) + "亿人";
                } else if (value >= 10000) {
                    ret = NumberUtil.trimFraction(value / 10000.0, 2) + "万人";
                } else if (value == 0) {
                    ret = "";
                } else {
                    ret = NumberUtil.trimFraction(value, 0) + "人";
                }
                // Eighteen spaces before the first label and after the last shift their visible
                // text inward, away from the chart edges, since each label is centered on its
                // point. With size 1, both paddings apply to index 0.
                if (entry.getXIndex() == 0) {
                    ret = "                  " + ret;
                }
                if (entry.getXIndex() == size - 1) {
                    ret = ret + "                  ";
                }
            } else {
                if (value >= 1000000) {
                    ret = NumberUtil.trimFraction(value / 1000000.0, 2) + "M persons";
                } else if (value >= 1000) {
                    ret = NumberUtil.trimFraction(value / 1000.0, 2) + "K persons";
                } else {
                    if (value == 0) {
                        ret = "";
                    } else {
                        ret = NumberUtil.trimFraction(value, 0) + "persons";
                    }
                }
            }
            return ret;
        }
    }

    /**
     * Bar value formatter with no state; in the non-1 branch it adds unit suffixes but no person
     * suffix.
     */
    static class CustomValueFormatterNew2 implements ValueFormatter {

        public CustomValueFormatterNew2() {
        }

        @Override
        public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
            String ret = "";
            if (ChangAppLanguage.getLocalLanguage() != 1) {
                if (value >= 100000000) {
                    ret = NumberUtil.trimFraction(value / 100000000.0, 2) + "亿";
                } else if (value >= 10000) {
                    ret = NumberUtil.trimFraction(value / 10000.0, 2) + "万";
                } else {
                    // Unlike the other formatters, zero is not blanked in this branch and is
                    // trimmed to no decimals like any other small value.
                    ret = NumberUtil.trimFraction(value, 0) + "";
                }
            } else {
                if (value >= 1000000) {
                    ret = NumberUtil.trimFraction(value / 1000000.0, 2) + "M persons";
                } else if (value >= 1000) {
                    ret = NumberUtil.trimFraction(value / 1000.0, 2) + "K persons";
                } else {
                    if (value == 0) {
                        ret = "";
                    } else {
                        ret = NumberUtil.trimFraction(value, 0) + "persons";
                    }
                }
            }
            return ret;

        }
    }
}
