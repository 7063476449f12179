/*
 * Shows a ranked list of per-store passenger flow for a chosen day, week, month or year, and
 * switches between top and bottom ordering. init binds the views, sets the selected date to today
 * and issues the first request. Each change of period, date or ordering then passes through
 * timeDialogOk or onViewClicked into getData, which builds the request from mType, mCalendar,
 * areaId and isTop10. Results come back through onSuccess or onError and are posted to mHandler
 * before any view is touched. mType is the committed period and mTypeBuff a pending one; the
 * dismiss listeners of the pickers reset mTypeBuff and the radio selection from the committed
 * state.
 */
package com.hikvision.ivms87a0.function.find.view.passengerflow;

import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hikvision.clickagent.ClickAgent;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.application.RoboApp;
import com.hikvision.ivms87a0.base.BaseBiz;
import com.hikvision.ivms87a0.base.BaseFragment;
import com.hikvision.ivms87a0.function.find.bean.PassengerFlowRankReqObj;
import com.hikvision.ivms87a0.function.find.bean.PassengerFlowRankResObj;
import com.hikvision.ivms87a0.function.find.bean.StorePaihangObj;
import com.hikvision.ivms87a0.function.find.biz.PassengerFlowBiz;
import com.hikvision.ivms87a0.function.find.view.data.FormatTime;
import com.hikvision.ivms87a0.function.find.view.data.TimePickDialog;
import com.hikvision.ivms87a0.function.find.view.data.Week;
import com.hikvision.ivms87a0.function.find.view.data.WeekDate;
import com.hikvision.ivms87a0.function.find.view.data.WeekPickDialog;
import com.hikvision.ivms87a0.function.find.view.data.YearPickDialog;
import com.hikvision.ivms87a0.function.login.bean.Spf_LoginInfo;
import com.hikvision.ivms87a0.util.DateUtil;
import com.hikvision.ivms87a0.util.Toaster;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class KeliupaihangFrg extends BaseFragment implements BaseBiz.CallBack {

    @BindView(R.id.list11)
    ListView     list11;
    @BindView(R.id.rg_select_time)
    RadioGroup mmSelectTimeViewRG;
    @BindView(R.id.chart_tvSelectTime)
    TextView mTvCurTime;

    @BindView(R.id.top10)   TextView top10;
    @BindView(R.id.top10_im)   ImageView top10_im;
    @BindView(R.id.ltop10)  LinearLayout ltop10;
    @BindView(R.id.kongbai) ImageView kongbai;

    private YearPickDialog mYearPickDialog;

    /**
     * Month of the selected date counted from 1, unlike mCalendar, whose MONTH field counts from
     * 0.
     */
    private int mMonthOfYear;

    private int mDayOfMonth;

    private int mYear;
    private Calendar mCalendar = Calendar.getInstance();
    /**
     * Period codes; getData sends the chosen code as the request level, and it treats 1 (WEEK)
     * specially.
     */
    private static final int WEEK = 1;
    private static final int DAY = 0;
    private static final int MONTH = 2;
    private static final int YEAR = 3;
    /**
     * The committed period, which decides the label format, the picker that opens and the request
     * level.
     */
    private int mType = DAY;
    /**
     * The pending period, set by a radio click and copied into mType only in timeDialogOk; the
     * dismiss listeners reset it to mType.
     */
    private int mTypeBuff = mType;
    private int mWeekIndex;
    /**
     * The week that contains the selected date, recomputed by initNowTime and updateTimeView and
     * replaced by the week picker's choice.
     */
    private Week mCurWeek;
    private TimePickDialog mTimePickDialog;

    private WeekPickDialog mWeekPickDialog;
    /**
     * Id of the radio button for the committed period; the dismiss listeners check it again, so a
     * cancelled picker leaves the committed period selected.
     */
    private int mCheckedRadioButtonId;

    @BindView(R.id.rb_day)
    RadioButton btnDay;
    @BindView(R.id.rb_week)
    RadioButton btnWeek;
    @BindView(R.id.rb_month)
    RadioButton btnMonth;
    @BindView(R.id.rb_year)
    RadioButton btnYear;
    Unbinder unbinder;

    /**
     * Falls back to "-1" when the arguments carry no areaId.
     */
    private String areaId = null;
    keliupaihangAdapter kaopingpaihangAdapter;
    PassengerFlowBiz passengerFlowBiz;

    @Override
    public int setLayout() {

        return R.layout.keliupaihang_frg;
    }
    @Override
    public void init(View view){
        // Binding must come first because initNowTime and initView are followed by code that uses
        // the bound views.
        unbinder = ButterKnife.bind(this,view);
        // initNowTime runs before initView so updateTimeView formats today's date, not zeros.
        initNowTime();
        initView();

        // Requires an arguments bundle; only the "areaId" entry inside it may be missing.
        areaId = getArguments().getString("areaId");
        if(areaId == null ){
            areaId = "-1";
        }

        list11.setDivider(null);
        kaopingpaihangAdapter = new keliupaihangAdapter(mContext);
        // Starts the adapter on an empty list so the list view has data before the first response.
        kaopingpaihangAdapter.setRankList(new ArrayList<StorePaihangObj>());
        list11.setAdapter(kaopingpaihangAdapter);
        kaopingpaihangAdapter.notifyDataSetChanged();

        passengerFlowBiz = new PassengerFlowBiz(this);
        // The first request uses the DAY period and today's date, set just above.
        getData();
    }

    /**
     * Builds a rank request from the current state and sends it through passengerFlowBiz; the
     * result arrives later in onSuccess or onError. The start time comes from
     * FormatTime.formatStartTime for mType and mCalendar's instant. The level is mType as text
     * ("0" to "3"), and the type is isTop10 as text ("1" for top, "0" for bottom).
     */
    private void getData(){
        PassengerFlowRankReqObj passengerFlowRankReqObj = new PassengerFlowRankReqObj();
        passengerFlowRankReqObj.setOpUserId(Spf_LoginInfo.getUserId(mContext));
        passengerFlowRankReqObj.setAreaId(areaId);
        passengerFlowRankReqObj.setStartTime(FormatTime.formatStartTime(mType,mCalendar.getTimeInMillis()));
        // Only the WEEK period (code 1) sets an end time, derived by FormatTime.calEndTime from
        // the same formatted start time.
        if(mType == 1){
            passengerFlowRankReqObj.setEndTime(FormatTime.calEndTime(mType,FormatTime.formatStartTime(mType,mCalendar.getTimeInMillis())));
        }
        passengerFlowRankReqObj.setLevel(""+mType);
        passengerFlowRankReqObj.setType(""+isTop10);
        passengerFlowBiz.getPassengerFlowRank(passengerFlowRankReqObj);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // passengerFlowBiz is null only if init never reached its creation.
        if (passengerFlowBiz != null) {
            passengerFlowBiz.destory();
        }
        // The bindings are cleared once per view; a second unbind would throw.
        unbinder.unbind();
    }


    /**
     * The radio buttons use the shared click listener rather than a group change listener, so
     * tapping the already checked button also resets to now and reloads.
     */
    private void initView() {

        mTvCurTime.setOnClickListener(onClickListener);


        btnDay.setOnClickListener(onClickListener);
        btnWeek.setOnClickListener(onClickListener);
        btnMonth.setOnClickListener(onClickListener);
        btnYear.setOnClickListener(onClickListener);

        // Checks the button that matches the committed period; an unknown code falls back to the
        // day button.
        switch (mType) {
            case DAY:
                btnDay.setChecked(true);
                break;
            case WEEK:
                btnWeek.setChecked(true);
                break;
            case MONTH:
                btnMonth.setChecked(true);
                break;
            case YEAR:
                btnYear.setChecked(true);
                break;
            default:
                btnDay.setChecked(true);
                break;
        }
        // Records the initial check as the committed selection for the dismiss listeners to
        // restore.
        mCheckedRadioButtonId = mmSelectTimeViewRG.getCheckedRadioButtonId();
        updateTimeView();
    }
    /**
     * Resets mCalendar and the year, month and day fields to the current moment. It then derives
     * mCurWeek and mWeekIndex from the WeekDate of the current year. If DateUtil returns no date,
     * the two week fields keep their earlier values.
     */
    private void initNowTime() {
        //获取当前日期
        mCalendar = Calendar.getInstance(Locale.CHINA);
        mYear = mCalendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so March reads as 2 and is stored as 3.
        mMonthOfYear = mCalendar.get(Calendar.MONTH) + 1;
        mDayOfMonth = mCalendar.get(Calendar.DAY_OF_MONTH);
        WeekDate weekDate = new WeekDate(mYear);
        weekDate.initDate();
        Date date = DateUtil.getDateFromString(mYear, mMonthOfYear, mDayOfMonth);
        if (date != null) {
            long time = date.getTime();
            mCurWeek = weekDate.getWeekByDate(time);
            mWeekIndex = weekDate.getWeekIndexByDate(time);
        }
    }

    /**
     * The single commit point for a period or date change. It copies the pending period into
     * mType, stores the date, refreshes the label, records the checked radio button, moves
     * mCalendar to the date and requests data. mType must be set before updateTimeView, because
     * the label format depends on it.
     */
    private void timeDialogOk(int year, int monthOfYear, int dayOfMonth) {
        mType = mTypeBuff;
        mYear = year;
        mMonthOfYear = monthOfYear;
        mDayOfMonth = dayOfMonth;

        updateTimeView();

        // Read after the radio click has already changed the check, so later dismiss listeners
        // restore the newly committed button.
        mCheckedRadioButtonId = mmSelectTimeViewRG.getCheckedRadioButtonId();

        mCalendar.set(Calendar.YEAR, year);
        // Converts back to Calendar's 0-based month, so 12 becomes 11; the time of day in
        // mCalendar is left as it was.
        mCalendar.set(Calendar.MONTH, monthOfYear - 1);
        mCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        getData();
    }
    /**
     * Opens the day/month picker preset to today rather than to the selected date. OK commits
     * through timeDialogOk and then dismisses. The dismiss listener runs after both OK and cancel;
     * after OK it only re-checks the button just committed.
     */
    private void showDatePickerDialog() {
        Calendar now = Calendar.getInstance(Locale.CHINA);
        mTimePickDialog = new TimePickDialog(mContext, now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
        mTimePickDialog.setCanceledOnTouchOutside(true);
        mTimePickDialog.setOnOkClickListener(new TimePickDialog.OnOkClickListener() {

            @Override
            public void onOkClick(String strTime, int year, int monthOfYear, int dayOfMonth) {
                timeDialogOk(year, monthOfYear, dayOfMonth);
                mTimePickDialog.dismiss();
            }

        });
        mTimePickDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                ((RadioButton) mmSelectTimeViewRG.findViewById(mCheckedRadioButtonId)).setChecked(true);
                mTypeBuff = mType;
            }
        });
        Window dialogWindow = mTimePickDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        mTimePickDialog.show();

        // mTypeBuff equals mType here, because every path that changes mTypeBuff ends in
        // timeDialogOk or a dismiss reset. Only MONTH passes true to setWheelDayDis; DAY and every
        // other period pass false to all three wheels.
        switch (mTypeBuff) {
            case DAY:
                mTimePickDialog.setWheelDayDis(false);
                mTimePickDialog.setWheelMonthDis(false);
                mTimePickDialog.setWheelYearDis(false);
                break;
            case MONTH:
                mTimePickDialog.setWheelDayDis(true);
                mTimePickDialog.setWheelMonthDis(false);
                mTimePickDialog.setWheelYearDis(false);
                break;
            default:
                mTimePickDialog.setWheelDayDis(false);
                mTimePickDialog.setWheelMonthDis(false);
                mTimePickDialog.setWheelYearDis(false);
                break;
        }
    }

    /**
     * Same commit-and-restore pattern as the date picker, with no wheel setup; the chosen year,
     * month and day are passed through unchanged.
     */
    private void showYearPickerDialog() {
        Calendar now = Calendar.getInstance(Locale.CHINA);
        mYearPickDialog = new YearPickDialog(mContext, now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
        mYearPickDialog.setCanceledOnTouchOutside(true);
        mYearPickDialog.setOnOkClickListener(new YearPickDialog.OnOkClickListener() {

            @Override
            public void onOkClick(String strTime, int year, int monthOfYear, int dayOfMonth) {
                timeDialogOk(year, monthOfYear, dayOfMonth);
                mYearPickDialog.dismiss();
            }

        });
        mYearPickDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                ((RadioButton) mmSelectTimeViewRG.findViewById(mCheckedRadioButtonId)).setChecked(true);
                mTypeBuff = mType;
            }
        });
        Window dialogWindow = mYearPickDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        mYearPickDialog.show();

    }


    /**
     * Opens the week picker for the current year with this week preselected. It uses its own
     * WeekDate to find that week's index. A null week on OK is ignored and leaves the dialog open.
     * A chosen week is committed through its start date, so the selected date becomes the first
     * day of that week.
     */
    private void showWeekPickDialog() {
        Calendar now = Calendar.getInstance(Locale.CHINA);
        WeekDate nowWeeks = new WeekDate(now.get(Calendar.YEAR));
        nowWeeks.initDate();
        mWeekPickDialog = new WeekPickDialog(mContext, now.get(Calendar.YEAR));
        mWeekPickDialog.setCanceledOnTouchOutside(true);
        mWeekPickDialog.setOnOkClickListener(new WeekPickDialog.OnOkClickListener() {

            @Override
            public void onOkClick(String strTime, Week week) {
                if (week != null) {
                    mCurWeek = week;
                    timeDialogOk(week.getYearStart(), week.getMonthStart(), week.getDayStart());
                    mWeekPickDialog.dismiss();
                }
            }
        });
        mWeekPickDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                ((RadioButton) mmSelectTimeViewRG.findViewById(mCheckedRadioButtonId)).setChecked(true);
                mTypeBuff = mType;
            }
        });
        Window dialogWindow = mWeekPickDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM);
        // Stretches the dialog to the full screen width, as reported by the app's screen control.
        lp.width = RoboApp.getInstance().getScreenInitControl().getScreenWidth();
        dialogWindow.setAttributes(lp);
        mWeekPickDialog.show();
        // The index is applied after show().
        mWeekPickDialog.setIndexWeek(nowWeeks.getWeekIndexByDate(now.getTimeInMillis()));
    }
    /**
     * A radio click sets the pending period, resets the date to now with initNowTime and commits
     * at once. As a result, switching period always jumps to the current day, week, month or year.
     * WEEK commits the start date of the mCurWeek just found by initNowTime. A click on the time
     * label opens the picker for the committed period, and MONTH reuses the date picker.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.rb_day:
                    ClickAgent.onEvent(mContext, "passenger_rank_date_type");
                    mTypeBuff = DAY;
                    initNowTime();
                    timeDialogOk(mYear, mMonthOfYear, mDayOfMonth);
                    break;
                case R.id.rb_week:
                    ClickAgent.onEvent(mContext, "passenger_rank_date_type");
                    mTypeBuff = WEEK;
                    initNowTime();
                    timeDialogOk(mCurWeek.getYearStart(), mCurWeek.getMonthStart(), mCurWeek.getDayStart());
                    break;
                case R.id.rb_month:
                    ClickAgent.onEvent(mContext, "passenger_rank_date_type");
                    mTypeBuff = MONTH;
                    initNowTime();
                    timeDialogOk(mYear, mMonthOfYear, mDayOfMonth);
                    break;
                case R.id.rb_year:
                    ClickAgent.onEvent(mContext, "passenger_rank_date_type");
                    mTypeBuff = YEAR;
                    initNowTime();
                    timeDialogOk(mYear, mMonthOfYear, mDayOfMonth);
                    break;
                case R.id.chart_tvSelectTime:
                    ClickAgent.onEvent(mContext, "passenger_rank_time");
                    if (mType == DAY) {
                        showDatePickerDialog();
                    } else if (mType == WEEK) {
                        showWeekPickDialog();
                    } else if (mType == MONTH) {
                        showDatePickerDialog();
                    } else if (mType == YEAR) {
                        showYearPickerDialog();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Recomputes mCurWeek and mWeekIndex from the stored date, then sets the label for the
     * committed period. DAY shows the today string or year.month.day without zero padding. MONTH
     * shows year.month, YEAR shows the year, and WEEK shows the this-week string or the week's
     * start year followed by getWeekStr. Nothing changes if DateUtil gives no date.
     */
    private void updateTimeView() {
        StringBuffer timeSb = new StringBuffer(25);
        WeekDate weekDate = new WeekDate(mYear);
        weekDate.initDate();
        Date date = DateUtil.getDateFromString(mYear, mMonthOfYear, mDayOfMonth);
        if (date != null) {
            long time = date.getTime();
            mCurWeek = weekDate.getWeekByDate(time);
            mWeekIndex = weekDate.getWeekIndexByDate(time);
            switch (mType) {
                case DAY:
                    timeSb.append(mYear).append("-");
                    if (mMonthOfYear < 10) {
                        timeSb.append(0);
                    }
                    timeSb.append(mMonthOfYear).append("-");
                    if (mDayOfMonth < 10) {
                        timeSb.append(0);
                    }
                    timeSb.append(mDayOfMonth);
                    Date date1 = new Date();
                    // Calendar.getInstance carries the current time of day; only the date fields
                    // matter to isSameDate.
                    Calendar mCalendar2 = Calendar.getInstance();
                    mCalendar2.set(mYear, (mMonthOfYear - 1), mDayOfMonth);
                    if (isSameDate(date1, mCalendar2.getTime())) {
                        mTvCurTime.setText(R.string.today);
                    } else {
                        mTvCurTime.setText(mYear + "." + mMonthOfYear + "." + mDayOfMonth);
                    }

                    break;
                case MONTH:
                    timeSb.append(mYear).append("-");
                    if (mMonthOfYear < 10) {
                        timeSb.append(0);
                    }
                    timeSb.append(mMonthOfYear);
                    mTvCurTime.setText(mYear + "." + mMonthOfYear);
                    break;
                case YEAR:
                    timeSb.append(mYear);
                    mTvCurTime.setText(mYear + "");
                    break;
                case WEEK:
                    if (mCurWeek != null) {
                        if(isSameWeek(mCurWeek.getStartTime())){
                            mTvCurTime.setText(R.string.this_week);
                        }else{
                            mTvCurTime.setText(mCurWeek.getYearStart() + "." + mCurWeek.getWeekStr());
                        }

                    }
                    break;
                default:
                    mTvCurTime.setText(mMonthOfYear + "." + mDayOfMonth);
                    break;
            }
        }
    }


    /**
     * Finds the week that contains the current moment in the current year's WeekDate. It returns
     * true only when that week's start time equals the given value exactly, to the millisecond.
     */
    private static boolean isSameWeek(long time) {
        Calendar mC= Calendar.getInstance(Locale.CHINA);
        WeekDate weekDate = new WeekDate(mC.get(Calendar.YEAR));
        weekDate.initDate();
        long t = new Date().getTime();
        Week week = weekDate.getWeekByDate(t);
        return week.getStartTime() == time;
    }

    /**
     * Compares year, month and day of the month in the default time zone and ignores the time of
     * day; a year mismatch short-circuits the other checks.
     */
    private static boolean isSameDate(Date date1, Date date2) {
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);

        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date2);

        boolean isSameYear = cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR);
        boolean isSameMonth = isSameYear && cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH);
        boolean isSameDate = isSameMonth && cal1.get(Calendar.DAY_OF_MONTH) == cal2.get(Calendar.DAY_OF_MONTH);

        return isSameDate;
    }

    /**
     * Current ordering, 1 for top and 0 for bottom; it is sent as the request type and chooses the
     * list order in onSuccess.
     */
    int isTop10 = 1;
    @OnClick(R.id.ltop10)
    public void onViewClicked() {
        ClickAgent.onEvent(mContext, "passenger_rank_ten");
        if(isTop10 == 1) {
            top10_im.setImageDrawable(getDrawble(R.drawable.btn_bottom10));
            kaopingpaihangAdapter.displayTop10(false);
            top10.setText(R.string.text_bottom10);
            isTop10 = 0;
        }else{
            top10_im.setImageDrawable(getDrawble(R.drawable.btn_top10));
            kaopingpaihangAdapter.displayTop10(true);
            top10.setText(R.string.text_top10);
            isTop10 = 1;
        }
        getData();
    }

    /**
     * Rebuilt from scratch on each non-empty response and handed to the adapter.
     */
    List<StorePaihangObj> rankItems ;
    @Override
    public void onSuccess(final Object o) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {

                PassengerFlowRankResObj passengerFlowRankResObj = (PassengerFlowRankResObj)o;
                if(passengerFlowRankResObj == null || passengerFlowRankResObj.getData() == null){
                    return;
                }
                // Labels and values are paired by index, so yAxisValues needs at least as many
                // entries as xAxisLabels.
                xAxisLabels = passengerFlowRankResObj.getData().getXAxis();
                yAxisValues =  passengerFlowRankResObj.getData().getYdAxis1();

                if (xAxisLabels == null ||
                        yAxisValues == null ||
                        xAxisLabels.size() == 0 ||
                        yAxisValues.size() == 0) {
                    ltop10.setVisibility(View.GONE);
                    kongbai.setVisibility(View.VISIBLE);
                    kaopingpaihangAdapter.setRankList(new ArrayList<StorePaihangObj>());
                    kaopingpaihangAdapter.notifyDataSetChanged();
                } else {

                    // Always true at this point, because the branch above has already caught null
                    // axes.
                    if (xAxisLabels != null && yAxisValues!= null) {
                        ltop10.setVisibility(View.VISIBLE);
                        kongbai.setVisibility(View.GONE);
                        rankItems = new ArrayList<>();
                        if (isTop10 == 1) {
                            for (int i = 0; i < xAxisLabels.size(); i++) {
                                StorePaihangObj storePaihangObj = new StorePaihangObj();
                                storePaihangObj.defen = yAxisValues.get(i);
                                // A label containing a dash uses its second part as the name, so
                                // "a-b-c" gives "b"; a label without a dash is used whole.
                                if(xAxisLabels.get(i).split("-").length>1){
                                    storePaihangObj.name = xAxisLabels.get(i).split("-")[1];
                                }else{
                                    storePaihangObj.name = xAxisLabels.get(i);
                                }

                                rankItems.add(storePaihangObj);
                            }
                        } else {
                            // bottom ranking: fill the list in reverse order
                            for (int i = xAxisLabels.size()-1; i >= 0; i--) {
                                StorePaihangObj storePaihangObj = new StorePaihangObj();
                                storePaihangObj.defen = yAxisValues.get(i);
                                if(xAxisLabels.get(i).split("-").length>1){
                                    storePaihangObj.name = xAxisLabels.get(i).split("-")[1];
                                }else{
                                    storePaihangObj.name = xAxisLabels.get(i);
                                }
                                rankItems.add(storePaihangObj);
                            }
                        }

                        kaopingpaihangAdapter.setRankList(rankItems);
                        kaopingpaihangAdapter.notifyDataSetChanged();
                    }
                }
            }
        });

    }

    /**
     * Shows the message as a short toast on the handler's thread; the code is not used, and the
     * list keeps its current contents.
     */
    @Override
    public void onError(String code, final String msg) {

        mHandler.post(new Runnable() {
            @Override
            public void run() {
                Toaster.showShort(mContext,msg);
            }
        });
    }

    /**
     * The axes from the most recent response that had data; onSuccess replaces them on each such
     * response.
     */
    List<String> xAxisLabels;
    List<Integer> yAxisValues;
}
