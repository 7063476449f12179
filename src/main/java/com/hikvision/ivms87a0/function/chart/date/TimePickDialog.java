/*
 * Shows a full-screen dialog with three cyclic wheels for year, month and day, with years from
 * 2012 to the current year, and reports the chosen date through a callback. onCreate finds the
 * views and sets the wheels to the date given to the constructor. The day wheel is rebuilt
 * whenever year or month settles, so its length matches that month. Any scroll that lands after
 * today snaps all three wheels back to today. The cur fields hold the selection and the now fields
 * hold today. OK formats the wheels as yyyy-MM-dd for the listener.
 */
package com.hikvision.ivms87a0.function.chart.date;

import com.hikvision.ivms87a0.util.DateUtil;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.widget.wheelview.NumericWheelAdapter;
import com.hikvision.ivms87a0.widget.wheelview.OnWheelScrollListener;
import com.hikvision.ivms87a0.widget.wheelview.WheelView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimePickDialog extends Dialog implements
        android.view.View.OnClickListener {

    private Context context;

    private WheelView wheelYear, wheelMonth, wheelDay;
    private View btnCancel, btnOk;

    /**
     * Set from the constructor, then updated by the day listener, setCurrentWheelTime and the OK
     * button.
     */
    private int curYear, curDayOfMonth;//记录选中的年,日
    /**
     * Month is 1-based; refreshed in initDatePick and setCurrentWheelTime, and used as the upper
     * bound in both scroll listeners.
     */
    private int nowYear, nowMonthOfYear, nowDayOfMonth;//记录当前系统时间年月日
    private int curMonthOfYear; // 记录选中的月
    private StringBuilder strBuilderDateTime = new StringBuilder();

    /**
     * Year wheel indexes are offsets from this: year MIN_YEAR + 3 sits at index 3.
     */
    private final int MIN_YEAR = 2012;// 可选的最小年份

    private OnCancelClickListener cancelClickListener;
    private OnOkClickListener okClickListener;

    /**
     * Month and day are expected 1-based; they are only turned into wheel indexes in onCreate.
     */
    public TimePickDialog(Activity context, int year, int monthOfYear, int dayOfMonth) {
        super(context, R.style.chain_time_dialog);
        curYear = year;
        curMonthOfYear = monthOfYear;
        curDayOfMonth = dayOfMonth;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chain_time_pick_layout);

        Window dialogWindow = getWindow();
        // Applied after setContentView so the dialog window fills the screen.
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        initView();
        initDatePick();
    }

    private void initView() {
        wheelYear = (WheelView) findViewById(R.id.chain_time_year);
        wheelMonth = (WheelView) findViewById(R.id.chain_time_month);
        wheelDay = (WheelView) findViewById(R.id.chain_time_day);
        btnCancel = findViewById(R.id.chain_time_cancel);
        btnCancel.setOnClickListener(this);
        btnOk = findViewById(R.id.chain_time_ok);
        btnOk.setOnClickListener(this);
    }

    /**
     * 初始化日期选择器
     */
    private void initDatePick() {
        Calendar c = Calendar.getInstance();
        nowYear = c.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based, so 1 is added to get the month number.
        nowMonthOfYear = c.get(Calendar.MONTH) + 1;
        nowDayOfMonth = c.get(Calendar.DAY_OF_MONTH);

        // 初始化年及监听器
        wheelYear.setAdapter(new NumericWheelAdapter(MIN_YEAR, nowYear));
        wheelYear.setBackgroundColor(ContextCompat.getColor(context, R.color.mColor_white));
        wheelYear.setLabel("年");
        wheelYear.setCyclic(true);
        wheelYear.addScrollingListener(scrollListener);

        // 初始化月及监听器
        wheelMonth.setAdapter(new NumericWheelAdapter(1, 12, FORMAT_LENGTH_2));
        wheelMonth.setBackgroundColor(ContextCompat.getColor(context, R.color.mColor_white));
        wheelMonth.setLabel("月");
        wheelMonth.setCyclic(true);
        wheelMonth.addScrollingListener(scrollListener);

        // 初始化日期及监听器
        initDay(curYear, curMonthOfYear);
        wheelDay.setBackgroundColor(ContextCompat.getColor(context, R.color.mColor_white));
        wheelDay.setLabel("日");
        wheelDay.setCyclic(true);
        wheelDay.addScrollingListener(dayScrollListener);

        // Converts the constructor's 1-based date into 0-based wheel indexes.
        setWheelTime(curYear - MIN_YEAR, curMonthOfYear - 1, curDayOfMonth - 1, 11, 0);
    }

    /**
     * 默认时间
     *
     * @param indexYear 年下标
     * @param indexMonth 月下标
     * @param indexDay 日下标
     * @param indexHour 时下标
     * @param indexMinute 分钟下标
     */
    private void setWheelTime(int indexYear, int indexMonth, int indexDay, int indexHour, int indexMinute) {
        // Year and month are set before initDay so the day wheel is sized for the target month
        // before the day index is set; for example, February in MIN_YEAR has 29 days, so index 28
        // is valid.
        wheelYear.setCurrentItem(indexYear);
        wheelMonth.setCurrentItem(indexMonth);
        initDay(indexYear + MIN_YEAR, indexMonth + 1);
        wheelDay.setCurrentItem(indexDay);
    }

    /**
     * 显示年选项
     *
     * @param isDis true:隐藏 false:显示
     */
    public void setWheelYearDis(boolean isDis) {
        // The wheels exist only after onCreate, so calling this before the dialog is created does
        // nothing.
        if (wheelYear != null) {
            wheelYear.setVisibility(isDis ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * 显示月选项
     *
     * @param isDis true:隐藏 false:显示
     */
    public void setWheelMonthDis( boolean isDis) {
        if (wheelMonth != null) {
            wheelMonth.setVisibility(isDis ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * 显示日选项
     *
     * @param isDis true:隐藏 false:显示
     */
    public void setWheelDayDis( boolean isDis) {
        if (wheelDay != null) {
            wheelDay.setVisibility(isDis ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * 默认时间
     *
     * @param strTime 时间 yyyy/MM/dd HH:mm:ss
     */
    public void setWheelTime(String strTime) {

        // Null or empty input leaves the wheels unchanged; other calls need onCreate to have run,
        // since the wheels are used directly.
        if (strTime == null||true==strTime.isEmpty()) {
            return;
        }

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.CHINA);
        Date date = null;
        try {
            date = sdf.parse(strTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A string that does not match yyyy/MM/dd HH:mm:ss falls back to today; otherwise
        // Calendar.MONTH is already 0-based and is used directly as the month index.
        if (date == null) {
            setCurrentWheelTime();
        } else {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            setWheelTime(calendar.get(Calendar.YEAR) - MIN_YEAR,
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH) - 1,
                    calendar.get(Calendar.HOUR_OF_DAY),
                    calendar.get(Calendar.MINUTE));
        }

    }

    /**
     * 默认当前系统时间
     */
    public void setCurrentWheelTime() {
        // Re-reads the clock so the future check in the listeners uses the current day, then
        // copies today into the selection fields.
        Calendar calender = Calendar.getInstance();
        nowYear = calender.get(Calendar.YEAR);
        nowMonthOfYear = calender.get(Calendar.MONTH) + 1;
        nowDayOfMonth = calender.get(Calendar.DAY_OF_MONTH);
        int hour = calender.get(Calendar.HOUR_OF_DAY);
        int minute = calender.get(Calendar.MINUTE);
        setWheelTime(nowYear - MIN_YEAR, nowMonthOfYear - 1, nowDayOfMonth - 1, hour, minute);
        curYear = nowYear;
        curMonthOfYear = nowMonthOfYear;
        curDayOfMonth = nowDayOfMonth;
    }


    /**
     * 返回字符串格式的时间
     *
     * @return String
     */
    private String getCurDateAndTime() {
        // The builder is shared, so it is emptied before each use.
        strBuilderDateTime.setLength(0);
        // Updates the cur fields too, so the numbers passed to the listener match the string.
        curYear = wheelYear.getCurrentItem() + MIN_YEAR;
        curMonthOfYear = wheelMonth.getCurrentItem() + 1;
        curDayOfMonth = wheelDay.getCurrentItem() + 1;
        // Month index 2 and day index 4 produce "-03-05".
        strBuilderDateTime.append(wheelYear.getCurrentItem() + MIN_YEAR)
                .append("-")
                .append(formatTime(wheelMonth.getCurrentItem() + 1))
                .append("-")
                .append(formatTime(wheelDay.getCurrentItem() + 1));
        return strBuilderDateTime.toString();
    }

    /**
     * 两位数字格式
     */
    private static final String FORMAT_LENGTH_2 = "%02d";

    private String formatTime(int originTime) {
        return String.format(Locale.CHINA, FORMAT_LENGTH_2, originTime);
    }


    /**
     * 设置dialog显示的时候日期天数的变化
     */
    private int getDay(int year, int month) {
        // February has 29 days whenever the year is divisible by 4, so MIN_YEAR gives 29 and
        // MIN_YEAR + 1 gives 28. Months not listed get 30.
        int day = 30;
        boolean flag = false;
        switch (year % 4) {
            case 0:
                flag = true;
                break;
            default:
                flag = false;
                break;
        }
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                day = 31;
                break;
            case 2:
                day = flag ? 29 : 28;
                break;
            default:
                day = 30;
                break;
        }
        return day;
    }

    /**
     * 初始化日期
     *
     * @param year
     * @param month
     */
    private void initDay(int year, int month) {
        // Replaces the day adapter each time; the clamp below keeps the selection in range, so day
        // 31 (index 30) becomes index 29 when April is chosen.
        int day = getDay(year, month);
        wheelDay.setAdapter(new NumericWheelAdapter(1,
                day, FORMAT_LENGTH_2));

        // 选中的日超出当月天数时,改为当月最后一天
        if (wheelDay.getCurrentItem() + 1 > day) {
            wheelDay.setCurrentItem(day - 1);
        }
    }

    /**
     * 月份改变响应事件：日期相应的天数适应
     */
    OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
        @Override
        public void onScrollingStarted(WheelView wheel) {

        }

        @Override
        public void onScrollingFinished(WheelView wheel) {
            // Runs when the year or month wheel stops. It resizes the day wheel first, then
            // compares the selection with the stored today by their getTime() values.
            int n_year = wheelYear.getCurrentItem() + MIN_YEAR;
            int n_month = wheelMonth.getCurrentItem() + 1;
            initDay(n_year, n_month);
            int n_day = wheelDay.getCurrentItem() + 1;

            // The now fields are not re-read here; they hold the day from initDatePick or the last
            // setCurrentWheelTime.
            long nowDate = DateUtil.getDateFromString(nowYear, nowMonthOfYear, nowDayOfMonth).getTime();
            long curDate = DateUtil.getDateFromString(n_year, n_month, n_day ).getTime();

            // 选择的时间不能大于当前时间
            if (curDate > nowDate) {
                setCurrentWheelTime();
            }
        }

    };

    /**
     * 日期响应事件：选择的时间不能大于当前时间
     */
    OnWheelScrollListener dayScrollListener = new OnWheelScrollListener() {
        @Override
        public void onScrollingStarted(WheelView wheel) {

        }

        @Override
        public void onScrollingFinished(WheelView wheel) {
            // Unlike the year and month listener, this writes the selection into the cur fields
            // before the same check against today.
            curYear = wheelYear.getCurrentItem() + MIN_YEAR;
            curMonthOfYear = wheelMonth.getCurrentItem() + 1;
            curDayOfMonth = wheelDay.getCurrentItem() + 1;

            long nowDate = DateUtil.getDateFromString(nowYear, nowMonthOfYear, nowDayOfMonth).getTime();
            long curDate = DateUtil.getDateFromString(curYear, curMonthOfYear, curDayOfMonth).getTime();

            if (curDate > nowDate) {
                setCurrentWheelTime();
            }
        }
    };

    public void setOnCancelClickListener(
            OnCancelClickListener mCancelClickListener) {
        cancelClickListener = mCancelClickListener;
    }

    public void setOnOkClickListener(OnOkClickListener mOkClickListener) {
        okClickListener = mOkClickListener;
    }

    public interface OnCancelClickListener {
        void onCancelClick();
    }

    public interface OnOkClickListener {
        /**
         * strTime is yyyy-MM-dd with a zero-padded, 1-based month and day.
         */
        void onOkClick(String strTime, int curYear, int curMonthOfYear, int curDayOfMonth);
    }

    @Override
    public void onClick(View v) {
        // 取消选中时间
        switch (v.getId()) {
            case R.id.chain_time_cancel:
                // With a listener set the dialog stays open unless the listener closes it; with
                // none, Cancel dismisses it.
                if (null != cancelClickListener) {
                    cancelClickListener.onCancelClick();
                } else {
                    dismiss();
                }
                break;
            // 确认选中时间
            case R.id.chain_time_ok:
                // OK never dismisses the dialog itself, and without a listener the click only
                // updates the cur fields.
                String strTime = getCurDateAndTime();
                if (null != okClickListener) {
                    okClickListener.onOkClick(strTime, curYear, curMonthOfYear, curDayOfMonth);
                }
                break;
        }
    }

}
