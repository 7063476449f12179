/*
 * Shows a full-screen dialog of year, month, week and day wheels and keeps the chosen date in one
 * lenient Calendar, mCalendar. The DATE_TYPE passed in decides which wheels stay visible. onCreate
 * finds the views, then gives each wheel an adapter and a scroll-finished listener, then moves the
 * wheels to the starting date. Each listener builds a candidate date from the wheel positions;
 * unless canOverNowDate is set, a candidate after the dialog's creation time is pulled back to
 * that time. Week entries are text ranges made by generateWeekList and turned back into dates by
 * parseWeekToDate.
 */
package com.hikvision.ivms87a0.widget.wheelview.dialogdate;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.util.Dip2PXUtil;
import com.hikvision.ivms87a0.widget.wheelview.ArrayWheelAdapter;
import com.hikvision.ivms87a0.widget.wheelview.NumericWheelAdapter;
import com.hikvision.ivms87a0.widget.wheelview.OnWheelScrollListener;
import com.hikvision.ivms87a0.widget.wheelview.WheelView;
import com.hikvision.ivms87a0.widget.wheelview.dialogdate.DialogDateConstant.DATE_TYPE;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 日期Picker的Dialog
 */
public class DatePickerDialog extends Dialog {

    private final String TAG = DatePickerDialog.class.getSimpleName();
    /**
     * Year wheel bounds: maxYear is the year of the starting date and minYear is five less, so the
     * wheel offers six years and item index plus minYear gives the year.
     */
    private int minYear;
    private int maxYear;

    private Context mContext;
    /**
     * Holds the wheels and buttons that initView looks up; every listener reads wheel positions
     * through it.
     */
    class ViewHolder {
        WheelView wheelYear;

        WheelView wheelMonth;

        WheelView wheelWeek;

        WheelView wheelDay;

        View cancelBtn;

        View confirmBtn;
    }
    private ViewHolder mViewHolder = new ViewHolder();

    /**
     * The selected date, changed in place by the wheel listeners and passed as this same instance
     * to onClickConfirmBtn.
     */
    private Calendar mCalendar = Calendar.getInstance(Locale.FRANCE);

    /**
     * The time the dialog was built; when canOverNowDate is false, a candidate after it is
     * replaced by it.
     */
    private   final Calendar currentDate = Calendar.getInstance(Locale.FRANCE);

    private DatePickerListener mPickerListener = null;
    private DATE_TYPE mDateType ;
    /**
     * When true, dates after currentDate are accepted; when false, they are pulled back to
     * currentDate.
     */
    private boolean canOverNowDate = false;
    /**
     * 转轮的周数据
     */
    private String[] weekArray ;

