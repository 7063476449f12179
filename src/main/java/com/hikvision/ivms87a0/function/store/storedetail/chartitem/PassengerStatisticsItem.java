/*
 * Shows a store-detail card with a passenger age and gender breakdown for one store, fetched from
 * a face-data service. init must run first: it binds the views, styles the pie chart and creates
 * the CustomerBiz whose callback fills the card. asyRenderData then builds a request from the
 * store id given to setStoreID and starts the fetch. On success the callback either shows a
 * no-data panel, or draws the age ring and writes age and gender shares of the total count. On an
 * error or an empty response, getDataError swaps in a reload link that repeats the fetch, and
 * destory releases the CustomerBiz.
 */
package com.hikvision.ivms87a0.function.store.storedetail.chartitem;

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

public class PassengerStatisticsItem extends IItem {

    /**
     * id
     */
    private String storeID;

    /**
     * 门店名称
     */
    private String storeName;

    /**
     * Created in init and null until then; asyRenderData needs it set, and destory checks for
     * null.
     */
    CustomerBiz customerBiz;
    /**
     * Holds the bound widgets; set in init and read by the callback, getDataError and the click
     * listeners.
     */
    ViewHolder viewHolder;

    public PassengerStatisticsItem(Context context) {
        super(context);
    }

    @Override
    int setLayout() {
        return R.layout.store_detail_passenger_statistics;
    }

    @Override
    void init(View view) {
        // Binding has to come before configPieChart and the callback, because all of them reach
        // the widgets through the holder.
        viewHolder = new ViewHolder(view);
        configPieChart(viewHolder.pieChart);

        customerBiz = new CustomerBiz(new BaseBiz.CallBack() {
            @Override
            public void onSuccess(Object data) {
                // Resets the card to its loaded state first; the branches below may switch it back
                // to the error or no-data layout.
                viewHolder.no_data_ll.setVisibility(View.GONE);
                viewHolder.getDataSuccess.setVisibility(View.VISIBLE);
                hideWait();
                viewHolder.getMore.setVisibility(View.GONE);
                final FetchFaceResObj res = (FetchFaceResObj) data;
                if (res != null && res.getData() != null) {
                    int count = res.getData().getTotalnum();
                    // With a zero total, getDataError hides the data panel and shows the reload
                    // link, and then the link is hidden again. That leaves only the no-data panel,
                    // which opens the crowd status screen. This branch also keeps the later
                    // divisions by count from running with zero.
                    if (count == 0) {
                        getDataError();
                        viewHolder.getMore.setVisibility(View.GONE);
                        viewHolder.no_data_ll.setVisibility(View.VISIBLE);
                        viewHolder.no_data_ll.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(mContext, CrowdStatusActivity.class);
                                intent.putExtra("STORE_ID", storeID);
                                intent.putExtra("STORE_NAME", storeName);
                                mContext.startActivity(intent);
                            }
                        });
                    } else {
                        // Age data needs at least four entries, and they are passed from index 3
                        // down to 0, so index 3 becomes the first slice labelled 老年 and index 0
                        // the last labelled 少年.
                        if (res.getData().getAgedata() != null && res.getData().getAgedata().size() >= 4) {
                            refreshThridChartData(viewHolder.pieChart,
                                    res.getData().getAgedata().get(3).getValue(),
                                    res.getData().getAgedata().get(2).getValue(),
                                    res.getData().getAgedata().get(1).getValue(),
                                    res.getData().getAgedata().get(0).getValue());
                        }
                        if (res.getData().getSexdata() != null && res.getData().getSexdata().size() >= 2) {
                            // Index 0 is read as the women count and index 1 as the men count.
                            float womencount = res.getData().getSexdata().get(0).getValue();
                            float mancount = res.getData().getSexdata().get(1).getValue();
                            // Shares are taken of totalnum, not of the two sex counts' sum. With
                            // 45 women and 55 men out of 100, nvp is 45 and nanp is 55; out of 120
                            // they would be 37.5 and about 45.83, summing below 100.
                            float nvp = womencount * 100 / count;
                            float nanp = mancount * 100 / count;
                            viewHolder.nvP.setText(mContext.getString(R.string.stringValue194)
                                    + FloatUtil.keepPointNum(nvp, 2) + "%");
                            viewHolder.nanP.setText(FloatUtil.keepPointNum(nanp, 2) + "%"
                                    + mContext.getString(R.string.stringValue193));
                            // The strip view receives the male share as its percentage.
                            viewHolder.roundView.setPercentage(nanp);
                            viewHolder.R3.setVisibility(View.VISIBLE);
                            viewHolder.roundView.setVisibility(View.VISIBLE);
                            // The age text is written only when the sex data also has at least two
                            // entries, because this check sits inside that branch.
                            if (res.getData().getAgedata() != null && res.getData().getAgedata().size() >= 4) {
                            // Each label shows its age entry's share of totalnum to one decimal;
                            // for example, 12 of 40 gives 30.0%. text1 reads index 3, text2 index
                            // 1, text3 index 2 and text4 index 0.
                            viewHolder.text1.setText(mContext.getString(R.string.first_oldman) + " " + FloatUtil.keepPointNum(
                                    res.getData().getAgedata().get(3).getValue() * 100.0F / res.getData().getTotalnum(), 1) + "%");
                            viewHolder.text2.setText(mContext.getString(R.string.first_yung_man) + " " + FloatUtil.keepPointNum(
                                    res.getData().getAgedata().get(1).getValue() * 100.0F / res.getData().getTotalnum(), 1) + "%");
                            viewHolder.text3.setText(mContext.getString(R.string.first_mid_man) + " " + FloatUtil.keepPointNum(res.getData().getAgedata().get(2).getValue() * 100.0F / res.getData().getTotalnum(),
                                    1) + "%");
                            viewHolder.text4.setText(mContext.getString(R.string.first_you_man) + " " + FloatUtil.keepPointNum(
                                    res.getData().getAgedata().get(0).getValue() * 100.0F / res.getData().getTotalnum(), 1) + "%");
                            }
                        }
                    }
                } else {
                    // A null response or a null data payload is handled the same way as a request
                    // failure.
                    getDataError();
                }
            }

