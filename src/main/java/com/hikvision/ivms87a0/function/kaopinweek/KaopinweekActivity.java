/*
 * Shows one store's weekly evaluation report: the score, score and problem ranks, rectification
 * progress, a bar chart of recent weeks and a ranked list of problems. onCreate reads the store id
 * and name from the intent, binds the views, sets up the chart and the current week, and then
 * getData sends three presenter requests for that week's date range. Each answer comes back
 * through its own success or error callback, which fills only its part of the screen. Picking
 * another week in WeekPickDialog goes through timeDialogOk, which recomputes the selected Week and
 * reloads all three parts. The problem list is shown five rows at a time from questionListBeen,
 * and the showMore button adds further rows.
 */
package com.hikvision.ivms87a0.function.kaopinweek;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.XAxis;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.application.RoboApp;
import com.hikvision.ivms87a0.function.find.view.data.ChartFormat;
import com.hikvision.ivms87a0.function.find.view.data.FormatTime;
import com.hikvision.ivms87a0.function.find.view.data.Week;
import com.hikvision.ivms87a0.function.find.view.data.WeekDate;
import com.hikvision.ivms87a0.function.find.view.data.WeekPickDialog;
import com.hikvision.ivms87a0.function.kaopinweek.bean.QueryWeeklyQuestionReportReq;
import com.hikvision.ivms87a0.function.kaopinweek.bean.QueryWeeklyQuestionReportRes;
import com.hikvision.ivms87a0.function.kaopinweek.bean.QueryWeeklyRecentReportReq;
import com.hikvision.ivms87a0.function.kaopinweek.bean.QueryWeeklyRecentReportRes;
import com.hikvision.ivms87a0.function.kaopinweek.bean.QueryWeeklyReportReq;
import com.hikvision.ivms87a0.function.kaopinweek.bean.QueryWeeklyReportRes;
import com.hikvision.ivms87a0.function.login.bean.Spf_LoginInfo;
import com.hikvision.ivms87a0.mvp.MVPBaseActivity;
import com.hikvision.ivms87a0.util.DateUtil;
import com.hikvision.ivms87a0.util.FloatUtil;
import com.hikvision.ivms87a0.widget.horizontall_sort.KaopingItemView;
import com.hikvision.ivms87a0.widget.horizontall_sort.StripView2;
import com.hikvision.ivms87a0.widget.scrollview.Scroll4CallBackView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * @Description:考评周报
 */
public class KaopinweekActivity extends MVPBaseActivity<KaopinweekContract.View, KaopinweekPresenter> implements KaopinweekContract.View {

