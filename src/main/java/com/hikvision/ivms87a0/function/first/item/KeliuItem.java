/*
 * Builds the passenger-flow card. init binds the views, wires the click handlers, styles the line
 * chart and creates two request objects whose callbacks fill the card, then calls asyRenderData to
 * send both requests. The chart callback writes today's value, the growth rate and the trend line.
 * The rank callback stores the labels and values in fields and shows up to three ranked rows, each
 * tagged with a store so that a tap opens PassengerFlowAct for that store. The getMore label
 * doubles as state: its text decides whether a tap expands the list, collapses it or reloads after
 * an error.
 */
package com.hikvision.ivms87a0.function.first.item;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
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

public class KeliuItem extends FirstItem {

    /**
     * Rank request object; its callback fills xAxisLabels, yAxisValues and the rows inside linear.
     */
    PassengerFlowBiz passengerFlowBiz;

    /**
     * Chart request object; its callback fills today, last and customLineChar.
     */
    MultiChartPre multiChartPre;

    ViewHolder viewHolder;

    /**
     * Taken from each rank response that has data, before the emptiness check, so it may be null
     * or empty; the getMore handler rebuilds rows from it.
     */
    List<String> xAxisLabels;

    /**
     * Parallel to xAxisLabels by index: row i shows yAxisValues.get(i) next to label i.
     */
    List<Integer> yAxisValues;

    List<StorePaihangObj> storeRanks;

    public KeliuItem(Context context) {
        super(context);
    }

    @Override
    int setLayout() {
        return R.layout.first_keliu_item;
    }

