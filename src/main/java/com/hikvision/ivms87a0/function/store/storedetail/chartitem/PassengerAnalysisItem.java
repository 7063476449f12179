/*
 * Drives one store-detail card that shows a summary figure with a trend arrow, a line chart and a
 * ranked list that can be expanded and collapsed. init builds the ViewHolder, wires the click
 * handlers, styles the chart and creates two request objects whose callbacks fill the views, so it
 * must run before asyRenderData. asyRenderData sends a chart request through MultiChartPre and a
 * rank request through PassengerFlowBiz, and each response arrives independently. The rank
 * callback caches xAxisLabels and yValues, which the getMore handler reuses to rebuild the list
 * without another request. The text of getMore also acts as state: stringValue52 means expand,
 * first_shouqi means collapse, and any other text triggers a reload.
 */
package com.hikvision.ivms87a0.function.store.storedetail.chartitem;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.base.BaseBiz;
import com.hikvision.ivms87a0.config.Spf_Config;
import com.hikvision.ivms87a0.function.chart.bean.ChartData;
import com.hikvision.ivms87a0.function.chart.bean.ChartRes;
import com.hikvision.ivms87a0.function.chart.pre.IMultiChartView;
import com.hikvision.ivms87a0.function.chart.pre.MultiChartPre;
import com.hikvision.ivms87a0.function.find.bean.PassengerFlowRankReqObj;
import com.hikvision.ivms87a0.function.find.bean.PassengerFlowRankResObj;
import com.hikvision.ivms87a0.function.find.bean.StorePaihangObj;
import com.hikvision.ivms87a0.function.find.biz.PassengerFlowBiz;
import com.hikvision.ivms87a0.function.find.view.data.ChartFormat;
import com.hikvision.ivms87a0.function.find.view.data.FormatTime;
import com.hikvision.ivms87a0.function.find.view.passengerflow.PassengerFlowAct;
import com.hikvision.ivms87a0.function.login.bean.Spf_LoginInfo;
import com.hikvision.ivms87a0.http.bean.BaseFailObj;
import com.hikvision.ivms87a0.util.NumberUtil;
import com.hikvision.ivms87a0.widget.horizontall_sort.KeliuItemView;
import com.hikvision.ivms87a0.widget.mlistview.MyFrameLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 功  能：门店客流明细
 */

public class PassengerAnalysisItem extends IItem {

    /**
     * Set in init; every callback and click handler reaches the views through it.
     */
    ViewHolder viewHolder;
    MultiChartPre multiChartPre;
    /**
     * Filled by the last successful rank response and index-aligned with yValues: entry i of each
     * list describes the same row.
     */
    List<String> xAxisLabels;
    List<Integer> yValues;
    PassengerFlowBiz passengerFlowBiz;
    List<StorePaihangObj> storeRankList;


    /**
     * Sent with the chart request and passed to PassengerFlowAct, so set it before asyRenderData
     * runs or the chart is clicked.
     */
    private String storeID;

    private String storeName;

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setStoreID(String storeID) {
        this.storeID = storeID;
    }

    public PassengerAnalysisItem(Context mContext) {
        super(mContext);
    }

    @Override
    int setLayout() {
        return R.layout.store_detail_passenger_analysis;
    }

    /**
     * Left empty; the one-argument init does all the setup.
     */
    @Override
    void init(View itemView, String storeID) {

    }

