/*
 * Fragment that shows evaluation statistics for one area, store and date range as a radar chart of
 * indicator rates plus two ranked lists. init reads the area, store and time from StoreTool and
 * TimeTool, binds the views, configures the chart and asks the presenter for data. The two
 * event-bus subscribers replace the time or the area and store, then request again. The presenter
 * answers through onSuccess or onError, which post their work to mHandler and either fill the data
 * container or show the kongbai placeholder. onSuccess fills radarChartX and radarChartY together
 * before setRadarChartData reads them.
 */
package com.hikvision.ivms87a0.function.find.view.kaopintongji.kaopingxiangnewfrg;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.application.GetApplicationKey;
import com.hikvision.ivms87a0.function.find.bean.FetchCommentGroupReq;
import com.hikvision.ivms87a0.function.find.bean.FetchCommentGroupRes;
import com.hikvision.ivms87a0.function.find.bean.StoreAreaObj;
import com.hikvision.ivms87a0.function.find.view.data.StoreTool;
import com.hikvision.ivms87a0.function.find.view.data.TimeTool;
import com.hikvision.ivms87a0.mvp.MVPBaseFragment;
import com.hikvision.ivms87a0.util.FloatUtil;
import com.hikvision.ivms87a0.util.Toaster;
import com.hikvision.ivms87a0.widget.horizontall_sort.KaopingItemView;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class KaopingXiangNewFrg extends MVPBaseFragment<KaopingXiangNewFrgContract.View,KaopingXiangNewFrgPresenter> implements KaopingXiangNewFrgContract.View{
    /**
     * Current filter values; every getData call reads them, so the subscribers overwrite them
     * before requesting again.
     */
    String areaId;
    String storeID;
    String time;

    @Override
    public int setLayout() {
        return R.layout.kaopinxiangnew_frg;
    }

    @Override
    public void init(View view) {
        areaId=StoreTool.getArea(mContext);
        storeID=StoreTool.getStore(mContext);
        time= TimeTool.getTime(mContext);
        // Binding must happen before configRadarChart and getData, because both reach bound
        // fields; onDestroyView releases the returned Unbinder.
        unbinder=ButterKnife.bind(this,view);//ButterKnife绑定
        configRadarChart(radarChart);//配置雷达数据
        getData();
    }

    private void getData() {
        FetchCommentGroupReq fetchCommentGroupReq=new FetchCommentGroupReq();
        // time must hold a start and an end joined by a comma, so "A,B" gives startDate A and
        // endDate B; without a comma, index 1 throws ArrayIndexOutOfBoundsException.
        fetchCommentGroupReq.startDate=time.split(",")[0];
        fetchCommentGroupReq.endDate=time.split(",")[1];
        fetchCommentGroupReq.areaId=areaId;
        fetchCommentGroupReq.storeId=storeID;
        mPresenter.commentRate(fetchCommentGroupReq);
    }

    @Subscriber(tag = "TAG_update_kaopin_time")
    public void updateTime(Object time) {
        this.time = (String) time;
        getData();//筛选时间变化弹窗相应方法
    }

    @Subscriber(tag = "TAG_update_keliu_store_area")
    public void updateStoreArea(StoreAreaObj storeAreaObj) {
        this.areaId = storeAreaObj.arearId;
        this.storeID = storeAreaObj.storeId;
        getData();//筛选区域变化弹出响应方法
    }
    @BindView(R.id.radarChart)
    RadarChart radarChart;
    @BindView(R.id.iamge)
    ImageView iamge;
    @BindView(R.id.t4)
    TextView t4;
    @BindView(R.id.linear)
    LinearLayout linear;
    @BindView(R.id.r5)
    LinearLayout r5;
    @BindView(R.id.iamge2)
    ImageView iamge2;
    @BindView(R.id.t5)
    TextView t5;
    @BindView(R.id.linear2)
    LinearLayout linear2;
    @BindView(R.id.r4)
    LinearLayout r4;
    @BindView(R.id.data)
    LinearLayout data;
    @BindView(R.id.kongbai)
    ImageView kongbai;

    Unbinder unbinder;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind clears the bound fields, and a second call throws, so it runs once per created
        // view.
        unbinder.unbind();
    }

    @Override
    public void onSuccess(final FetchCommentGroupRes response) {
        // View updates are posted through mHandler instead of running on the caller's thread.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // A missing response or missing data only swaps in the kongbai placeholder and
                // leaves the chart and lists as they were.
                if (response == null || response.getData() == null){
                    data.setVisibility(View.GONE);
                    kongbai.setVisibility(View.VISIBLE);
                }else {
                    data.setVisibility(View.VISIBLE);
                    kongbai.setVisibility(View.GONE);
                    // If any radar part is missing, the chart is cleared so values from an earlier
                    // filter do not stay on screen.
                    if (response.getData().getRadar() == null
                            || response.getData().getRadar().getIndicator() == null
                            || response.getData().getRadar().getValue() == null){
                        radarChart.clear();
                    }else {
                        radarChartX = new ArrayList<>();
                        for (FetchCommentGroupRes.DataBean.RadarBean.IndicatorBean indicatorBean : response.getData().getRadar().getIndicator()){
                            String name = indicatorBean.getName();
                            // Names over 6 characters are cut to their first 6 plus "...", so a
                            // 10-character name becomes 6 characters and an ellipsis.
                            if (name.length()>6){
                                name = name.substring(0,6)+"...";
                            }
                            // Each label pairs the name with the value at that indicator's
                            // position, times 100, passed through FloatUtil.keepPoint2 and
                            // followed by "%", so 0.8 yields the formatted 80 with "%". The value
                            // list needs at least as many entries as the indicator list.
                            radarChartX.add(name+":"+ FloatUtil.keepPoint2(response.getData().getRadar().getValue().get(response.getData().getRadar().getIndicator().indexOf(indicatorBean))*100)+"%");
                        }
                        // The raw fractions are kept here, because setRadarChartData scales them
                        // to percentages itself.
                        radarChartY = response.getData().getRadar().getValue();
                        setRadarChartData(radarChart);
                    }
                    if (response.getData().getHorizBar() == null
                            || response.getData().getHorizBar().getItem() == null
                            || response.getData().getHorizBar().getValue() == null){
                        linear.removeAllViews();
                    }else {
                        // Old rows are removed first so that each response rebuilds the list
                        // instead of appending to it.
                        linear.removeAllViews();
                        // Rows are numbered from 1 and show the value at the same index as a
                        // percentage, so the value list needs at least as many entries as the item
                        // list.
                        for (int i = 0;i < response.getData().getHorizBar().getItem().size();i++){
                            KaopingItemView kaopingItemView = new KaopingItemView(mContext);
                            kaopingItemView.setmiaosu((i+1)+"."+response.getData().getHorizBar().getItem().get(i));
                            kaopingItemView.setDefen(FloatUtil.keepPoint2(response.getData().getHorizBar().getValue().get(i)*100)+"%");
                            // The first three rows get the top3 colour and the last row hides its
                            // separator line, so a single-item list is coloured and has no line.
                            if (i<3){
                                kaopingItemView.setColor(getColour(R.color.top3));
                            }
                            if (i == response.getData().getHorizBar().getItem().size()-1){
                                kaopingItemView.setLineViewVissable(false);
                            }
                            linear.addView(kaopingItemView);
                        }
                    }
                    if (response.getData().getQuestionBar() == null
                            || response.getData().getQuestionBar().getItem() == null
                            || response.getData().getQuestionBar().getValue() == null){
                        linear2.removeAllViews();
                    }else {
                        linear2.removeAllViews();
                        for (int i = 0;i < response.getData().getQuestionBar().getItem().size();i++){
                            KaopingItemView kaopingItemView = new KaopingItemView(mContext);
                            kaopingItemView.setmiaosu((i+1)+"."+response.getData().getQuestionBar().getItem().get(i));
                            // Unlike the first list, these values are shown unscaled, with the
                            // count-unit string appended.
                            kaopingItemView.setDefen(response.getData().getQuestionBar().getValue().get(i)+getString(R.string.text_count_ci));
                            if (i<3){
                                kaopingItemView.setColor(getColour(R.color.top3_2));
                            }
                            if (i==response.getData().getQuestionBar().getItem().size()-1){
                                kaopingItemView.setLineViewVissable(false);
                            }
                            linear2.addView(kaopingItemView);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onError(final String msg) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // On an error the data container is hidden, the placeholder is shown and the
                // presenter's message appears in a short toast.
                data.setVisibility(View.GONE);
                kongbai.setVisibility(View.VISIBLE);
                Toaster.showShort(mContext,msg);
            }
        });
    }

    /**
     * Sets the chart's fixed look once: no touch or rotation, a hidden legend and hidden y labels,
     * and a y axis from 0 to 100 that matches the percentage entries built in setRadarChartData.
     */
    private void configRadarChart(RadarChart mChart){
        mChart.setDescription("");//说明文字
        mChart.setRotationEnabled(false);//手势控制转动
        mChart.setTouchEnabled(false);//禁止点击效果
        mChart.setNoDataText(getString(R.string.chart_no_data));
        mChart.setWebLineWidth(1.5f);//网状线的宽度
        mChart.setWebColor(ContextCompat.getColor(GetApplicationKey.getApplication(),R.color.kao_defen_radaer_web));//网状线颜色
        mChart.setWebLineWidthInner(0f);//内网状线宽度
        mChart.setWebAlpha(100);//透明度
        mChart.setEnabled(false);
        mChart.getXAxis().setTextSize(9f);//坐标字体
        YAxis yAxis = mChart.getYAxis();
        yAxis.setLabelCount(6,false);
        yAxis.setDrawLabels(false);
        yAxis.setTextSize(15f);
        yAxis.setStartAtZero(true);//从0开始
        yAxis.setAxisMaxValue(100);//最大值
        Legend l = mChart.getLegend();//图标图例
        l.setEnabled(false);
    }
    private List<String> radarChartX;
    private List<Float> radarChartY;
    /**
     * Builds one filled data set from radarChartY and the labels from radarChartX. Entry i gets
     * its value times 100 and x index i, so 0.75 plots at 75 on the 0..100 axis and lines up with
     * label i. onSuccess must set both lists first, and invalidate redraws the chart with the new
     * data.
     */
    public void setRadarChartData(RadarChart mChart) {
        ArrayList<Entry> yVals1 = new ArrayList<Entry>();
        for (int i = 0; i < radarChartY.size(); i++) {
            yVals1.add(new Entry(radarChartY.get(i)*100, i));
        }
        ArrayList<String> xVals = new ArrayList<String>();
        for (int i = 0; i < radarChartX.size(); i++) {
            xVals.add(radarChartX.get(i));
        }
        RadarDataSet set1 = new RadarDataSet(yVals1, "Set 1");
        set1.setColor(getResources().getColor(R.color.kaopin_defen_regar_line));
        set1.setDrawFilled(true);
        set1.setFillColor(ContextCompat.getColor(GetApplicationKey.getApplication(),R.color.kaopin_defen_regar_fill));//填充色
        set1.setLineWidth(2f);//线宽度
        ArrayList<RadarDataSet> sets = new ArrayList<RadarDataSet>();
        sets.add(set1);
        RadarData data = new RadarData(xVals, sets);
        data.setValueTextSize(8f);
        data.setValueTextColor(ContextCompat.getColor(GetApplicationKey.getApplication(),R.color.msg_hasread));//数值字体颜色
        data.setDrawValues(false);
        mChart.setData(data);
        mChart.invalidate();
    }
}
