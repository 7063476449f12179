/*
 * Shows one day's program audience overview: total audience and program counts, plus a ranked
 * program list loaded five rows per page. The selected day (mYear, mMonthOfYear as 1-12,
 * mDayOfMonth) and the page counter count are shared state. getData turns them into a presenter
 * request, and the presenter answers through fetchProgramOverviewSuccess or
 * fetchProgramOverviewError. Picking a date restarts from page one, the more button requests the
 * next page and appends it, and tapping a row opens MarketDetailActivity for that program and
 * date.
 */
package com.hikvision.ivms87a0.function.market_analisis.marketinganalysis;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.function.find.view.data.TimePickDialog;
import com.hikvision.ivms87a0.function.find.view.data.WeekDate;
import com.hikvision.ivms87a0.function.login.bean.Spf_LoginInfo;
import com.hikvision.ivms87a0.function.market_analisis.bean.FetchProgramOverviewRes;
import com.hikvision.ivms87a0.function.market_analisis.marketdetail.MarketDetailActivity;
import com.hikvision.ivms87a0.util.DateUtil;
import com.hikvision.ivms87a0.widget.horizontall_sort.MarketItemView;
import com.hikvision.ivms87a0.mvp.MVPBaseActivity;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class MarketingAnalysisActivity extends MVPBaseActivity<MarketingAnalysisContract.View, MarketingAnalysisPresenter>
        implements MarketingAnalysisContract.View{
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.check_time)
    LinearLayout checkTime;
    @BindView(R.id.parentLinear)
    LinearLayout parentLinear;
    @BindView(R.id.all_guanzhu)
    TextView allGuanzhu;
    @BindView(R.id.all_jiemu)
    TextView allJiemu;
    @BindView(R.id.list)
    LinearLayout list;
    @BindView(R.id.getMore)
    TextView getMore;
    private Calendar mCalendar = Calendar.getInstance();
    private Calendar mCalendar1 = Calendar.getInstance();

    // 当前年
    private int mYear;

    // 当前月
    private int mMonthOfYear;

    // 当前日
    private int mDayOfMonth;

    private TimePickDialog mTimePickDialog;
    /**
     * Page number sent as pageNo, starting at 1. The success handler also uses it to decide
     * whether to clear the list and where row numbering begins.
     */
    int count  = 1;
    /**
     * Date string from the latest request, in yyyy-MM-dd form. Row click handlers read this field
     * when tapped, not when the row was built.
     */
    String searchTime;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.marketinganalysis_act);
        // Binding must come before setCustomToolbar, because toolbar stays null until ButterKnife
        // fills it.
        ButterKnife.bind(this);
        setCustomToolbar(this.toolbar);
        // The date fields must be set before getData builds the first request from them.
        initNowTime();
        getData();
    }
    @OnClick(R.id.check_time)
    public void onCheckTimeClicked() {
        showDatePickerDialog();
    }

    @OnClick(R.id.getMore)
    public void onGetMoreClicked() {
        // The next page is added below the rows already shown, since the success handler clears
        // the list only when count is 1.
        count++;
        getData();
    }
    private void showDatePickerDialog() {
        // The dialog opens on the currently selected day; its OK callback stores the new date and
        // reloads, then dismisses.
        mTimePickDialog = new TimePickDialog(mContext, mYear, mMonthOfYear,mDayOfMonth);
        mTimePickDialog.setCanceledOnTouchOutside(true);
        mTimePickDialog
                .setOnOkClickListener(new TimePickDialog.OnOkClickListener() {
                    @Override
                    public void onOkClick(String strTime, int year,
                                          int monthOfYear, int dayOfMonth) {
                        timeDialogOk(year, monthOfYear, dayOfMonth);
                        mTimePickDialog.dismiss();
                    }
                });
        mTimePickDialog.getWindow().setGravity(Gravity.BOTTOM);
        mTimePickDialog.show();
        mTimePickDialog.setWheelDayDis(false);
        mTimePickDialog.setWheelMonthDis(false);
        mTimePickDialog.setWheelYearDis(false);

    }


    /**
     * 初始化当前时间
     */
    private void initNowTime() {
        mCalendar = Calendar.getInstance(Locale.CHINA);
        mYear = mCalendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so one is added to keep mMonthOfYear in 1-12; timeDialogOk
        // and updateTimeView subtract one again when they hand it back to Calendar.
        mMonthOfYear = mCalendar.get(Calendar.MONTH) + 1;
        mDayOfMonth = mCalendar.get(Calendar.DATE);
    }


    /**
     *
     * 时间更改后选中时刷新view
     */
    private void timeDialogOk(int year, int monthOfYear, int dayOfMonth){
        // These fields are what getData reads for the next request and what the label shows.
        mYear = year;
        mMonthOfYear = monthOfYear;
        mDayOfMonth = dayOfMonth;
        updateTimeView();
        mCalendar1.set(Calendar.YEAR, year);
        mCalendar1.set(Calendar.MONTH, monthOfYear - 1);
        mCalendar1.set(Calendar.DATE, dayOfMonth);
        // a new date starts again from the first page
        count = 1;
        getData();
    }

    private void getData(){
        showWait();
        searchTime = mYear+"";
        // Month and day are zero-padded to two digits: year 2019, month 3, day 7 gives
        // "2019-03-07", and month 11, day 25 gives "2019-11-25".
        if (mMonthOfYear > 9) {
            searchTime = searchTime+"-" + mMonthOfYear;
        } else {
            searchTime = searchTime+"-0" + mMonthOfYear;
        }
        if (mDayOfMonth > 9) {
            searchTime = searchTime+"-" + mDayOfMonth;
        } else {
            searchTime = searchTime+"-0" + mDayOfMonth;
        }
        // Page size is fixed at 5; the success handler's numbering base (count - 1) * 5 depends on
        // this same size.
        mPresenter.fetchProgramOverview(Spf_LoginInfo.getUserId(this),count,5,searchTime);
    }

    /**
     * 更新时间
     */
    private void updateTimeView() {
        WeekDate weekDate = new WeekDate(mYear);
        weekDate.initDate();
        // When DateUtil returns null, the label and its tag are left unchanged.
        Date date = DateUtil.getDateFromString(mYear, mMonthOfYear, mDayOfMonth);
        if (date != null) {
            Date date1 = new Date();
            Calendar mCalendar = Calendar.getInstance();
            mCalendar.set(mYear, mMonthOfYear - 1, mDayOfMonth);
            // If the picked day is today, the label shows the today string; otherwise it shows an
            // unpadded year.month.day such as 2019.3.7. In both cases the tag keeps that dotted
            // form.
            if (isSameDate(date1,mCalendar.getTime())){
                String t = mYear + "." + mMonthOfYear + "." + mDayOfMonth;
                time.setTag(t);
                time.setText(R.string.today);
            } else {
                String t = mYear + "." + mMonthOfYear + "." + mDayOfMonth;
                time.setTag(t);
                time.setText(mYear+"."+mMonthOfYear+"."+mDayOfMonth);
            }
        }
    }

    /**
     *     判断date1与date2是否是同一天
     */
    private static boolean isSameDate(Date date1, Date date2) {
        // Both dates are read in the default time zone and compared by year, month and day only,
        // so the time of day is ignored.
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);

        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date2);
        boolean isSameYear = cal1.get(Calendar.YEAR) == cal2
                .get(Calendar.YEAR);
        boolean isSameMonth = isSameYear
                && cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH);
        boolean isSameDate = isSameMonth
                && cal1.get(Calendar.DAY_OF_MONTH) == cal2
                .get(Calendar.DAY_OF_MONTH);

        return isSameDate;
    }






    @Override
    public void fetchProgramOverviewSuccess(FetchProgramOverviewRes fetchProgramOverviewRes) {
        hideWait();
        // A null response or null data goes to the else branch, which sets both totals to "0" and
        // hides the list section.
        if (fetchProgramOverviewRes!=null&&fetchProgramOverviewRes.getData()!=null){
            allGuanzhu.setText(fetchProgramOverviewRes.getData().getTotalAudenceCount()+"");
            allJiemu.setText(fetchProgramOverviewRes.getData().getTotalProgramCount()+"");
            // If the page object is missing, getMore keeps whatever visibility it had before.
            if (fetchProgramOverviewRes.getData().getPublishProgramDayPage()!=null){
                if (fetchProgramOverviewRes.getData().getPublishProgramDayPage().getHasNextPage()){
                    getMore.setVisibility(View.VISIBLE);
                }else{
                    getMore.setVisibility(View.GONE);
                }
            }
            // A missing or empty row list hides the whole list section, whichever page was
            // requested.
            if (fetchProgramOverviewRes.getData().getPublishProgramDayPage()!=null&&
                    fetchProgramOverviewRes.getData().getPublishProgramDayPage().getRows()!=null&&
                    fetchProgramOverviewRes.getData().getPublishProgramDayPage().getRows().size()>0){
                parentLinear.setVisibility(View.VISIBLE);
                // Only page one clears the earlier rows; every later page appends.
                if (count==1){
                    list.removeAllViews();
                }
                // Numbering runs on across pages: on page 3 the base is 10, so the first row shows
                // "11.".
                int base = (count - 1) * 5;
                for (int i = 0;i<fetchProgramOverviewRes.getData().getPublishProgramDayPage().getRows().size();i++){
                    final FetchProgramOverviewRes.DataBean.PublishProgramDayPageBean.RowsBean rowsBean = fetchProgramOverviewRes.getData().getPublishProgramDayPage().getRows().get(i);
                    MarketItemView kaopingItemView = new MarketItemView(mContext);
                    kaopingItemView.setmiaosu(base+i+1+"."+rowsBean.getPublishProgramName());
                    kaopingItemView.setColor(getColour(R.color.top3_3));
                    kaopingItemView.setDefen(rowsBean.getAudienceCount()+"");
                    kaopingItemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(MarketingAnalysisActivity.this, MarketDetailActivity.class);
                            // These extra keys must match the ones MarketDetailActivity reads.
                            intent.putExtra("pubProramId",rowsBean.getPubProgramId());
                            intent.putExtra("searchTime",searchTime);
                            intent.putExtra("ProgramName",rowsBean.getPublishProgramName());
                            startActivity(intent);
                        }
                    });
                    // The last row of each page hides its divider line.
                    if (i==fetchProgramOverviewRes.getData().getPublishProgramDayPage().getRows().size()-1){
                        kaopingItemView.setLineViewVissable(false);
                    }
                    list.addView(kaopingItemView);
                }

            }else{
                parentLinear.setVisibility(View.GONE);
            }
        }else{
            allGuanzhu.setText("0");
            allJiemu.setText("0");
            parentLinear.setVisibility(View.GONE);
        }
    }

    @Override
    public void fetchProgramOverviewError(String msg) {
        // On error, totals and list stay as they are and a failed later page is requested again
        // next time; otherwise only the wait indicator and a toast change.
        hideWait();
        // The guard keeps count at 1 or more, so page one stays the lowest page ever requested.
        if (count > 1) {
            count--;
        }
        toastShort(msg);
    }
}