    @Override
    void init(View itemView) {
        viewHolder = new ViewHolder(itemView);

        //图表
        viewHolder.chatRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens PassengerFlowAct for this store, passing its id and name and isQuyu set to
                // false.
                Intent intent = new Intent(mContext, PassengerFlowAct.class);
                intent.putExtra("STORE_ID", storeID);
                intent.putExtra("STORE_NAME", storeName);
                intent.putExtra("isQuyu", false);
                mContext.startActivity(intent);
            }
        });

        // 加载更多
        viewHolder.getMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Expand: rebuilds the list from the cached lists with every row, then switches
                // the label to first_shouqi.
                if (viewHolder.getMore.getText().toString().equals(mContext.getString(R.string.stringValue52))) {
                    viewHolder.getMore.setText(R.string.first_shouqi);
                    viewHolder.linear.removeAllViews();
                    for (int i = 0; i < xAxisLabels.size(); i++) {
                        KeliuItemView keliuItemView = new KeliuItemView(mContext);
                        keliuItemView.setDefen("" + String.valueOf(yValues.get(i)));
                        keliuItemView.setColor(mContext.getResources().getColor(R.color.todo2));
                        // A label that contains a dash shows its second dash-separated part with a
                        // 1-based rank. For example, "east-Shop9" at i=0 becomes "1.Shop9", and
                        // for "a-b-c" only "b" is kept. A label without a dash is shown whole and
                        // unnumbered.
                        if (xAxisLabels.get(i).split("-").length > 1) {
                            keliuItemView.setmiaosu((i + 1) + "." + xAxisLabels.get(i).split("-")[1]);
                        } else {
                            keliuItemView.setmiaosu(xAxisLabels.get(i));
                        }
                        viewHolder.linear.addView(keliuItemView);
                    }
                } else if (viewHolder.getMore.getText().toString().equals(mContext.getString(R.string.first_shouqi))) {
                    viewHolder.getMore.setText(R.string.stringValue52);
                    viewHolder.linear.removeAllViews();
                    for (int i = 0; i < 3; i++) {
                        KeliuItemView keliuItemView = new KeliuItemView(mContext);
                        keliuItemView.setDefen("" + String.valueOf(yValues.get(i)));
                        keliuItemView.setColor(mContext.getResources().getColor(R.color.todo2));
                        if (xAxisLabels.get(i).split("-").length > 1) {
                            keliuItemView.setmiaosu((i + 1) + "." + xAxisLabels.get(i).split("-")[1]);
                        } else {
                            keliuItemView.setmiaosu(xAxisLabels.get(i));
                        }
                        viewHolder.linear.addView(keliuItemView);
                        viewHolder.getMore.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Any other label, such as first_error_reload set by getDataError, makes the
                    // click send both requests again.
                    asyRenderData();
                }
            }
        });

        initChartView();

        // get passenger flow rank data
        passengerFlowBiz = new PassengerFlowBiz(new BaseBiz.CallBack() {
            @Override
            public void onSuccess(Object o) {
                hideWait();
                // getMore is hidden first and is shown again only when the response has more than
                // three rows.
                viewHolder.getMore.setVisibility(View.GONE);
                PassengerFlowRankResObj passengerFlowRankResObj = (PassengerFlowRankResObj) o;
                if (null != passengerFlowRankResObj && passengerFlowRankResObj.getData() != null) {
                    xAxisLabels = passengerFlowRankResObj.getData().getXAxis();
                    yValues = passengerFlowRankResObj.getData().getYdAxis1();
                    // A missing or empty list in either series counts as a failure and shows the
                    // reload label.
                    if (xAxisLabels == null || yValues == null || xAxisLabels.size() == 0 || yValues.size() == 0) {
                        getDataError();
                    } else {
                        //门店客流排名
                        storeRankList = new ArrayList<StorePaihangObj>();
                        viewHolder.linear.removeAllViews();
                        // Three or fewer rows are all listed and no expand control is shown. With
                        // more rows, only the first three are listed; for example, five labels
                        // give rows 1 to 3 and a visible stringValue52 label.
                        if (xAxisLabels.size() <= 3) {
                            for (int i = 0; i < xAxisLabels.size(); i++) {
                                KeliuItemView keliuItemView = new KeliuItemView(mContext);
                                keliuItemView.setDefen("" + String.valueOf(yValues.get(i)));
                                keliuItemView.setColor(mContext.getResources().getColor(R.color.todo2));
                                if (xAxisLabels.get(i).split("-").length > 1) {
                                    keliuItemView.setmiaosu((i + 1) + "." + xAxisLabels.get(i).split("-")[1]);
                                } else {
                                    keliuItemView.setmiaosu(xAxisLabels.get(i));
                                }
                                viewHolder.linear.addView(keliuItemView);
                            }
                            viewHolder.getMore.setVisibility(View.GONE);
                        } else {
                            for (int i = 0; i < 3; i++) {
                                KeliuItemView keliuItemView = new KeliuItemView(mContext);
                                keliuItemView.setDefen("" + String.valueOf(yValues.get(i)));
                                keliuItemView.setColor(mContext.getResources().getColor(R.color.todo2));

                                if (xAxisLabels.get(i).split("-").length > 1) {
                                    keliuItemView.setmiaosu((i + 1) + "." + xAxisLabels.get(i).split("-")[1]);
                                } else {
                                    keliuItemView.setmiaosu(xAxisLabels.get(i));
                                }
                                viewHolder.linear.addView(keliuItemView);
                            }
                            viewHolder.getMore.setText(R.string.stringValue52);
                            viewHolder.getMore.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    getDataError();
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                // A request error is handled the same way as empty data.
                hideWait();
                getDataError();
            }
        });


        // get store chart data
        multiChartPre = new MultiChartPre(new IMultiChartView() {
            @Override
            public void onGetChart(ChartRes chartRes) {

            }

            @Override
            public void onGetChartFail(BaseFailObj baseFailObj) {

            }

            @Override
            public void onGetMultiChart(ChartRes[] chartResArr) {
                // Needs at least two results. Element 0 feeds the summary text and arrow, and
                // element 1 feeds the line chart. A shorter array or null data returns early and
                // leaves the views unchanged.
                if (chartResArr == null || chartResArr.length == 0) {
                    return;
                }
                ChartData dataTB = null;
                ChartData dataHB = null;
                if (chartResArr.length >= 2) {
                    dataTB = chartResArr[0].getData();
                    dataHB = chartResArr[1].getData();
                } else {
                    return;
                }

                if (dataTB == null || dataHB == null) {
                    return;
                }
                try {
                    // Formats the value to two decimals through NumberUtil; if that throws, the
                    // value's plain string form is shown instead.
                    viewHolder.today.setText(NumberUtil.format(dataTB.getCurrentData(), 2));
                } catch (Exception e) {
                    viewHolder.today.setText(dataTB.getCurrentData() + "");
                }
                // Arrow beside t1: none when current equals last, the up icon when current is
                // higher, and the down icon when it is lower.
                if (dataTB.getCurrentData() == dataTB.getLastData()) {
                    viewHolder.t1.setCompoundDrawables(null, null, null, null);
                } else if (dataTB.getCurrentData() > dataTB.getLastData()) {
                    Drawable drawable = mContext.getResources().getDrawable(R.drawable.ic_32_up_c);
                    // setCompoundDrawables draws with the drawable's own bounds, so they are set
                    // to its minimum size first; without this the icon has no size.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    viewHolder.t1.setCompoundDrawables(drawable, null, null, null);
                } else {
                    Drawable drawable = mContext.getResources().getDrawable(R.drawable.ic_32_down_c);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    viewHolder.t1.setCompoundDrawables(drawable, null, null, null);
                }
                // The growth rate string is shown as received, with no formatting.
                viewHolder.last.setText(dataTB.getGrowthRate());

                // Draws the line chart from element 1's x labels, two y series and current value.
                ChartFormat.resetFirstKeliuLineChart(viewHolder.shopLc1, dataHB.getxAxis(), dataHB.getYdAxis1(), dataHB.getYdAxis3(), dataHB.getCurrentData(), 1);
            }

            @Override
            public void onGetMultiChartFail(BaseFailObj baseFailObj) {
                // Replaces the summary with dash placeholders and clears the chart and arrow. The
                // reload label is set, but getMore's visibility is left as it is.
                viewHolder.getMore.setText(R.string.first_error_reload);
                viewHolder.shopLc1.clear();
                viewHolder.t1.setCompoundDrawables(null, null, null, null);
                viewHolder.today.setText("- -");
                viewHolder.last.setText("- -%");
            }
        });
    }

    @Override
    public void asyRenderData() {
        super.asyRenderData();
        // The rank start time comes from FormatTime.formatStartTime with offset 0 and the current
        // time; the chart request takes the current time directly.
        String date = FormatTime.formatStartTime(0, new Date().getTime());

        String firstID = Spf_Config.getSessionID(mContext);
        // The chart request is keyed by the session id from Spf_Config and by storeID.
        multiChartPre.getAll(firstID, storeID, null, 0, new Date().getTime());

        PassengerFlowRankReqObj passengerFlowRankReqObj = new PassengerFlowRankReqObj();
        // Rank request for the logged-in user; its other fields are fixed literal strings.
        passengerFlowRankReqObj.setOpUserId(Spf_LoginInfo.getUserId(mContext));
        passengerFlowRankReqObj.setAreaId("-1");
        passengerFlowRankReqObj.setStartTime(date);
        passengerFlowRankReqObj.setLevel("0");
        passengerFlowRankReqObj.setType("1");
        passengerFlowBiz.getPassengerFlowRank(passengerFlowRankReqObj);
    }

    @Override
    void getDataError() {
        // Clears the chart and the list and shows the reload label, which the getMore handler
        // treats as a signal to reload.
        viewHolder.shopLc1.clear();
        viewHolder.linear.removeAllViews();
        viewHolder.getMore.setText(R.string.first_error_reload);
        viewHolder.getMore.setVisibility(View.VISIBLE);
    }

    @Override
    public void destory() {
        // The null checks allow this to run even if init never ran.
        if (multiChartPre != null) {
            multiChartPre.destroy();
        }
        if (passengerFlowBiz != null) {
            passengerFlowBiz.destory();
        }
    }

    private void initChartView() {

        // All chart styling below runs only when the chart returns its info paint. Enlarging that
        // paint to size 60 changes the text of the no-data message.
        Paint mInfoPaint = viewHolder.shopLc1.getPaint(Chart.PAINT_INFO);
        //修改 message 字体大小
        if (mInfoPaint != null) {
            if (mInfoPaint != null) {
                mInfoPaint.setTextSize(60);
            }
            viewHolder.shopLc1.setPaint(mInfoPaint, Chart.PAINT_INFO);

            // no description text
            viewHolder.shopLc1.setNoDataText(mContext.getString(R.string.chart_no_data));
            viewHolder.shopLc1.setDescription("");
            viewHolder.shopLc1.setNoDataTextDescription("");

            // disable touch gestures
            viewHolder.shopLc1.setTouchEnabled(false);
            viewHolder.shopLc1.setDragDecelerationFrictionCoef(0.9f);
            // disable scaling and dragging
            viewHolder.shopLc1.setDragEnabled(false);
            viewHolder.shopLc1.setScaleEnabled(false);
            // if disabled, scaling can be done on x- and y-axis separately
            viewHolder.shopLc1.setPinchZoom(false);
            viewHolder.shopLc1.setDrawGridBackground(false);
            viewHolder.shopLc1.setHighlightPerDragEnabled(false);
            viewHolder.shopLc1.setMinOffset(0);
            // Both y axes are hidden, but the left axis's top space of 20 still leaves headroom
            // above the highest point.
            viewHolder.shopLc1.getAxisRight().setEnabled(false);
            viewHolder.shopLc1.getAxisLeft().setEnabled(false);

            viewHolder.shopLc1.getAxisLeft().setSpaceTop(20);

            viewHolder.shopLc1.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM_INSIDE);
            viewHolder.shopLc1.getXAxis().setAvoidFirstLastClipping(true);

            viewHolder.shopLc1.getLegend().setEnabled(false);

            XAxis mXAxis = viewHolder.shopLc1.getXAxis();
            mXAxis.setPosition(XAxis.XAxisPosition.BOTTOM_INSIDE); // X轴上下位置
            mXAxis.setSpaceBetweenLabels(5); // 设置刻度间隔
            mXAxis.setTextSize(10f);
            mXAxis.setDrawLimitLinesBehindData(false);
            mXAxis.setTextColor(ContextCompat.getColor(mContext, R.color.black));
            mXAxis.setDrawAxisLine(true);
            mXAxis.setDrawGridLines(false);
            mXAxis.setAvoidFirstLastClipping(true);
            mXAxis.setDrawLabels(true);
        }

    }

    /**
     * Holder whose fields ButterKnife fills by id from the item view in the constructor. Binding
     * fails if any required id is missing from the layout.
     */
    static class ViewHolder {

        @BindView(R.id.map_root)
        MyFrameLayout chatRoot;

        @BindView(R.id.today)
        TextView today;

        @BindView(R.id.last)
        TextView last;

        @BindView(R.id.t2)
        TextView t2;

        @BindView(R.id.getMore)
        TextView getMore;

        @BindView(R.id.t1)
        TextView t1;

        @BindView(R.id.shop_lc1)
        LineChart shopLc1;

        @BindView(R.id.linear)
        LinearLayout linear;

        @BindView(R.id.root)
        LinearLayout root;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