            @Override
            public void onError(String code, String msg) {
                // Clears the waiting state before switching to the reload layout.
                hideWait();
                getDataError();
            }
        });

        // Tapping the chart area opens the crowd status screen for this store. storeID and
        // storeName are read at click time, so setters called after init still take effect.
        viewHolder.chart_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CrowdStatusActivity.class);
                intent.putExtra("STORE_ID", storeID);
                intent.putExtra("STORE_NAME", storeName);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    void init(View view, String type) {

    }

    public void setStoreID(String storeID) {
        this.storeID = storeID;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    @Override
    public void asyRenderData() {
        // Requires init to have run, since customerBiz is created there; the result arrives later
        // through the callback set up in init.
        super.asyRenderData();
        FetcjFaceReqObj fetcjFaceReqObj = new FetcjFaceReqObj();
        fetcjFaceReqObj.setStoreId(storeID);
        // Sends level "0" and a start time derived from the current moment by
        // FormatTime.formatStartTime; storeID is null if setStoreID was never called.
        fetcjFaceReqObj.setLevel("0");
        fetcjFaceReqObj.setStartTime(FormatTime.formatStartTime(0, new Date().getTime()));
        customerBiz.fetchFaceData(fetcjFaceReqObj);
    }

    @Override
    void getDataError() {
        // Hides the data panel and turns the link into a reload button. Each call replaces the
        // previous click listener, so repeated errors do not stack up extra fetches on one tap.
        viewHolder.getDataSuccess.setVisibility(View.GONE);
        viewHolder.getMore.setVisibility(View.VISIBLE);
        viewHolder.getMore.setText(R.string.first_error_reload);
        viewHolder.getMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                asyRenderData();
            }
        });
    }

    @Override
    public void destory() {
        // Guarded because customerBiz stays null if init never ran.
        if (customerBiz != null) {
            customerBiz.destory();
        }
    }

    private void configPieChart(PieChart chart) {
        // Enlarges the chart's info paint to text size 30 before setting it back on the chart.
        Paint paint = chart.getPaint(Chart.PAINT_INFO);
        paint.setTextSize(30);
        chart.setPaint(paint, 7);
        chart.setNoDataText("");
        chart.setDescription("");
        // Rotation, touch and drag deceleration are all turned off, so the chart only displays
        // data.
        chart.setRotationEnabled(false);
        chart.setRotationAngle(0);
        chart.setTouchEnabled(false);
        chart.setDragDecelerationEnabled(false);
        // A transparent hole at 66.6% of the radius draws the pie as a ring.
        chart.setDrawHoleEnabled(true);
        chart.setHoleColor(getResources().getColor(R.color.transparent));
        chart.setHoleRadius(66.6f);
        chart.setHoleColorTransparent(true);
        chart.setDrawCenterText(true);
        chart.setSelected(false);
        chart.setCenterText("");
    }

    /**
     * Builds a four-slice ring in argument order: data1 to data4 get x indices 0 to 3 and the
     * labels 老年, 中年, 青年 and 少年, in that order.
     */
    private void refreshThridChartData(PieChart chart, int data1, int data2, int data3, int data4) {
        List<String> xVals = new ArrayList<String>();
        String s1 = "老年";
        String s2 = "中年";
        String s3 = "青年";
        String s4 = "少年";
        xVals.add(s1);
        xVals.add(s2);
        xVals.add(s3);
        xVals.add(s4);

        List<Entry> yVals = new ArrayList<Entry>();

        yVals.add(new Entry(data1, 0));
        yVals.add(new Entry(data2, 1));
        yVals.add(new Entry(data3, 2));
        yVals.add(new Entry(data4, 3));

        PieDataSet mPieDataSet = new PieDataSet(yVals, "");

        mPieDataSet.setSliceSpace(0f);
        mPieDataSet.setSelectionShift(0f);
        // Colours follow slice order, so point2 colours the first slice and point3 the last.
        mPieDataSet.setColors(new int[]{getResources().getColor(R.color.cusomer_analysis_point2),
                getResources().getColor(R.color.cusomer_analysis_point1),
                getResources().getColor(R.color.cusomer_analysis_point4),
                getResources().getColor(R.color.cusomer_analysis_point3)});
        // Slice values, slice labels and the legend are all hidden; the percentages appear in the
        // text views instead.
        mPieDataSet.setDrawValues(false);

        PieData mPieData = new PieData(xVals, mPieDataSet);
        chart.setDrawSliceText(false);
        chart.getLegend().setEnabled(false);
        chart.setData(mPieData);
        // invalidate redraws the chart with the new data.
        chart.invalidate();
    }

    /**
     * Widget fields filled through ButterKnife.bind; they stay package-private so the binder can
     * assign them directly.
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
        @BindView(R.id.R3)
        RelativeLayout R3;
        @BindView(R.id.getDataSuccess)
        LinearLayout getDataSuccess;
        @BindView(R.id.roundView)
        StripView3 roundView;
        @BindView(R.id.chart_layout)
        RelativeLayout chart_layout;
        @BindView(R.id.no_data_ll)
        RelativeLayout no_data_ll;

        /**
         * Binding happens in the constructor, so once the holder exists, every field has been set,
         * or binding has already thrown.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