    @BindView(R.id.alarm_title)
    TextView alarmTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iamge)
    ImageView iamge;
    @BindView(R.id.t1)
    TextView t1;
    @BindView(R.id.r1)
    RelativeLayout r1;
    @BindView(R.id.iamge2)
    ImageView iamge2;
    @BindView(R.id.t2)
    TextView t2;
    @BindView(R.id.t22)
    TextView t22;
    @BindView(R.id.linear2)
    LinearLayout linear2;
    @BindView(R.id.r2)
    RelativeLayout r2;
    @BindView(R.id.defenpaiming)
    TextView defenpaiming;
    @BindView(R.id.defenpaimingmiaosu)
    TextView defenpaimingmiaosu;
    @BindView(R.id.wentipaiming)
    TextView wentipaiming;
    @BindView(R.id.wentipaimingmiaosu)
    TextView wentipaimingmiaosu;
    @BindView(R.id.weichuli)
    TextView weichuli;
    @BindView(R.id.quanbuzhengai)
    TextView quanbuzhengai;
    @BindView(R.id.stripView2)
    StripView2 stripView2;
    @BindView(R.id.scrollView)
    Scroll4CallBackView scrollView;
    @BindView(R.id.header)
    LinearLayout header;
    @BindView(R.id.storeName)
    TextView storeNameT;
    @BindView(R.id.score_count)
    TextView scoreCount;
    @BindView(R.id.score)
    TextView scorE;
    @BindView(R.id.vissable_header)
    RelativeLayout vissableHeader;
    @BindView(R.id.ll1)
    LinearLayout ll1;
    @BindView(R.id.ll2)
    LinearLayout ll2;
    @BindView(R.id.cir_text)
    TextView cirText;
    @BindView(R.id.showMore)
    TextView showMore;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.paiText)
    TextView paiText;
    @BindView(R.id.defenText)
    TextView defenText;
    @BindView(R.id.selectTime)
    LinearLayout selectTime;
    @BindView(R.id.questionListLinearLayout)
    LinearLayout questionListLinearLayout;
    @BindView(R.id.mBarChart)
    BarChart mBarChart;

    /**
     * Recreated each time the selector opens, so this field only ever refers to the most recent
     * dialog.
     */
    WeekPickDialog mWeekPickDialog;

    /**
     * Selected date with a 1-based month, so January is 1; updateTimeView derives mCurWeek and
     * mWeekIndex from these three values.
     */
    private int mYear, mMonthOfYear, mDayOfMonth;
    private Week mCurWeek;
    /**
     * Index of the selected week within mYear as reported by WeekDate. It is compared with
     * firstIndex to pick the this-week label, and it is passed to the dialog to preselect a week.
     */
    private int mWeekIndex;

    private int firstIndex;// 表示本周的下标
    private Week firstWeek;// 表示本周的所在范围
    /**
     * Both values come from the launching intent; storeId is sent with every request, and
     * storeName fills the header and the toolbar title.
     */
    String storeId;
    String storeName;//门店名字

    /**
     * Full problem list from the last question response that contained one, or null when that
     * response had no list; onShowMoreClicked pages through it.
     */
    List<QueryWeeklyQuestionReportRes.DataBean.QuestionsBean> questionListBeen;
    /**
     * Total reported by the server; while it is zero, onShowMoreClicked adds nothing.
     */
    int questionTotalNum;
    private Calendar mCalendar = Calendar.getInstance();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        storeId = getIntent().getStringExtra("STORE_ID");
        storeName = getIntent().getStringExtra("STORE_NAME");
        setContentView(R.layout.kaopinweek_act);
        // Binding has to follow setContentView, because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        storeNameT.setText(storeName);
        alarmTitle.setText(storeName);
        setCustomToolbar(toolbar);
        stripView2.setPercentage(90);
        // Posted so it runs after the first layout pass, when header.getHeight() returns the
        // measured height rather than 0; the scroll view uses that height as its hide threshold.
        header.post(new Runnable() {
            @Override
            public void run() {
                scrollView.setTranslucentListener(new Scroll4CallBackView.TranslucentListener() {
                    @Override
                    public void onHide(boolean hide) {
                        // Once the user scrolls past the header, vissableHeader replaces the
                        // toolbar title; scrolling back restores the title and hides the bar
                        // again.
                        if (hide) {
                            alarmTitle.setVisibility(View.GONE);
                            vissableHeader.setVisibility(View.VISIBLE);
                        } else {
                            alarmTitle.setVisibility(View.VISIBLE);
                            vissableHeader.setVisibility(View.GONE);
                        }
                    }
                }, header.getHeight());
            }
        });
        // Order matters here. initNowTime sets today's date and firstIndex, updateTimeView turns
        // that date into mCurWeek, and the request range below is read from mCurWeek.
        intBarChat();
        initNowTime();
        updateTimeView();
        // The start date is formatted from the week's start time, and the end date is computed
        // from that formatted start, so all three requests share one range.
        long start = mCurWeek.getStartTime();
        getData(FormatTime.formatStartTime(1, start), FormatTime.calEndTime(1,FormatTime.formatStartTime(1, start)));

    }




    private void intBarChat() {
        // The info paint is the one MPAndroidChart uses for text such as the no-data message set
        // below, and enlarging it makes that empty state readable.
        Paint mPaint = mBarChart.getPaint(Chart.PAINT_INFO);
        // Every chart setting in this block depends on the info paint, so if the chart returns
        // null for it, none of the styling below is applied.
        if (mPaint != null) {
            if (mPaint != null) {
                mPaint.setTextSize(50);
            }
            mBarChart.setHighlightPerDragEnabled(false);
            mBarChart.setPaint(mPaint, Chart.PAINT_INFO);
            mBarChart.setNoDataText(getString(R.string.chart_no_data));
            // An empty description keeps the chart from drawing its default description text.
            mBarChart.setDescription("");
            mBarChart.setTouchEnabled(true);
            mBarChart.setScaleEnabled(false);
            mBarChart.setPinchZoom(false);
            mBarChart.setDrawBarShadow(false);
            mBarChart.setGridBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent));
            // 左侧Y轴
            mBarChart.getAxisLeft().setEnabled(false);
            // 右侧Y轴
            mBarChart.getAxisRight().setEnabled(false);
            XAxis mXAxis = mBarChart.getXAxis();
            mXAxis.setPosition(XAxis.XAxisPosition.BOTTOM);// x轴 在底部
            mXAxis.setDrawGridLines(false);
            mXAxis.setDrawAxisLine(false);
            mXAxis.setTextColor(ContextCompat.getColor(mContext, R.color.mColor_black));
            mXAxis.setTextSize(10);
            mXAxis.setSpaceBetweenLabels(5);// X轴坐标之间的最小间隔 表示几个点显示一下X轴坐标
        }


    }

    /**
     * 刷新考评周报最近几周柱状图
     */
    private void refreshFourthChartData(BarChart mBarChart, List<String> xVals, List<Integer> yVals) {
        // All data binding and styling is delegated to ChartFormat.resetBarChartNew; xVals and
        // yVals are built together, one label for each bar, and are paired by index.
        ChartFormat.resetBarChartNew(mBarChart, xVals, yVals);
    }

    /**
     * 显示选择日期的dialog
     */
    private void showWeekPickDialog() {

        // Resets mYear to the current year and refreshes firstIndex before the dialog is built.
        // mWeekIndex is left as it is, so the last chosen week is the one preselected.
        initNowTime();
        mWeekPickDialog = new WeekPickDialog(mContext, mYear);
        mWeekPickDialog.setCanceledOnTouchOutside(true);
        mWeekPickDialog.setOnOkClickListener(new WeekPickDialog.OnOkClickListener() {

            @Override
            public void onOkClick(String strTime, Week week) {
                // A null week is ignored and the dialog stays open; only a real choice closes it
                // and reloads the data.
                if (week != null) {
                    // Only the week's first day is passed on, and updateTimeView maps that day
                    // back to the whole week.
                    timeDialogOk(week.getYearStart(), week.getMonthStart(), week.getDayStart());
                    mWeekPickDialog.dismiss();
                }
            }
        });
        // Anchors the dialog to the bottom of the screen and widens it to the full screen width
        // from the app's screen helper.
        Window dialogWindow = mWeekPickDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM);
        lp.width = RoboApp.getInstance().getScreenInitControl().getScreenWidth();// 宽度
        dialogWindow.setAttributes(lp);
        mWeekPickDialog.show();
        mWeekPickDialog.setIndexWeek(mWeekIndex);

    }

    /**
     * Stores the picked date, recomputes mCurWeek and the label, then requests all three reports
     * for the new week.
     */
    private void timeDialogOk(int year, int monthOfYear, int dayOfMonth) {
        mYear = year;
        mMonthOfYear = monthOfYear;
        mDayOfMonth = dayOfMonth;
        updateTimeView();
        mCalendar.set(Calendar.YEAR, year);
        mCalendar.set(Calendar.MONTH, monthOfYear - 1);
        mCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        // updateTimeView has just replaced mCurWeek. If the picked date could not be turned into a
        // Date, mCurWeek still holds the previous week, and that week's range is requested again.
        long start = mCurWeek.getStartTime();
        getData(FormatTime.formatStartTime(1, start), FormatTime.calEndTime(1,FormatTime.formatStartTime(1, start)));
    }

    /**
     * 请求网络数据
     */
    private void getData(String startDate, String endDate) {
        // All three requests carry the same store, user and range. Their results return through
        // separate callbacks, and each callback updates only its own views.
        String userId = Spf_LoginInfo.getUserId(this);
        QueryWeeklyReportReq fetchCommentWeekReq = new QueryWeeklyReportReq();
        fetchCommentWeekReq.setStoreId(storeId);
        fetchCommentWeekReq.setUserId(userId);
        fetchCommentWeekReq.setStartDate(startDate);
        fetchCommentWeekReq.setEndDate(endDate);
        mPresenter.queryWeeklyReport(fetchCommentWeekReq);

        QueryWeeklyRecentReportReq queryWeeklyRecentReportReq = new QueryWeeklyRecentReportReq();
        queryWeeklyRecentReportReq.setStoreId(storeId);
        queryWeeklyRecentReportReq.setUserId(userId);
        queryWeeklyRecentReportReq.setStartDate(startDate);
        queryWeeklyRecentReportReq.setEndDate(endDate);
        mPresenter.queryWeeklyRecentReport(queryWeeklyRecentReportReq);


        QueryWeeklyQuestionReportReq queryWeeklyQuestionReportReq = new QueryWeeklyQuestionReportReq();
        queryWeeklyQuestionReportReq.setStoreId(storeId);
        queryWeeklyQuestionReportReq.setUserId(userId);
        queryWeeklyQuestionReportReq.setStartDate(startDate);
        queryWeeklyQuestionReportReq.setEndDate(endDate);
        // Asks for up to 999 problems from offset 0 in a single call; the paging by five rows is
        // done locally from the stored list.
        queryWeeklyQuestionReportReq.setSize(999);
        queryWeeklyQuestionReportReq.setFrom(0);
        mPresenter.queryWeeklyQuestionReport(queryWeeklyQuestionReportReq);



    }

    /**
     * Builds the week table for mYear and finds the selected date in it. Example: if today falls
     * in week 20 and the picked date is also in week 20, mWeekIndex equals firstIndex and the
     * label reads this week. A date in any other week shows the week's start year, a dot and its
     * week string.
     */
    private void updateTimeView() {
        WeekDate mWeekDate = new WeekDate(mYear);
        mWeekDate.initDate();
        Date date = DateUtil.getDateFromString(mYear, mMonthOfYear, mDayOfMonth);
        // If the date cannot be built, mCurWeek, mWeekIndex and the label all stay unchanged.
        if (date != null) {
            long dateLong = date.getTime();
            mCurWeek = mWeekDate.getWeekByDate(dateLong);
            mWeekIndex = mWeekDate.getWeekIndexByDate(dateLong);
            if (mWeekIndex == firstIndex) {
                time.setText(R.string.this_week);
            } else if (mCurWeek != null) {
                time.setText(mCurWeek.getYearStart() + "." + mCurWeek.getWeekStr());
            } else {
                time.setText(R.string.text_local_time_error);
            }

        }
    }

    /***
     * 得到 当前 时期的 年月日
     */
    private void initNowTime() {
        // The locale sets calendar rules such as the first day of the week, independently of the
        // device locale.
        mCalendar = Calendar.getInstance(Locale.CHINA);
        mYear = mCalendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so one is added to match the 1-based month used elsewhere;
        // for example, May reads 4 and becomes 5.
        mMonthOfYear = mCalendar.get(Calendar.MONTH) + 1;
        mDayOfMonth = mCalendar.get(Calendar.DAY_OF_MONTH);
        WeekDate mWeekDate = new WeekDate(mYear);
        mWeekDate.initDate();
        Date date = DateUtil.getDateFromString(mYear, mMonthOfYear, mDayOfMonth);
        if (date != null) {
            long dateLong = date.getTime();
            // firstWeek and firstIndex mark today's week, and they keep their last values if the
            // date cannot be built.
            firstWeek = mWeekDate.getWeekByDate(dateLong);
            firstIndex = mWeekDate.getWeekIndexByDate(dateLong);
        }

    }
    /**
     * Removes the scroll listener registered in onCreate, whose callback refers to this activity's
     * views.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        scrollView.removeTranslucentListener();
    }


    @OnClick(R.id.selectTime)
    public void onSelectClicked() {
        showWeekPickDialog();
    }


    @OnClick(R.id.showMore)
    public void onShowMoreClicked() {
        // There is nothing to page until a question response containing a list has arrived.
        if (questionListBeen == null) {
            return;
        }

        if (questionTotalNum != 0) {
            // The number of rows already shown doubles as the index of the next problem to add.
            int c = linear2.getChildCount();
            // With more than five problems left, the next five are added and the button stays.
            // Example: with 12 problems, the first click sees 5 shown and 7 left, so it adds rows
            // 6 to 10. The second click sees 10 shown and 2 left, adds rows 11 and 12, and hides
            // the button. With exactly 10 problems, the first click sees 5 left, adds all of them
            // and hides the button.
            if (questionListBeen.size() - c > 5) {
                for (int i = c; i < c + 5; i++) {
                    QueryWeeklyQuestionReportRes.DataBean.QuestionsBean questionListBean = questionListBeen.get(i);
                    KaopingItemView kaopingItemView = new KaopingItemView(mContext);
                    kaopingItemView.setLineViewVissable(true);
                    // The rate is a fraction: it is multiplied by 100 and passed with 1 to
                    // FloatUtil.keepPointNum, then followed by the count and the unit string.
                    // Every row added on this path uses the plain item colour.
                    kaopingItemView.setDefen(FloatUtil.keepPointNum(questionListBean.getRate() * 100,1) + "%" + "    " + questionListBean.getCount() + getString(R.string.text_jian));
                    kaopingItemView.setmiaosu(i + 1 + "." + questionListBean.getQuestionName());
                    kaopingItemView.setColor(getColour(R.color.kaopin_item_text));
                    linear2.addView(kaopingItemView);
                }
                showMore.setVisibility(View.VISIBLE);
            } else {
                for (int i = c; i < questionListBeen.size(); i++) {
                    QueryWeeklyQuestionReportRes.DataBean.QuestionsBean questionListBean = questionListBeen.get(i);
                    KaopingItemView kaopingItemView = new KaopingItemView(mContext);
                    kaopingItemView.setLineViewVissable(true);
                    kaopingItemView.setDefen(FloatUtil.keepPointNum(questionListBean.getRate() * 100,1) + "%" + "    " + questionListBean.getCount() + getString(R.string.text_jian));
                    kaopingItemView.setmiaosu(i + 1 + "." + questionListBean.getQuestionName());
                    kaopingItemView.setColor(getColour(R.color.kaopin_item_text));
                    linear2.addView(kaopingItemView);

                }
                showMore.setVisibility(View.GONE);
            }
        }
    }

    /**
     * If the response or its data is missing, nothing on screen changes, so the previous week's
     * values remain visible.
     */
    @Override
    public void queryWeeklyReportSuccess(QueryWeeklyReportRes fetchCommentWeekRes) {
        if (fetchCommentWeekRes == null || fetchCommentWeekRes.getData() == null) {
            return;
        }
        // When there is no score, the text depends on rectification: none needed (null or 0) shows
        // the no-evaluation text, and anything else shows the no-score text.
        if (fetchCommentWeekRes.getData().getEvaluationScore() != null) {
            scoreCount.setText(fetchCommentWeekRes.getData().getEvaluationScore() + getString(R.string.text_fen));
            scorE.setText(fetchCommentWeekRes.getData().getEvaluationScore() + "");
        } else {
            if (fetchCommentWeekRes.getData().getInspectionNeedRectifyTimes() == null || fetchCommentWeekRes.getData().getInspectionNeedRectifyTimes() == 0) {//无需整改
                scoreCount.setText(R.string.week_no_kaopin);
                scorE.setText(R.string.week_no_kaopin);
            } else {
                scoreCount.setText(R.string.week_no_score);// 无评分
                scorE.setText(R.string.week_no_score);
            }
        }

        //无得分排名、问题排名和整改数据时隐藏问题列表
        if(fetchCommentWeekRes.getData().getScoreRank()==null&&fetchCommentWeekRes.getData().getQuestionRank()==null&&fetchCommentWeekRes.getData().getInspectionNeedRectifyTimes()==null){

            questionListLinearLayout.setVisibility(View.GONE);
        }else {
            questionListLinearLayout.setVisibility(View.VISIBLE);

            if(fetchCommentWeekRes.getData().getScoreRank()!=null){
                cirText.setText(fetchCommentWeekRes.getData().getScoreRank() + "");
                defenpaiming.setText(fetchCommentWeekRes.getData().getScoreRank() + "" );
                // The over-rate is a fraction truncated to a whole percent, so 0.876 becomes 87%,
                // which is inserted into the text_chaoguo template.
                defenpaimingmiaosu.setText(getString(R.string.text_chaoguo,((int)(fetchCommentWeekRes.getData().getScoreOverRate() * 100)) + "%" ));
                defenpaiming.setVisibility(View.VISIBLE);
                defenpaimingmiaosu.setVisibility(View.VISIBLE);
                defenText.setVisibility(View.VISIBLE);
            }else {
                // Without a score rank, the circle still shows 0 while the rank rows are hidden.
                cirText.setText(0 + "");
                defenpaiming.setVisibility(View.GONE);
                defenpaimingmiaosu.setVisibility(View.GONE);
                defenText.setVisibility(View.GONE);
            }

            if(fetchCommentWeekRes.getData().getQuestionRank()!=null){
                paiText.setVisibility(View.VISIBLE);
                wentipaimingmiaosu.setVisibility(View.VISIBLE);
                wentipaiming.setVisibility(View.VISIBLE);

                wentipaiming.setText(fetchCommentWeekRes.getData().getQuestionRank()+"");
                // The problem over-rate is truncated the same way and inserted into the
                // text_shaoyu template.
                wentipaimingmiaosu.setText(getString(R.string.text_shaoyu, ((int)(fetchCommentWeekRes.getData().getQuestionOverRate() * 100)) + "%"));
            }else{

                paiText.setVisibility(View.GONE);
                wentipaimingmiaosu.setVisibility(View.GONE);
                wentipaiming.setVisibility(View.GONE);


            }

            if (fetchCommentWeekRes.getData().getInspectionNeedRectifyTimes() != null) {
            // The unhandled count is needed minus completed; for example, 8 needed and 6 completed
            // shows 2 out of 8.
            weichuli.setText((fetchCommentWeekRes.getData().getInspectionNeedRectifyTimes() -
                    fetchCommentWeekRes.getData().getInspectionRectifyCompleteTimes()) + "");
            quanbuzhengai.setText("" + fetchCommentWeekRes.getData().getInspectionNeedRectifyTimes());

            // The bar shows the unhandled share: 8 needed and 6 completed gives (8 - 6) * 100.0 /
            // 8 = 25. A zero total is set directly to 0 so the division below never divides by
            // zero.
            if (fetchCommentWeekRes.getData().getInspectionNeedRectifyTimes() == 0) {//无需整改
                stripView2.setPercentage(0);
            } else {
                //计算百分比
                stripView2.setPercentage(((fetchCommentWeekRes.getData().getInspectionNeedRectifyTimes() -
                        fetchCommentWeekRes.getData().getInspectionRectifyCompleteTimes()) * 100.0F) /
                        fetchCommentWeekRes.getData().getInspectionNeedRectifyTimes());
            }
            }
        }
    }

    /**
     * Only shows a toast; the score and rank views keep whatever the last successful response
     * wrote.
     */
    @Override
    public void queryWeeklyReportError(String msg) {

        toastShort(msg);
    }

    @Override
    public void queryWeeklyRecentReportSuccess(QueryWeeklyRecentReportRes fetchCommentWeekRes) {
        // The chart gets one bar per returned week, labelled with year and week. An empty list
        // or null list clears it.
        if (fetchCommentWeekRes.getData().getWeeklyQuestions() != null) {
            List<String> xVals = new ArrayList<>();
            List<Integer> yVals = new ArrayList<>();
            for (QueryWeeklyRecentReportRes.DataBean.WeeklyQuestionsBean questionWeekListBean : fetchCommentWeekRes.getData().getWeeklyQuestions()) {
                // Each label joins the year, the year unit string, the week number and the week
                // unit string.
                xVals.add(questionWeekListBean.getYear() + getString(R.string.text_year) + questionWeekListBean.getWeek() + getString(R.string.text_week));
                yVals.add(questionWeekListBean.getQuestionCount());
            }
            if (xVals.size() != 0 && yVals.size() != 0) {
                refreshFourthChartData(mBarChart, xVals, yVals);
            } else {
                mBarChart.clear();
            }

        } else {
            mBarChart.clear();
        }
    }

    /**
     * Clearing the chart stops it from showing the previous week's bars after a failed request.
     */
    @Override
    public void queryWeeklyRecentReportError(String msg) {

        toastShort(msg);
        mBarChart.clear();
    }

    @Override
    public void queryWeeklyQuestionReportSuccess(QueryWeeklyQuestionReportRes fetchCommentWeekRes) {
        // Old rows are removed first, so every response replaces the list instead of adding to it.
        linear2.removeAllViews();
        if (fetchCommentWeekRes.getData().getQuestions() != null) {
            // The full list is kept for onShowMoreClicked, and only the first rows are built here.
            questionListBeen = fetchCommentWeekRes.getData().getQuestions();
            questionTotalNum = fetchCommentWeekRes.getData().getQuestionTotalCount();
            t22.setText("(" + fetchCommentWeekRes.getData().getQuestionTotalCount() + ")");

            // With a total of zero or less, no rows are added even if the list is non-empty.
            if (fetchCommentWeekRes.getData().getQuestionTotalCount() > 0) {
                // More than five problems shows the first five and the button; five or fewer shows
                // them all and hides the button.
                if (fetchCommentWeekRes.getData().getQuestions().size() > 5) {
                    showMore.setVisibility(View.VISIBLE);
                    //只显示些前五
                    for (int i = 0; i < 5; i++) {
                        QueryWeeklyQuestionReportRes.DataBean.QuestionsBean questionListBean = fetchCommentWeekRes.getData().getQuestions().get(i);
                        KaopingItemView kaopingItemView = new KaopingItemView(mContext);
                        kaopingItemView.setLineViewVissable(true);
                        kaopingItemView.setDefen(FloatUtil.keepPointNum(questionListBean.getRate() * 100,1) + "%" + "    " + questionListBean.getCount() + getString(R.string.text_jian));
                        kaopingItemView.setmiaosu(i + 1 + "." + questionListBean.getQuestionName());
                        // The top three rows get the highlight colour; rows 4 and 5, and any rows
                        // added later, use the plain colour.
                        if (i < 3) {//前三条特殊颜色处理
                            kaopingItemView.setColor(getColour(R.color.kaopin_week));
                        } else {
                            kaopingItemView.setColor(getColour(R.color.kaopin_item_text));
                        }
                        linear2.addView(kaopingItemView);

                    }
                } else {
                    showMore.setVisibility(View.GONE);
                    for (int i = 0; i < fetchCommentWeekRes.getData().getQuestions().size(); i++) {
                        QueryWeeklyQuestionReportRes.DataBean.QuestionsBean questionListBean = fetchCommentWeekRes.getData().getQuestions().get(i);
                        KaopingItemView kaopingItemView = new KaopingItemView(mContext);
                        kaopingItemView.setLineViewVissable(true);
                        kaopingItemView.setDefen(FloatUtil.keepPointNum(questionListBean.getRate() * 100,1) + "%" + "    " + questionListBean.getCount() + getString(R.string.text_jian));
                        kaopingItemView.setmiaosu(i + 1 + "." + questionListBean.getQuestionName());
                        if (i < 3) {//前三条特殊颜色处理
                            kaopingItemView.setColor(getColour(R.color.kaopin_week));
                        } else {
                            kaopingItemView.setColor(getColour(R.color.kaopin_item_text));
                        }
                        linear2.addView(kaopingItemView);
                    }
                }

            }
        } else {
            // A response without a list resets the paging state, so a later showMore click returns
            // at once; the rows were already removed above.
            questionListBeen = null;
            questionTotalNum = 0;
            showMore.setVisibility(View.GONE);
            t22.setText("(0)");
        }
    }


    /**
     * The list is emptied so rows from an earlier week do not stay under a new selection.
     */
    @Override
    public void queryWeeklyQuestionReportError(String msg) {
        linear2.removeAllViews();
        toastShort(msg);
    }

}