    @Override
    void init(View view) {
        // The holder must exist first, because the listeners, initChartView and the callbacks
        // below all read its fields.
        viewHolder = new ViewHolder(view);

        // Tapping the chart area opens PassengerFlowAct with ALL set, instead of the per-store
        // extras used by the ranked rows.
        viewHolder.chatRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PassengerFlowAct.class);
                intent.putExtra("ALL", true);
                mContext.startActivity(intent);
            }
        });
        viewHolder.getMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current getMore text picks the action: the "more" string expands to every
                // row, the collapse string shrinks back to three, and any other text, such as the
                // reload label set on failure, repeats both requests.
                if (viewHolder.getMore.getText().toString().equals(mContext.getString(R.string.stringValue52))) {//点击更多
                    viewHolder.getMore.setText(R.string.first_shouqi);
                    viewHolder.linear.removeAllViews();
                    for (int i = 0; i < xAxisLabels.size(); i++) {
                        KeliuItemView keliuItemView = new KeliuItemView(mContext);
                        keliuItemView.setDefen("" + String.valueOf(yAxisValues.get(i)));
                        keliuItemView.setColor(mContext.getResources().getColor(R.color.todo2));
                        // A label such as "A-B" splits into two or more parts, so the row shows
                        // its 1-based rank and the second part, e.g. "2.B" for i = 1. A label
                        // without a dash is shown whole, with no rank.
                        if (xAxisLabels.get(i).split("-").length > 1)
                            keliuItemView.setmiaosu((i + 1) + "." + xAxisLabels.get(i).split("-")[1]);
                        else
                            keliuItemView.setmiaosu(xAxisLabels.get(i));
                        viewHolder.linear.addView(keliuItemView);
                    }
                } else if (viewHolder.getMore.getText().toString().equals(mContext.getString(R.string.first_shouqi))) {
                    viewHolder.getMore.setText(R.string.stringValue52);
                    viewHolder.linear.removeAllViews();
                    // Collapsing rebuilds only the first three rows, matching what a response with
                    // more than three labels shows.
                    for (int i = 0; i < 3; i++) {
                        KeliuItemView keliuItemView = new KeliuItemView(mContext);
                        keliuItemView.setDefen("" + String.valueOf(yAxisValues.get(i)));
                        keliuItemView.setColor(mContext.getResources().getColor(R.color.todo2));
                        if (xAxisLabels.get(i).split("-").length > 1)
                            keliuItemView.setmiaosu((i + 1) + "." + xAxisLabels.get(i).split("-")[1]);
                        else
                            keliuItemView.setmiaosu(xAxisLabels.get(i));
                        viewHolder.linear.addView(keliuItemView);
                        // Keeps getMore visible so the list can be expanded again.
                        viewHolder.getMore.setVisibility(View.VISIBLE);
                    }
                } else {//获取失败后 重新获取
                    // Retry path: sends both the chart request and the rank request again.
                    asyRenderData();
                }
            }
        });
        // Chart styling is applied once, before any data arrives.
        initChartView();
        passengerFlowBiz = new PassengerFlowBiz(new BaseBiz.CallBack() {
            @Override
            public void onSuccess(Object o) {
                // The button and the error text are hidden first. The branches below show the
                // button again only for more than three labels, or bring back the error state
                // through getDataError.
                viewHolder.getMore.setVisibility(View.GONE);
                viewHolder.errorDetail.setVisibility(View.GONE);
                PassengerFlowRankResObj resData = (PassengerFlowRankResObj) o;
                if (resData != null && resData.getData() != null) {
                    xAxisLabels = resData.getData().getXAxis();
                    yAxisValues = resData.getData().getYdAxis1();
                    // A missing or empty list on either axis counts as a failure and shows the
                    // error state.
                    if (xAxisLabels != null && yAxisValues != null && xAxisLabels.size() != 0 && yAxisValues.size() != 0) {
                        storeRanks=new ArrayList<>();
                        // Three labels or fewer: every row is shown and getMore stays hidden,
                        // since there is nothing to expand.
                        if (xAxisLabels.size() <=3) {
                            viewHolder.linear.removeAllViews();
                            for (int i = 0; i < xAxisLabels.size(); i++) {
                                KeliuItemView keliuItemView = new KeliuItemView(mContext);
                                keliuItemView.setLineViewVissable(false);
                                keliuItemView.setDefen("" + String.valueOf(yAxisValues.get(i)));
                                keliuItemView.setMiaosuColor(mContext.getResources().getColor(R.color.first_miaosu));
                                keliuItemView.setColor(mContext.getResources().getColor(R.color.first_down));
                                if (xAxisLabels.get(i).split("-").length > 1)
                                    keliuItemView.setmiaosu((i + 1) + "." + xAxisLabels.get(i).split("-")[1]);
                                else
                                    keliuItemView.setmiaosu(xAxisLabels.get(i));
                                PassengerFlowRankResObj.StoreBean storeBean =null;

                                if(resData.getData()!=null&&resData.getData().getStoreList()!=null) {
                                    // Stores are matched to rows in reverse. With 3 labels, row 0
                                    // takes store index 2 and row 2 takes index 0. The store list
                                    // therefore needs at least xAxisLabels.size() entries.
                                    storeBean= (PassengerFlowRankResObj.StoreBean) resData.getData().getStoreList().get(xAxisLabels.size()-i-1);
                                }
                                if(storeBean!=null){
                                    // The tag carries the store to the click handler; a row
                                    // without a tag ignores taps.
                                    keliuItemView.setTag(storeBean);
                                }
                                keliuItemView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if(v.getTag()!=null){
                                            PassengerFlowRankResObj.StoreBean storeBean=(PassengerFlowRankResObj.StoreBean)v.getTag();
                                            Intent intent=new Intent(mContext, PassengerFlowAct.class);
                                            // Opens the flow screen for this one store, with
                                            // isQuyu set to false.
                                            intent.putExtra("STORE_ID",storeBean.getStoreId());
                                            intent.putExtra("STORE_NAME",storeBean.getStoreName());
                                            intent.putExtra("isQuyu",false);
                                            mContext.startActivity(intent);
                                        }
                                    }
                                });

                                viewHolder.linear.addView(keliuItemView);
                            }
                            viewHolder.getMore.setVisibility(View.GONE);
                        } else {
                            viewHolder.linear.removeAllViews();
                            // More than three labels: only the top three rows are shown, and
                            // getMore gets the "more" text that the handler uses to expand the
                            // full list.
                            for (int i = 0; i < 3; i++) {
                                KeliuItemView keliuItemView = new KeliuItemView(mContext);
                                keliuItemView.setLineViewVissable(false);
                                keliuItemView.setDefen("" + String.valueOf(yAxisValues.get(i)));
                                keliuItemView.setMiaosuColor(mContext.getResources().getColor(R.color.first_miaosu));
                                keliuItemView.setColor(mContext.getResources().getColor(R.color.first_down));
                                if (xAxisLabels.get(i).split("-").length > 1)
                                    keliuItemView.setmiaosu((i + 1) + "." + xAxisLabels.get(i).split("-")[1]);
                                else
                                    keliuItemView.setmiaosu(xAxisLabels.get(i));
                                PassengerFlowRankResObj.StoreBean storeBean =null;
                                if(resData.getData()!=null&&resData.getData().getStoreList()!=null) {
                                    // Same reverse mapping, counted against the full label count:
                                    // with 5 labels, rows 0, 1 and 2 take stores 4, 3 and 2.
                                    storeBean= (PassengerFlowRankResObj.StoreBean) resData.getData().getStoreList().get(xAxisLabels.size()-i-1);
                                }
                                if(storeBean!=null){
                                    keliuItemView.setTag(storeBean);
                                }
                                keliuItemView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if(v.getTag()!=null){
                                            PassengerFlowRankResObj.StoreBean storeBean=(PassengerFlowRankResObj.StoreBean)v.getTag();
                                            Intent intent=new Intent(mContext, PassengerFlowAct.class);
                                            intent.putExtra("STORE_ID",storeBean.getStoreId());
                                            intent.putExtra("STORE_NAME",storeBean.getStoreName());
                                            intent.putExtra("isQuyu",false);
                                            mContext.startActivity(intent);
                                        }
                                    }
                                });

                                viewHolder.linear.addView(keliuItemView);
                            }
                            viewHolder.getMore.setText(R.string.stringValue52);
                            viewHolder.getMore.setVisibility(View.VISIBLE);
                        }
                    } else {
                        getDataError();
                    }
                } else {
                    getDataError();
                }
            }

            @Override
            public void onError(String code, String msg) {
                // Any request error shows the same state as an empty response.
                getDataError();
            }
        });

        multiChartPre = new MultiChartPre(new IMultiChartView() {
            @Override
            public void onGetMultiChart(ChartRes[] chart) {
                // Needs at least two results: chart[0] feeds the headline value and the growth
                // rate, and chart[1] feeds the line. With fewer results, or either data null, the
                // screen is left unchanged.
                if (chart != null && chart.length != 0){
                    ChartData dataTB = null;
                    ChartData dataHB = null;
                    if(chart.length >= 2){
                        dataTB = chart[0].getData();
                        dataHB = chart[1].getData();
                    }
                    if(dataTB != null&&dataHB!=null){
                        try {
                            // The value is formatted to 2 places first; if formatting throws, the
                            // raw value is shown through string concatenation instead.
                            viewHolder.today.setText(NumberUtil.format(dataTB.getCurrentData(),2));
                        }catch (Exception e){
                            viewHolder.today.setText(""+dataTB.getCurrentData());
                        }
                        // A current value strictly above the last one is coloured first_up; an
                        // equal or lower one is coloured first_down.
                        if(dataTB.getCurrentData()>dataTB.getLastData()){
                            viewHolder.last.setTextColor(ContextCompat.getColor(mContext, R.color.first_up));
                        }else {
                            viewHolder.last.setTextColor(ContextCompat.getColor(mContext, R.color.first_down));
                        }
                        viewHolder.last.setText(dataTB.getGrowthRate());
                        // The line uses chart[1]'s x labels, its first and third y series and its
                        // current value.
                        ChartFormat.resetFirstKeliuLineChart(viewHolder.customLineChar, dataHB.getxAxis(), dataHB.getYdAxis1(),dataHB.getYdAxis3(),dataHB.getCurrentData(), 1);
                    }
                }
            }

            // Single-chart results are not used by this card, so their callbacks do nothing.
            @Override
            public void onGetChart(ChartRes chart) {

            }

            @Override
            public void onGetChartFail(BaseFailObj obj) {

            }

            @Override
            public void onGetMultiChartFail(BaseFailObj obj) {
                // On chart failure the card shows the reload label, so the next getMore tap takes
                // the retry branch. The chart and figures are reset to placeholders, and the rank
                // rows in linear are left as they are.
                viewHolder.getMore.setVisibility(View.VISIBLE);
                viewHolder.getMore.setText(R.string.first_error_reload);
                viewHolder.customLineChar.clear();
                viewHolder.today.setText("- -");
                viewHolder.last.setText("- -");
                viewHolder.last.setTextColor(ContextCompat.getColor(mContext, R.color.first_down));
            }
        });
        asyRenderData();
    }

    @Override
    public void asyRenderData() {
        super.asyRenderData();
        // The rank start time comes from FormatTime with offset 0 and the current instant; the
        // chart request gets the current time directly.
        String startTime=FormatTime.formatStartTime(0,new Date().getTime());
        multiChartPre.getAll(Spf_Config.getSessionID(mContext), "-1",null,0,new Date().getTime());
        // The rank request uses area "-1", the same area passed to the chart request, along with
        // level "0" and type "1".
        PassengerFlowRankReqObj passengerFlowRankReqObj=new PassengerFlowRankReqObj();
        passengerFlowRankReqObj.setOpUserId(Spf_LoginInfo.getUserId(mContext));
        passengerFlowRankReqObj.setAreaId("-1");
        passengerFlowRankReqObj.setStartTime(startTime);
        passengerFlowRankReqObj.setLevel("0");
        passengerFlowRankReqObj.setType("1");
        passengerFlowBiz.getPassengerFlowRank(passengerFlowRankReqObj);
    }

    @Override
    void getDataError() {
        // Clears the chart and the rows and sets the reload text, which the getMore handler treats
        // as a retry request; errorDetail shows the failure message.
        viewHolder.customLineChar.clear();
        viewHolder.linear.removeAllViews();
        viewHolder.getMore.setText(R.string.first_error_reload);
        viewHolder.getMore.setVisibility(View.VISIBLE);
        viewHolder.errorDetail.setVisibility(View.VISIBLE);
        viewHolder.errorDetail.setText(R.string.first_keliu_error);
    }

    @Override
    public void destory() {
        // The null checks let destory run even when init never created the request objects.
        if (null != multiChartPre) {
            multiChartPre.destroy();
        }
        if(passengerFlowBiz!=null){
            passengerFlowBiz.destory();
        }
    }

    /**
     * 初始化可视化
     */
    private void initChartView() {
        //获取画笔
        Paint p = viewHolder.customLineChar.getPaint(Chart.PAINT_INFO);
        // All styling is skipped when the chart returns no info paint.
        if (p != null) {
            if (p != null) {
                // MPAndroidChart draws its no-data message with this paint, so this enlarges that
                // message.
                p.setTextSize(60f);
            }
            viewHolder.customLineChar.setPaint(p, Chart.PAINT_INFO);
            viewHolder.customLineChar.setNoDataText(mContext.getString(R.string.chart_no_data));
            //这句话比较奇怪
            viewHolder.customLineChar.setDescription("");
            //noData的原始
            viewHolder.customLineChar.setNoDataTextDescription("");
            //是否可以触摸
            viewHolder.customLineChar.setTouchEnabled(true);
            //摩擦系数
            viewHolder.customLineChar.setDragDecelerationFrictionCoef(0.9f);
            //是否可以拖拽
            viewHolder.customLineChar.setDragEnabled(true);
            //是否可以缩放
            viewHolder.customLineChar.setScaleEnabled(false);
            viewHolder.customLineChar.setPinchZoom(false);
            // A coloured grid background and dashed right-axis grid lines form the backdrop. The
            // left axis and the legend are turned off, and the right axis draws no labels or line,
            // so only the bottom x labels remain as text.
            viewHolder.customLineChar.setDrawGridBackground(true);
            viewHolder.customLineChar.setGridBackgroundColor(mContext.getResources().getColor(R.color.crowd_status_charts_bg));
            viewHolder.customLineChar.setHighlightPerDragEnabled(false);
            viewHolder.customLineChar.setHighlightPerTapEnabled(true);
            //获取此图表的y轴
            YAxis yAxis = viewHolder.customLineChar.getAxisRight();
            yAxis.setEnabled(true);//设置yAxis启用或禁用。如果禁用后，其他y轴属性都没有意义
            yAxis.setGridColor(mContext.getResources().getColor(R.color.crowd_status_grid_line));// 设置y轴网格颜色
            yAxis.setDrawGridLines(true);//设置是否应该为y轴中的每个轴绘制网格线
            yAxis.enableGridDashedLine(10f, 10f, 0f);
            yAxis.setDrawAxisLine(false);// 设置是否应该绘制y轴线条
            yAxis.setDrawLabels(false);
            viewHolder.customLineChar.getAxisLeft().setEnabled(false);
            viewHolder.customLineChar.getLegend().setEnabled(false);
            XAxis mXAxis = viewHolder.customLineChar.getXAxis();//获取x轴
            mXAxis.setSpaceBetweenLabels(5);
            mXAxis.setTextSize(10f);  //x轴字体大小
            mXAxis.setDrawLimitLinesBehindData(false);// 设置限制线是否在数据后面绘制
            mXAxis.setTextColor(ContextCompat.getColor(mContext, R.color.crowd_status_x_lable));
            mXAxis.setDrawAxisLine(false);// 设置是否应该绘制轴线
            mXAxis.setDrawGridLines(false);//设置是否绘制X轴网格线
            mXAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//设置x轴类型
            mXAxis.setAvoidFirstLastClipping(true);//图表将避免第一个和最后一个标签条目被裁剪在图表的边缘
            mXAxis.setDrawLabels(true);
        }
    }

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
        @BindView(R.id.error_detail)
        TextView errorDetail;
        @BindView(R.id.t1)
        TextView t1;
        @BindView(R.id.shop_lc1)
        LineChart customLineChar;
        @BindView(R.id.linear)
        LinearLayout linear;
        @BindView(R.id.root)
        LinearLayout root;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
