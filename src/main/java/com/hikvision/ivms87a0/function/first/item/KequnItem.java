/*
 * Builds a home-screen card of crowd statistics: total visitor count, an age pie chart with four
 * percentage labels, and male/female, returning-visitor and member share bars. init binds the
 * views, colours the bars, configures the pie chart, wires a CustomerBiz callback and starts the
 * first request through asyRenderData. The callback either fills the card from the response or
 * falls back to getDataError, which shows neutral placeholders and a reload link that calls
 * asyRenderData again. Tapping the chart area opens CrowdStatusActivity, and destory releases the
 * CustomerBiz.
 */
package com.hikvision.ivms87a0.function.first.item;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.base.BaseBiz;
import com.hikvision.ivms87a0.function.customerbase.bean.FetchFaceResObj;
import com.hikvision.ivms87a0.function.customerbase.bean.FetcjFaceReqObj;
import com.hikvision.ivms87a0.function.customerbase.biz.CustomerBiz;
import com.hikvision.ivms87a0.function.customercrowd.crowdstatus.CrowdStatusActivity;
import com.hikvision.ivms87a0.function.find.view.data.FormatTime;
import com.hikvision.ivms87a0.util.FloatUtil;
import com.hikvision.ivms87a0.widget.horizontall_sort.StripView3;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class KequnItem extends FirstItem {
    /**
     * Assigned in init; every other method here reads views through it, so they must not run
     * before init.
     */
    ViewHolder viewHolder;

    /**
     * Created in init and reused for each reload; null until then, which destory checks for.
     */
    CustomerBiz customerBiz;

    public KequnItem(Context mContext) {
        super(mContext);
    }

    @Override
    int setLayout() {
        return R.layout.first_kequn_item;
    }

    @Override
    void init(final View v) {
        viewHolder = new ViewHolder(v);

        // Each of the three strip views gets its own left/right colour pair, set once here rather
        // than on every data refresh.
        viewHolder.roundView.setColorLeft(getResources().getColor(R.color.crowd_status_all_left));
        viewHolder.roundView.setColorRight(getResources().getColor(R.color.crowd_status_all_right));
        viewHolder.roundView_return.setColorLeft(getResources().getColor(R.color.crowd_status_return_left));
        viewHolder.roundView_return.setColorRight(getResources().getColor(R.color.crowd_status_return_right));
        viewHolder.roundView_vip.setColorLeft(getResources().getColor(R.color.crowd_status_vip_left));
        viewHolder.roundView_vip.setColorRight(getResources().getColor(R.color.crowd_status_vip_right));

        configPieChart(viewHolder.pieChart);

        // One callback serves every request, including the ones started by the reload link, so
        // each response rewrites the whole card.
        customerBiz = new CustomerBiz(new BaseBiz.CallBack() {
            @Override
            public void onSuccess(Object obj) {
                // Hides the reload link at the start of each response; getDataError shows it again
                // if this response turns out empty or missing.
                viewHolder.getMore.setVisibility(View.GONE);
                viewHolder.errorDetail.setVisibility(View.GONE);
                FetchFaceResObj res = (FetchFaceResObj) obj;
                if (res != null && res.getData() != null) {
                    int count = res.getData().getTotalnum();
                    // A zero total is handled like a failure; it also means count is nonzero in
                    // the other branch, where it is used as a divisor.
                    if (count == 0) {// 无数据就填充样例数据
                        viewHolder.keliu_count.setText("- -");
                        getDataError();
                    } else {// 有数据就展示数据
                        viewHolder.keliu_count.setText(count + "");

                        // Age buckets are passed in reverse order, so agedata index 3 becomes the
                        // first slice, which takes the first colour and the first label in
                        // refreshThridChartData; fewer than four buckets leaves the previous pie
                        // unchanged.
                        if (res.getData().getAgedata() != null && res.getData().getAgedata().size() >= 4)
                            refreshThridChartData(viewHolder.pieChart, res.getData().getAgedata().get(3).getValue(), res.getData().getAgedata().get(2).getValue(), res.getData().getAgedata().get(1).getValue(), res.getData().getAgedata().get(0).getValue());

                        if (res.getData().getSexdata() != null && res.getData().getSexdata().size() >= 2) {
                            // Index 0 is shown as the nv share and index 1 as the nan share, each
                            // as a percentage of the total; e.g. 30 and 70 out of 100 give 30.0%
                            // and 70.0% before keepPoint2 rounding.
                            float nv = FloatUtil.keepPoint2(res.getData().getSexdata().get(0).getValue() * 100f / count);
                            float nan = FloatUtil.keepPoint2(res.getData().getSexdata().get(1).getValue() * 100f / count);
                            viewHolder.nvP.setText(nv + "%");
                            viewHolder.nanP.setText(nan + "%");
                            // Only the nan share is given to the strip, so its two colours split
                            // at that value.
                            viewHolder.roundView.setPercentage(nan);
                            if (res.getData().getAgedata() != null && res.getData().getAgedata().size() >= 4) {
                                // Labels follow the same index mapping as the pie: index 3 on
                                // text1, 1 on text2, 2 on text3 and 0 on text4; getTotalnum here
                                // is the same value as count.
                                viewHolder.text1.setText(mContext.getString(R.string.first_oldman) + " " + FloatUtil.keepPoint2(res.getData().getAgedata().get(3).getValue() * 100f / res.getData().getTotalnum()) + "%");
                                viewHolder.text2.setText(mContext.getString(R.string.first_yung_man) + " " + FloatUtil.keepPoint2(res.getData().getAgedata().get(1).getValue() * 100f / res.getData().getTotalnum()) + "%");
                                viewHolder.text3.setText(mContext.getString(R.string.first_mid_man) + " " + FloatUtil.keepPoint2(res.getData().getAgedata().get(2).getValue() * 100f / res.getData().getTotalnum()) + "%");
                                viewHolder.text4.setText(mContext.getString(R.string.first_you_man) + " " + FloatUtil.keepPoint2(res.getData().getAgedata().get(0).getValue() * 100f / res.getData().getTotalnum()) + "%");
                            }
                        }

                        // Member and repeat counts are shares of the same total; e.g. repeat 25
                        // out of 200 gives 25 * 100 / 200 = 12.5, shown as 12.5%.
                        float vip = FloatUtil.keepPoint2(res.getData().getMember() * 100f / count);
                        float repeat = FloatUtil.keepPoint2(res.getData().getRepeat() * 100f / count);
                        viewHolder.return_p.setText(repeat + "%");
                        viewHolder.roundView_return.setPercentage(repeat);
                        viewHolder.vip_p.setText(vip + "%");
                        viewHolder.roundView_vip.setPercentage(vip);
                    }
                } else
                    getDataError();
            }

            @Override
            public void onError(String errCode, String errMsg) {
                // Error code and message are not shown; any failure leads to the same placeholder
                // state.
                getDataError();
            }
        });

        // 跳转人群现状
        viewHolder.chart_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started from mContext, so the item relies on the context it was built with to
                // launch the screen.
                Intent intent = new Intent(mContext, CrowdStatusActivity.class);
                mContext.startActivity(intent);
            }
        });

        // The first request is sent as soon as the views and callback are ready.
        asyRenderData();
    }

    /**
     * Called by init and by the reload link; the result arrives through the callback set up in
     * init.
     */
    public void asyRenderData() {
        super.asyRenderData();
        FetcjFaceReqObj fetcjFaceReqObj = new FetcjFaceReqObj();
        // The request uses fixed values for store, area and level, so only the start time changes
        // between calls.
        fetcjFaceReqObj.setStoreId(null);
        fetcjFaceReqObj.setAreaId("-1");
        fetcjFaceReqObj.setLevel("0");
        // The start time is computed from the current clock each time, so a reload after midnight
        // asks for the new day's range.
        fetcjFaceReqObj.setStartTime(FormatTime.formatStartTime(0, new Date().getTime()));
        customerBiz.fetchFaceData(fetcjFaceReqObj);
    }

    /**
     * Used both for failures and for a zero total: it blanks the percentages, resets all three
     * strips to an even 50, keeps the age labels without numbers, and draws four equal pie slices.
     */
    void getDataError() {
        viewHolder.nvP.setText("");
        viewHolder.nanP.setText("");
        viewHolder.roundView.setPercentage(50);
        viewHolder.return_p.setText("");
        viewHolder.roundView_return.setPercentage(50);
        viewHolder.vip_p.setText("");
        viewHolder.roundView_vip.setPercentage(50);
        viewHolder.text1.setText(mContext.getString(R.string.first_oldman));
        viewHolder.text2.setText(mContext.getString(R.string.first_yung_man));
        viewHolder.text3.setText(mContext.getString(R.string.first_mid_man));
        viewHolder.text4.setText(mContext.getString(R.string.first_you_man));
        // All zeros make refreshThridChartData draw four equal slices instead of an empty chart.
        refreshThridChartData(viewHolder.pieChart, 0, 0, 0, 0);

        // The reload link appears only in this state; a later successful response hides it again.
        viewHolder.getMore.setVisibility(View.VISIBLE);
        viewHolder.getMore.setText(R.string.first_error_reload);
        // A new listener replaces the previous one on each error, so repeated failures leave a
        // single handler.
        viewHolder.getMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                asyRenderData();
            }
        });
    }

    /**
     * Safe to call before init, since customerBiz is then still null.
     */
    public void destory() {
        if (customerBiz != null)
            customerBiz.destory();
    }

    /**
     * 配置饼状图
     */
    private void configPieChart(PieChart mPieChart) {
        // The info paint's text size is set even though the no-data text is blanked on the next
        // lines.
        Paint noDataPaint = mPieChart.getPaint(Chart.PAINT_INFO);
        noDataPaint.setTextSize(30f);
        mPieChart.setPaint(noDataPaint, Chart.PAINT_INFO);
        mPieChart.setNoDataText("");
        mPieChart.setDescription("");
        mPieChart.setRotationEnabled(false);
        mPieChart.setRotationAngle(0);
        mPieChart.setTouchEnabled(false);
        mPieChart.setDragDecelerationEnabled(false);
        mPieChart.setDrawHoleEnabled(true);
        mPieChart.setHoleColor(getResources().getColor(R.color.transparent));
        // Hole radius is a percentage of the chart radius, so the slices form a ring around a
        // transparent centre.
        mPieChart.setHoleRadius(66.6f);
        mPieChart.setHoleColorTransparent(true);
        mPieChart.setDrawCenterText(true);
        mPieChart.setSelected(false);
        mPieChart.setCenterText("");
    }

    /**
     * 刷新年龄段图表
     */
    private void refreshThridChartData(PieChart mPieChart, int data1, int data2, int data3, int data4) {
        // An all-zero input would leave nothing to draw; replacing each value by 1 gives four
        // equal quarters, e.g. (0,0,0,0) becomes (1,1,1,1) at 25% each.
        if (data1 == 0 && data2 == 0 && data3 == 0 && data4 == 0) {
            data1 = data2 = data3 = data4 = 1;
        }
        List<String> xVals = new ArrayList<>();
        xVals.add("老年");
        xVals.add("中年");
        xVals.add("青年");
        xVals.add("少年");
        List<Entry> yVals = new ArrayList<>();
        // The second Entry argument is the x index, tying each value to the label at the same
        // position in xVals.
        yVals.add(new Entry(data1, 0));
        yVals.add(new Entry(data2, 1));
        yVals.add(new Entry(data3, 2));
        yVals.add(new Entry(data4, 3));
        PieDataSet mPieDataSet = new PieDataSet(yVals, "");
        mPieDataSet.setSliceSpace(0f);
        mPieDataSet.setSelectionShift(0f);
        // Colours are applied in entry order, so data1 through data4 take the old, middle, young
        // and little colours respectively.
        mPieDataSet.setColors(new int[]{getResources().getColor(R.color.crowd_status_old),
                getResources().getColor(R.color.crowd_status_middle),
                getResources().getColor(R.color.crowd_status_young),
                getResources().getColor(R.color.crowd_status_little)});
        mPieDataSet.setDrawValues(false);//设置显示或者隐藏象限的区域文字
        // The labels are stored in the data, but slice text, values and legend are all turned off,
        // so none is drawn.
        PieData mPieData = new PieData(xVals, mPieDataSet);
        mPieChart.setDrawSliceText(false);//设置显示隐藏象限文字
        mPieChart.getLegend().setEnabled(false);
        mPieChart.setData(mPieData);
        mPieChart.invalidate();
    }

    /**
     * ButterKnife fills these fields from the inflated item layout; every field must have its view
     * in that layout.
     */
    static class ViewHolder {
        @BindView(R.id.pieChart)
        PieChart pieChart;
        @BindView(R.id.text1)
        TextView text1;
        @BindView(R.id.text3)
        TextView text3;
        @BindView(R.id.text2)
        TextView text2;
        @BindView(R.id.text4)
        TextView text4;
        @BindView(R.id.nan_p)
        TextView nanP;
        @BindView(R.id.nv_p)
        TextView nvP;
        @BindView(R.id.getMore)
        TextView getMore;
        @BindView(R.id.error_detail)
        TextView errorDetail;
        @BindView(R.id.R3)
        LinearLayout R3;
        @BindView(R.id.roundView)
        StripView3 roundView;
        @BindView(R.id.keliu_count)
        TextView keliu_count;
        @BindView(R.id.chart_layout)
        RelativeLayout chart_layout;
        @BindView(R.id.roundView_return)
        StripView3 roundView_return;
        @BindView(R.id.return_p)
        TextView return_p;
        @BindView(R.id.roundView_vip)
        StripView3 roundView_vip;
        @BindView(R.id.vip_p)
        TextView vip_p;

        /**
         * Binding happens in the constructor, so the fields are ready as soon as init creates the
         * holder.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

}
