/*
 * Screen showing audience figures for one program: a total visitor count, the male and female
 * share, an age-split pie chart and a ranked list of stores. onCreate reads the program id, time
 * range and name from the launching Intent, binds the views, styles the chart and sends the
 * presenter two requests at once. The presenter answers through the View callbacks below. The age
 * callbacks fill the count, gender and age widgets and redraw the pie, and the store callbacks
 * rebuild the ranked list. Empty replies and failures show zeros or hide the affected section.
 */
package com.hikvision.ivms87a0.function.market_analisis.marketdetail;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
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
import com.hikvision.ivms87a0.function.login.bean.Spf_LoginInfo;
import com.hikvision.ivms87a0.function.market_analisis.bean.FetchAudienceAgeDistributionRes;
import com.hikvision.ivms87a0.function.market_analisis.bean.FetchProgramStorePageRes;
import com.hikvision.ivms87a0.widget.RoundRectView.RoundRectView;
import com.hikvision.ivms87a0.widget.horizontall_sort.MarketItemView;
import com.hikvision.ivms87a0.mvp.MVPBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class MarketDetailActivity extends MVPBaseActivity<MarketDetailContract.View, MarketDetailPresenter> implements MarketDetailContract.View {
    /**
     * These fields stay null until ButterKnife.bind in onCreate; MarketDetailActivity$$ViewBinder
     * assigns and clears them directly, so they cannot be private.
     */
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.mine_tb)
    Toolbar mineTb;
    @BindView(R.id.pieChart)
    PieChart pieChart;
    @BindView(R.id.keliu_count)
    TextView keliuCount;
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.text2)
    TextView text2;
    @BindView(R.id.text3)
    TextView text3;
    @BindView(R.id.text4)
    TextView text4;
    @BindView(R.id.nan_p)
    TextView nanP;
    @BindView(R.id.nv_p)
    TextView nvP;
    @BindView(R.id.R3)
    RelativeLayout R3;
    @BindView(R.id.roundView)
    RoundRectView roundView;
    @BindView(R.id.list)
    LinearLayout list;
    @BindView(R.id.all_jiemu)
    LinearLayout allJiemu;
    //节目id
    String pubProramId;
    //日期，时间段
    String searchTime;
    //名称
    String ProgramName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras are read before the layout is set; a missing extra comes back as null and is
        // passed on as is to the title and to both requests.
        pubProramId = getIntent().getStringExtra("pubProramId");
        searchTime = getIntent().getStringExtra("searchTime");
        ProgramName = getIntent().getStringExtra("ProgramName");
        setContentView(R.layout.marketdetail_act);
        // Binding must follow setContentView, because the views are looked up in the content just
        // set, and must precede every widget use below.
        ButterKnife.bind(this);
        title.setText(ProgramName);
        setCustomToolbar(mineTb);
        configPieChart(pieChart);
        // Both requests start together, and each of the four callbacks calls hideWait, so hideWait
        // runs once per reply.
        showWait();
        mPresenter.fetchAudienceAgeDistribution(Spf_LoginInfo.getUserId(this), pubProramId, searchTime);
        // Requests page 1 of the store list with a page size of 5.
        mPresenter.fetchProgramStorePage(1, 5, Spf_LoginInfo.getUserId(this), pubProramId, searchTime);
    }

    /**
     * 客户统计圆圈背景图类
     *
     * @param chart
     */
    private void configPieChart(PieChart chart) {
        // The info paint's text size is raised to 30 before the paint is stored back on the chart.
        Paint paint = chart.getPaint(Chart.PAINT_INFO);
        paint.setTextSize(30);
        chart.setPaint(paint, 7);
        chart.setNoDataText("");//没有数据时显示的文字
        chart.setDescription(""); // 互动说明
        chart.setRotationEnabled(false);//是否可以手动旋转
        chart.setRotationAngle(0); // 设置起始角度
        chart.setTouchEnabled(false); // 设置是否可以触摸
        chart.setDragDecelerationEnabled(false);//手指抬起时图表立即停止
        chart.setDrawHoleEnabled(true);// 是否显示中间的洞
        chart.setHoleColor(getResources().getColor(R.color.transparent)); // 中间洞的颜色
        // The hole radius is a percentage of the chart radius, so the coloured ring is about a
        // third of the radius thick.
        chart.setHoleRadius(66.6f);
        chart.setHoleColorTransparent(true);
        chart.setDrawCenterText(true);  //饼状图中间可以添加文字
        chart.setSelected(false);
        chart.setCenterText(""); // 饼状图中间的文字
    }

    //刷新年龄分布饼图数据
    private void refreshThridChartData(PieChart chart, float data1, float data2, float data3, float data4) {
        // Builds a four-slice pie in which x label i, Entry index i and colour i describe the same
        // slice, in the order elder, middle, youth, child, so the arguments data1 to data4 must
        // follow that order.
        List<String> xVals = new ArrayList<>();
        xVals.add("老年");
        xVals.add("中年");
        xVals.add("青年");
        xVals.add("少年");
        List<Entry> yVals = new ArrayList<Entry>();
        yVals.add(new Entry(data1, 0));
        yVals.add(new Entry(data2, 1));
        yVals.add(new Entry(data3, 2));
        yVals.add(new Entry(data4, 3));
        PieDataSet mPieDataSet = new PieDataSet(yVals, "");
        mPieDataSet.setSliceSpace(0f);  // 饼块之间的间隙
        mPieDataSet.setSelectionShift(0f); //如果此饼点击被选择，它将被移出中心的距离。
        mPieDataSet.setColors(new int[]{
                getResources().getColor(R.color.cusomer_analysis_point2),
                getResources().getColor(R.color.cusomer_analysis_point1),
                getResources().getColor(R.color.cusomer_analysis_point4),
                getResources().getColor(R.color.cusomer_analysis_point3)
        });  //颜色
        // Values, slice text and legend are all hidden, so the numbers appear only in the text
        // fields beside the chart.
        mPieDataSet.setDrawValues(false); // 不显示数值
        PieData mPieData = new PieData(xVals, mPieDataSet);
        chart.setDrawSliceText(false);// 是否在饼状图上添加实体的文本
        chart.getLegend().setEnabled(false); // 饼图图例
        chart.setData(mPieData);
        chart.invalidate();
    }


    @Override
    public void fetchAudienceAgeDistributionSuccess(FetchAudienceAgeDistributionRes res) {
        hideWait();
        // A null reply or null data takes the zeroed branch at the bottom, which leaves keliuCount
        // showing its previous text.
        if (res != null && res.getData() != null) {
            keliuCount.setText("" + res.getData().getTotalCount());
            // When the male and female counts sum to zero the rates are not used: the gender ring
            // is hidden and every label and slice shows zero.
            if (res.getData().getMaleCount() + res.getData().getFemaleCount() == 0) {
                roundView.setVisibility(View.GONE);
                nanP.setText(getString(R.string.stringValue193) + " " + "0%");
                nvP.setText("0%" + " " + getString(R.string.stringValue194));
                text1.setText(getText(R.string.customerdetail_oldman) + "0%");
                text2.setText(getText(R.string.customerdetail_yung_man) + "0%");
                text3.setText(getText(R.string.customerdetail_mid_man) + "0%");
                text4.setText(getText(R.string.customerdetail_you_man) + "0%");
                refreshThridChartData(pieChart, 0, 0, 0, 0);
            } else {
                roundView.setVisibility(View.VISIBLE);
                // Rates are fractions; for example, a male rate of 0.6 gives setPercentage(60.0)
                // and the label 60%.
                roundView.setPercentage(res.getData().getMaleRate() * 100);
                // The int cast truncates rather than rounds, so 0.456 shows as 45%, and the shown
                // percentages can add up to less than 100.
                nanP.setText(getString(R.string.stringValue193) + " " + (int) (res.getData().getMaleRate() * 100) + "%");
                nvP.setText((int) (res.getData().getFemaleRate() * 100) + "%" + " " + getString(R.string.stringValue194));
                // text1 shows the elder rate, text2 youth, text3 middle and text4 child, while the
                // pie receives elder, middle, youth, child to match its labels.
                text1.setText("" + getText(R.string.customerdetail_oldman) + (int) (res.getData().getElderRate() * 100) + "%");
                text2.setText("" + getText(R.string.customerdetail_yung_man) + (int) (res.getData().getYouthRate() * 100) + "%");
                text3.setText("" + getText(R.string.customerdetail_mid_man) + (int) (res.getData().getMiddleRate() * 100) + "%");
                text4.setText("" + getText(R.string.customerdetail_you_man) + (int) (res.getData().getChildRate() * 100) + "%");
                refreshThridChartData(pieChart, res.getData().getElderRate(), res.getData().getMiddleRate(), res.getData().getYouthRate(), res.getData().getChildRate());
            }
        } else {
            roundView.setVisibility(View.GONE);
            nanP.setText(getString(R.string.stringValue193) + " " + "0%");
            nvP.setText("0%" + " " + getString(R.string.stringValue194));
            text1.setText(getText(R.string.customerdetail_oldman) + "0%");
            text2.setText(getText(R.string.customerdetail_yung_man) + "0%");
            text3.setText(getText(R.string.customerdetail_mid_man) + "0%");
            text4.setText(getText(R.string.customerdetail_you_man) + "0%");
            refreshThridChartData(pieChart, 0, 0, 0, 0);
        }
    }

    /**
     * Shows the same zeroed state as an empty reply but also sets the count to 0, then hides the
     * wait indicator and shows msg as a short toast.
     */
    @Override
    public void fetchAudienceAgeDistributionError(String msg) {
        roundView.setVisibility(View.GONE);
        nanP.setText(getString(R.string.stringValue193) + " " + "0%");
        nvP.setText("0%" + " " + getString(R.string.stringValue194));
        keliuCount.setText("0");
        text1.setText(getText(R.string.customerdetail_oldman) + "0%");
        text2.setText(getText(R.string.customerdetail_yung_man) + "0%");
        text3.setText(getText(R.string.customerdetail_mid_man) + "0%");
        text4.setText(getText(R.string.customerdetail_you_man) + "0%");
        refreshThridChartData(pieChart, 0, 0, 0, 0);
        hideWait();
        toastShort(msg);
    }


    /**
     * Rebuilds the store ranking from scratch; a null reply, null data, null rows or an empty row
     * list hides the whole section.
     */
    @Override
    public void fetchProgramStorePageSuccess(FetchProgramStorePageRes fetchProgramStorePageRes) {
        hideWait();
        if (fetchProgramStorePageRes != null && fetchProgramStorePageRes.getData() != null && fetchProgramStorePageRes.getData().getRows() != null && fetchProgramStorePageRes.getData().getRows().size() > 0) {
            allJiemu.setVisibility(View.VISIBLE);
            // Old rows are removed first, so a repeated reply replaces the list instead of
            // appending to it.
            list.removeAllViews();
            FetchProgramStorePageRes.DataBean.RowsBean rowsBean;
            for (int i = 0; i < fetchProgramStorePageRes.getData().getRows().size(); i++) {
                rowsBean = fetchProgramStorePageRes.getData().getRows().get(i);
                MarketItemView kaopingItemView = new MarketItemView(mContext);
                // i + 1 is added as an int before the string join, so the first row reads 1.
                // followed by the store name.
                kaopingItemView.setmiaosu(i + 1 + "." + rowsBean.getStoreName());
                kaopingItemView.setColor(getColour(R.color.top3_3));
                kaopingItemView.setDefen(rowsBean.getAudienceCount() + "");
                // Only the last row gets setLineViewVissable(false); every other row keeps its
                // default.
                if (i == fetchProgramStorePageRes.getData().getRows().size() - 1) {
                    kaopingItemView.setLineViewVissable(false);
                }
                list.addView(kaopingItemView);
            }
        } else {
            allJiemu.setVisibility(View.GONE);
            list.removeAllViews();
        }
    }

    /**
     * Hides and empties the store section, then hides the wait indicator and toasts msg.
     */
    @Override
    public void fetchProgramStorePageError(String msg) {
        allJiemu.setVisibility(View.GONE);
        list.removeAllViews();
        hideWait();
        toastShort(msg);
    }
}