    /**
     * @param dateType 当前Dialog展示日期数据类型
     */
    public DatePickerDialog(Context context, DATE_TYPE dateType, final Calendar calendar, boolean canOverNow) {
        //设置dialog的背景
        super(context, R.style.DatePickerDialogStyle);
        this.mDateType = dateType;
        // Lenient, so set() calls with an out-of-range day roll over into the next month instead
        // of failing when fields are recomputed.
        mCalendar.setLenient(true);
        // Copies only the instant, so later changes to the caller's Calendar do not reach the
        // dialog.
        mCalendar.setTime(calendar.getTime());
        this.mContext = context;
        this.canOverNowDate = canOverNow;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.estore_dialog_date_picker);
        Window w = getWindow();
        // -1 is MATCH_PARENT, so the window fills the screen in both directions.
        w.setLayout(-1, -1);
        // Order matters: initWheelView needs the views that initView finds, and initWheelData sets
        // positions that must fall inside the adapters initWheelView installs.
        initView();
        initWheelView();
        initWheelData();

    }

    private void initView() {
        mViewHolder.cancelBtn = findViewById(R.id.date_picker_cancel);
        mViewHolder.confirmBtn = findViewById(R.id.date_picker_confirm);
        mViewHolder.wheelYear = (WheelView) findViewById(R.id.date_picker_wheel_year);
        mViewHolder.wheelMonth = (WheelView) findViewById(R.id.date_picker_wheel_month);
        mViewHolder.wheelDay = (WheelView) findViewById(R.id.date_picker_wheel_day);
        mViewHolder.wheelWeek = (WheelView) findViewById(R.id.date_picker_wheel_week);

        //根据日期类型控制展示的日期单位
        switch (mDateType) {
            // Each mode hides the wheels it does not use; hidden wheels still get adapters and
            // listeners from initWheelView.
            case DAY:
                mViewHolder.wheelWeek.setVisibility(View.GONE);

                break;
            case WEEK:
                mViewHolder.wheelMonth.setVisibility(View.GONE);
                mViewHolder.wheelDay.setVisibility(View.GONE);
                break;
            case MONTH:
                mViewHolder.wheelWeek.setVisibility(View.GONE);
                mViewHolder.wheelDay.setVisibility(View.GONE);
                break;
            case YEAR:
                mViewHolder.wheelMonth.setVisibility(View.GONE);
                mViewHolder.wheelWeek.setVisibility(View.GONE);
                mViewHolder.wheelDay.setVisibility(View.GONE);

                //设置滚轮宽度能够完全显示4位数文字，在此设置的是显示为80dp
                int widthPix = Dip2PXUtil.dip2px(mContext, 80.0F);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(widthPix, ViewGroup.LayoutParams.WRAP_CONTENT);
                mViewHolder.wheelYear.setLayoutParams(params);
                break;
            default:
                break;
        }

        //取消监听
        mViewHolder.cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the dialog closes itself; with one, closing is left to
                // onClickCancelBtn.
                if (mPickerListener==null) {
                    dismiss();
                } else {
                    mPickerListener.onClickCancelBtn();
                }
            }
        });

        //确认选择监听
        mViewHolder.confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm does not dismiss the dialog here, and without a listener it does
                // nothing.
                if (mPickerListener!=null) {
                    mPickerListener.onClickConfirmBtn(mCalendar);
                }
            }
        });
    }

    /**
     * 初始化滚轮
     */
    private void initWheelView() {

        //Year滚轮
        maxYear = mCalendar.get(Calendar.YEAR);
        // The range is fixed from the starting year, so even with canOverNowDate true the year
        // wheel cannot go past that year.
        minYear = maxYear - 5;
        mViewHolder.wheelYear.setAdapter(new NumericWheelAdapter(minYear, maxYear));
        mViewHolder.wheelYear.setBackgroundColor(ContextCompat.getColor(mContext, R.color.theme_black_dark));
        mViewHolder.wheelYear.setLabel("年");
        mViewHolder.wheelYear.setCyclic(false);
        mViewHolder.wheelYear.addScrollingListener(new OnWheelScrollListener() {
            public void onScrollingStarted(WheelView wheel) {
            }
            public void onScrollingFinished(WheelView wheel) {

                // Rebuilds a candidate from the month and day wheels plus the newly chosen year;
                // the wheels are zero-based, so one is added to get the month and day.
                int day = mViewHolder.wheelDay.getCurrentItem() + 1;
                int month = mViewHolder.wheelMonth.getCurrentItem() + 1;
                int currentYear = mCalendar.get(Calendar.YEAR);
                int selectYear = mViewHolder.wheelYear.getCurrentItem() + minYear;
                Calendar tempCal = Calendar.getInstance(Locale.FRANCE);
                // Day 1 is set first so that getActualMaximum measures the target month without
                // overflow from a large day.
                tempCal.set(selectYear, month-1, 1);
                int maxDayTemp = tempCal.getActualMaximum(Calendar.DATE);

                // Pulls the day back by one when the month is shorter, e.g. day 29 in February of
                // a non-leap year: maxDayTemp is 28, so day becomes 28.
                if (maxDayTemp < day) {
                    day--;
                }
                tempCal.set(Calendar.DATE, day);
                if (!canOverNowDate && tempCal.after(currentDate)) {
                    scrollToNowDate();
                } else {
                    mCalendar.setTime(tempCal.getTime());

                    // The day wheel is rebuilt for the new month's length so its items are valid
                    // days, then set back to the kept day.
                    int maxDay = mCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                    mViewHolder.wheelDay.setAdapter(new NumericWheelAdapter(1, maxDay));
                    mViewHolder.wheelDay.setCurrentItem(day - 1, false);

                    // In WEEK mode the week list depends on the year, so it is regenerated and the
                    // wheel is moved to the week that holds mCalendar.
                    if (mDateType == DATE_TYPE.WEEK){
                        weekArray = generateWeekList(mCalendar.get(Calendar.YEAR));
                        mViewHolder.wheelWeek.setAdapter(new ArrayWheelAdapter<String>(weekArray));
                        int week = locatingWeekOfYear(mCalendar);
                        mViewHolder.wheelWeek.setCurrentItem(week - 1, false);

                    }

                }
            }
        });


        //Month滚轮
        mViewHolder.wheelMonth.setAdapter(new NumericWheelAdapter(1, 12));
        mViewHolder.wheelMonth.setBackgroundColor(ContextCompat.getColor(mContext, R.color.theme_black_dark));
        mViewHolder.wheelMonth.setLabel("月");
        mViewHolder.wheelMonth.setCyclic(true);
        mViewHolder.wheelMonth.addScrollingListener(new OnWheelScrollListener() {
            public void onScrollingStarted(WheelView wheel) {
            }
            public void onScrollingFinished(WheelView wheel) {

                // Keeps the year from mCalendar and the day from the day wheel while applying the
                // new month.
                int day = mViewHolder.wheelDay.getCurrentItem() + 1;
                int currentMonth = mCalendar.get(Calendar.MONTH)+1;
                int selectMonth = mViewHolder.wheelMonth.getCurrentItem() + 1;
                int year = mCalendar.get(Calendar.YEAR);
                Calendar tempCal = Calendar.getInstance(Locale.FRANCE);
                tempCal.set(year, selectMonth-1, 1);
                int maxActualDay = tempCal.getActualMaximum(Calendar.DATE);
                // Clamps the day to the month's last day, e.g. day 31 moved into a 30-day month
                // becomes 30, which avoids a lenient rollover into the next month.
                if (maxActualDay < day) {
                    maxActualDay = tempCal.getActualMaximum(Calendar.DATE);
                    tempCal.set(Calendar.DATE, maxActualDay);
                } else {
                    tempCal.set(Calendar.DATE, day);
                }
                if (!canOverNowDate && tempCal.after(currentDate)) {
                    scrollToNowDate();
                } else {
                    mCalendar.setTime(tempCal.getTime());
                    int maxDay = mCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                    mViewHolder.wheelDay.setAdapter(new NumericWheelAdapter(1, maxDay));
                    // Read from mCalendar rather than the wheel, because the day may have been
                    // clamped above.
                    int tempDay = mCalendar.get(Calendar.DATE);
                    mViewHolder.wheelDay.setCurrentItem(tempDay - 1, false);
                }
            }
        });


        //Week滚轮
        weekArray = generateWeekList(mCalendar.get(Calendar.YEAR));
        // weekArray is shared: the week listener indexes into it, and the year listener and
        // scrollToNowDate replace it together with the adapter, so the array and the adapter must
        // stay in step.
        mViewHolder.wheelWeek.setAdapter(new ArrayWheelAdapter<String>(weekArray));
        mViewHolder.wheelWeek.setBackgroundColor(ContextCompat.getColor(mContext, R.color.theme_black_dark));
        mViewHolder.wheelWeek.setLabel("");
        mViewHolder.wheelWeek.setCyclic(true);
        mViewHolder.wheelWeek.addScrollingListener(new OnWheelScrollListener() {
            public void onScrollingStarted(WheelView wheel) {
            }
            public void onScrollingFinished(WheelView wheel) {
                int selectWeek = mViewHolder.wheelWeek.getCurrentItem()+1;
               // The first entry is parsed by its end date, because its start may lie in the
               // previous December; every other entry is parsed by its start date, a Monday.
               Calendar tempCal = parseWeekToDate(weekArray[selectWeek-1],selectWeek==1);
                if(!canOverNowDate){

                    // A week that starts after now is replaced by now itself, and the wheel is
                    // moved back to the week that holds it.
                    if (tempCal.after(currentDate)){
                        mCalendar.setTime(currentDate.getTime());
                        int maxWeek = locatingWeekOfYear(currentDate);
                        mViewHolder.wheelWeek.setCurrentItem(maxWeek-1,true);


                    }else{
                        mCalendar.setTime(tempCal.getTime());
                    }
                }else{
                    mCalendar.setTime(tempCal.getTime());
                }
            }
        });


        //day滚轮
        int maxDay = mCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        //Initial adapter of day wheel
        mViewHolder.wheelDay.setAdapter(new NumericWheelAdapter(1, maxDay));
        mViewHolder.wheelDay.setBackgroundColor(ContextCompat.getColor(mContext, R.color.theme_black_dark));
        mViewHolder.wheelDay.setLabel("日");
        mViewHolder.wheelDay.setCyclic(true);
        mViewHolder.wheelDay.addScrollingListener(new OnWheelScrollListener() {
            public void onScrollingStarted(WheelView wheel) {
            }
            public void onScrollingFinished(WheelView selectDay) {
                int selectDayNum = mViewHolder.wheelDay.getCurrentItem()+1;
                // Works on a copy so that mCalendar changes only once the candidate is accepted;
                // only the day of mCalendar's month is replaced.
                Calendar tempCal = Calendar.getInstance(Locale.FRANCE);
                tempCal.setTime(mCalendar.getTime());
                tempCal.set(Calendar.DATE,selectDayNum);

                if(!canOverNowDate){

                    // A day past now becomes today's day of the month, and the wheel is moved
                    // there.
                    if (tempCal.after(currentDate)){
                        int maxDay = currentDate.get(Calendar.DATE);
                        mCalendar.set(Calendar.DATE,maxDay);
                        mViewHolder.wheelDay.setCurrentItem(maxDay-1,true);

                    }else{
                        mCalendar.setTime(tempCal.getTime());
                    }
                }else{
                    mCalendar.setTime(tempCal.getTime());
                }


            }
        });

    }

    /**
     * 初始化程序首次启动时，滚轮的默认数据到当前时间
     */
    private void initWheelData(){
        // Turns mCalendar into zero-based wheel indexes: the year minus minYear (5 on first show,
        // since maxYear comes from the same date), the month, and the day minus one.
        int yearIndex = mCalendar.get(Calendar.YEAR) - minYear;
        mViewHolder.wheelYear.setCurrentItem(yearIndex);
        if(mDateType!=DATE_TYPE.WEEK){
            int monthIndex = mCalendar.get(Calendar.MONTH) + 1 - 1;
            mViewHolder.wheelMonth.setCurrentItem(monthIndex);
            int dayIndex = mCalendar.get(Calendar.DATE) -  1;
            mViewHolder.wheelDay.setCurrentItem(dayIndex);
        }
        // Only WEEK mode sets the week wheel, using locatingWeekOfYear.
        if(mDateType==DATE_TYPE.WEEK) {
            int weekIndex = locatingWeekOfYear(mCalendar)-1;
            mViewHolder.wheelWeek.setCurrentItem(weekIndex);
        }

    }

    /**
     * Maps a date to its one-based position in the list that generateWeekList builds for the
     * date's year; under Locale.FRANCE each entry is a Monday-to-Sunday week. When January 1 is a
     * Monday, the list starts exactly at calendar week 1. Otherwise, a date in the first seven
     * days whose WEEK_OF_YEAR is above 20 still counts in the previous year's last week, which is
     * the list's first entry. When January 1 is a Sunday, generateWeekList starts the list on
     * January 2, so no shift is added.
     */
    private static int locatingWeekOfYear(Calendar currentDate) {
        int weekSequnce;

        Calendar newYearsDay = Calendar.getInstance(Locale.FRANCE);
        newYearsDay.set(currentDate.get(Calendar.YEAR), Calendar.JANUARY, 1);

        if(newYearsDay.get(Calendar.DAY_OF_WEEK)==Calendar.MONDAY){
            weekSequnce = currentDate.get(Calendar.WEEK_OF_YEAR);
        }else {


            if (currentDate.get(Calendar.DAY_OF_YEAR)<=7 && currentDate.get(Calendar.WEEK_OF_YEAR)>20){
                weekSequnce=1;
            }else{
               //周次不为1的周计算
                // Only when January 1 is a Friday or Saturday does the list's first entry come
                // before calendar week 1.
                int firstDay = newYearsDay.get(Calendar.DAY_OF_WEEK);
                weekSequnce = currentDate.get(Calendar.WEEK_OF_YEAR)
                        + ((firstDay == Calendar.FRIDAY || firstDay == Calendar.SATURDAY) ? 1 : 0);
            }

        }
        return weekSequnce;
    }

    public void setDatePickerListener(DatePickerListener listener) {
        // Replaces any earlier listener; passing null brings back self-dismiss on cancel.
        this.mPickerListener = listener;
    }


    //将当前日期修改成当前时间
    private void scrollToNowDate(){
        // Resets the selection to construction time, then rebuilds the adapters whose items depend
        // on the date; the month and year adapters have fixed ranges and are not rebuilt.
        mCalendar.setTime(currentDate.getTime());
        if(mDateType == DATE_TYPE.WEEK) {
            weekArray = generateWeekList(mCalendar.get(Calendar.YEAR));
            mViewHolder.wheelWeek.setAdapter(new ArrayWheelAdapter<String>(weekArray));
        }else if(mDateType == DATE_TYPE.DAY){
            int maxDay = mCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            mViewHolder.wheelDay.setAdapter(new NumericWheelAdapter(1, maxDay));
        }
        // Follows the same index rules as initWheelData; all four are computed, though each mode
        // uses only some of them.
        int toYearIndex = mCalendar.get(Calendar.YEAR) - minYear;
        int toMonthIndex = mCalendar.get(Calendar.MONTH) + 1 - 1;
        int toWeekIndex = locatingWeekOfYear(mCalendar)-1;
        int toDayIndex =  mCalendar.get(Calendar.DATE) - 1;
        switch (mDateType) {
            case DAY:
                mViewHolder.wheelYear.setCurrentItem(toYearIndex);
                mViewHolder.wheelMonth.setCurrentItem(toMonthIndex);
                mViewHolder.wheelDay.setCurrentItem(toDayIndex);

                break;
            case WEEK:
                mViewHolder.wheelYear.setCurrentItem(toYearIndex);
                mViewHolder.wheelWeek.setCurrentItem(toWeekIndex);
                break;
            case MONTH:
                mViewHolder.wheelYear.setCurrentItem(toYearIndex);
                mViewHolder.wheelMonth.setCurrentItem(toMonthIndex);
                break;
            case YEAR:
                mViewHolder.wheelYear.setCurrentItem(toYearIndex);
                break;
            default:
                break;
        }


    }


    /**
     * 自动将年转成到每周的数据
     * @param year 年份
     * @return 年份所对应的周数据集合
     */
    @SuppressLint("SimpleDateFormat")
    private String[] generateWeekList(int year){
        List<String> weekList= new ArrayList<String>();
        // The Calendar starts at the current time; DAY_OF_YEAR 1 is set before YEAR, which gives
        // January 1 of the requested year.
        Calendar day = Calendar.getInstance(Locale.FRANCE);
        day.set(Calendar.DAY_OF_YEAR, 1);//以第一天开始
        day.set(Calendar.YEAR,year);//设置年份

        // offset is how far January 1 lies after Monday, the locale's first weekday. A Wednesday
        // gives 4 - 2 = 2, so the list starts on the Monday two days earlier in the previous
        // December. A Sunday gives 1 - 2 = -1, so the list starts on January 2.
        int offset = day.get(Calendar.DAY_OF_WEEK)-day.getFirstDayOfWeek();
        day.add(Calendar.DAY_OF_YEAR, -offset);
        // Entries hold only the month and day; parseWeekToDate adds mCalendar's year back when it
        // parses them.
        SimpleDateFormat sdfWeek = new SimpleDateFormat("MM月dd日");
        // Each pass formats a seven-day range and leaves day on the next Monday; the loop stops
        // once that Monday falls in the following year, so the last entry may end in the next
        // January.
        do{
            String weekStart = sdfWeek.format(day.getTime());
            day.add(Calendar.DAY_OF_YEAR, 6);
            String weekEnd = sdfWeek.format(day.getTime());
            day.add(Calendar.DAY_OF_YEAR, 1);
            weekList.add(weekStart+"-"+weekEnd);
        }while(day.get(Calendar.YEAR) <= year);//下一周的开始仍在该年内则继续

        return weekList.toArray(new String[weekList.size()]);

    }


    /**
     * 将MM月dd日-MM月dd日格式的周转换成指定日期
     * @param weekStr 如01月01日-02月05日
     * @return 返回指定的日期类型。
     */
    @SuppressLint("SimpleDateFormat")
    private Calendar parseWeekToDate(String weekStr,boolean isFirstWeek){
        // Splits at the dash, which appears only between the start and the end because the date
        // pattern has none.
        int dash = weekStr.indexOf("-");
        String dateText;
        if (isFirstWeek) {
             dateText = weekStr.substring(dash + 1);
        }else{
             dateText = weekStr.substring(0,dash);
        }
        // The year comes from mCalendar, not from the entry, so the result lands in the selected
        // year.
        dateText = mCalendar.get(Calendar.YEAR) + "年" + dateText;

        SimpleDateFormat sdfWeek = new SimpleDateFormat("yyyy年MM月dd日");
        Date mDate = null;
        try {
            mDate = sdfWeek.parse(dateText);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar result = Calendar.getInstance(Locale.FRANCE);
        if(mDate!=null) {
            result.setTime(mDate);
        }
        return result;
    }

    /**
     * Receives the button presses; onClickConfirmBtn gets the dialog's own mCalendar.
     */
    public interface DatePickerListener{
        void onClickCancelBtn();

        void onClickConfirmBtn(Calendar mCalendar);
    }

}
