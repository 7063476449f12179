/*
 * Shows a full-screen dialog with year, month and day wheels and reports the chosen date to an OK
 * listener. The constructor stores the initial date; onCreate then calls initView to bind the
 * views and initDatePick to fill the wheels. Each wheel stores an index, not a value: year = index
 * + 1900, month = index + 1, day = index + 1. After a scroll, the listeners rebuild the day wheel
 * for the month's length. If the selection lies after today, they snap it back to today. OK reads
 * the wheels into curYear, curMonthOfYear and curDayOfMonth and passes the listener a "yyyy-MM-dd"
 * string.
 */
package com.hikvision.ivms87a0.function.find.view.data;

import com.hikvision.ivms87a0.util.DateUtil;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.widget.wheelview.NumericWheelAdapter;
import com.hikvision.ivms87a0.widget.wheelview.OnWheelScrollListener;
import com.hikvision.ivms87a0.widget.wheelview.WheelView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimePickDialog extends Dialog implements View.OnClickListener {

    /**
     * Pads to two digits, so 8 becomes "08" and 12 stays "12".
     */
    private static final String FORMAT_LENGTH_2 = "%02d";

    /**
     * 显示年月日的滚轮
     */
    private WheelView wheelYear, wheelMonth, wheelDay;// 年，月，日
    /**
     * 取消按钮
     */
    private View btnCancel;
    /**
     * 确定按钮
     */
    private View btnOk;
    /**
     * 取消按钮监听
     */
    private OnCancelClickListener cancelClickListener;
    /**
     * 确定按钮监听
     */
    private OnOkClickListener okClickListener;
    /**
     * 当前时间的年、月、日
     */
    private int nowYear, nowMonthOfYear, nowDayOfMonth;
    /**
     * 滚轮选择的年月日
     */
    private int curYear, curMonthOfYear, curDayOfMonth;

    /**
     * Reused by getCurDateAndTime, which clears it with setLength(0) before each build.
     */
    private StringBuilder strBuilderDateTime = new StringBuilder();

    private boolean isTimePickDateShow;

    private TextView time_pick_date;
    private TextView time_pick_month;
    private TextView time_pick_year;

    private Context context;


    /**
     * monthOfYear is 1-based because initDatePick subtracts 1 to get the wheel index. The wheels
     * do not exist until onCreate, so these values are only stored here.
     */
    public TimePickDialog(Context context, int year, int monthOfYear,
                          int dayOfMonth) {
        super(context, R.style.chain_time_dialog);
        this.curYear = year;
        this.curMonthOfYear = monthOfYear;
        this.curDayOfMonth = dayOfMonth;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chain_time_pick_layout);
        Window dialogWindow = getWindow();
        // MATCH_PARENT in both directions makes the dialog fill the screen.
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        initView();
        initDatePick();
    }

    private void initView() {

        wheelYear = (WheelView) findViewById(R.id.chain_time_year);
        wheelMonth = (WheelView) findViewById(R.id.chain_time_month);
        wheelDay = (WheelView) findViewById(R.id.chain_time_day);

        time_pick_date = (TextView) findViewById(R.id.time_pick_date);
        time_pick_month = (TextView) findViewById(R.id.time_pick_month);
        time_pick_year = (TextView) findViewById(R.id.time_pick_year);

        // The flag is read only here, during onCreate, so showTextYMD() must be called before the
        // dialog is first shown for the labels to appear.
        if (showTextYMD) {
            time_pick_date.setVisibility(View.VISIBLE);
            time_pick_month.setVisibility(View.VISIBLE);
            time_pick_year.setVisibility(View.VISIBLE);
        }
        btnCancel = (View) findViewById(R.id.chain_time_cancel);
        btnCancel.setOnClickListener(this);
        btnOk = (View) findViewById(R.id.chain_time_ok);
        btnOk.setOnClickListener(this);
    }

    /**
     * Base of the year index: index 0 is 1900 and index 87 is 1987. The year wheel ends at the
     * current year.
     */
    private final int MIN_YEAR = 1900;

    private void initDatePick() {
        Calendar c = Calendar.getInstance();
        nowYear = c.get(Calendar.YEAR);
        nowMonthOfYear = c.get(Calendar.MONTH) + 1;
        nowDayOfMonth = c.get(Calendar.DAY_OF_MONTH);
        // The year range is computed once, at creation, from the clock.
        wheelYear.setAdapter(new NumericWheelAdapter(MIN_YEAR, nowYear));
        wheelYear.setBackgroundColor(ContextCompat.getColor(context, R.color.mColor_white));
        wheelYear.setCyclic(true);
        wheelYear.addScrollingListener(scrollListener);
        wheelMonth.setAdapter(new NumericWheelAdapter(1, 12, FORMAT_LENGTH_2));
        wheelMonth.setBackgroundColor(ContextCompat.getColor(context, R.color.mColor_white));
        wheelMonth.setCyclic(true);
        wheelMonth.addScrollingListener(scrollListener);
        // Builds the day adapter for the initial year and month before any index is set. This
        // gives the day wheel the right length, for example 28 or 29 for February.
        initDay(curYear, curMonthOfYear);
        wheelDay.setBackgroundColor(ContextCompat.getColor(context, R.color.mColor_white));
        wheelDay.setCyclic(true);
        wheelDay.addScrollingListener(dayScrollListener);
        // Converts the stored date to indices; a start year of 1987, month 8 and day 20 becomes
        // 87, 7, 19.
        setWheelTime(curYear - MIN_YEAR, curMonthOfYear - 1, curDayOfMonth - 1, 11, 0);
    }

    /**
     * Sets the year and month first, then rebuilds the day adapter for that month before placing
     * the day. The day index therefore refers to a wheel of the correct length.
     */
    private void setWheelTime(int indexYear, int indexMonth, int indexDay,
                              int indexHour, int indexMinute) {
        wheelYear.setCurrentItem(indexYear);
        wheelMonth.setCurrentItem(indexMonth);
        // initDay clamps a day left over from the previous month that the new month lacks.
        initDay(indexYear + MIN_YEAR, indexMonth + 1);
        wheelDay.setCurrentItem(indexDay);

    }

    /**
     * 设置年滚轮是否显示
     */
    public void setWheelYearDis(boolean isDis) {
        // Before onCreate the wheel is null and the call does nothing. true hides the wheel with
        // GONE, and false shows it.
        if (wheelYear != null) {
            wheelYear.setVisibility(isDis ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * 设置月滚轮是否显示
     */
    public void setWheelMonthDis(boolean isDis) {
        if (wheelMonth != null) {
            wheelMonth.setVisibility(isDis ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * 设置日滚轮是否显示
     */
    public void setWheelDayDis(boolean isDis) {
        if (wheelDay != null) {
            wheelDay.setVisibility(isDis ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * 设置滚轮时间,传入格式：yyyy/MM/dd HH:mm:ss
     *
     * @param strTime 指定的时间
     */
    public void setWheelTime(String strTime) {
        // Null or empty input leaves the wheels untouched. Text that fails to parse falls back to
        // the current date. Like the other setters, this needs the wheels that onCreate creates.
        if (strTime != null && true != strTime.isEmpty()) {
            /** 格式化时间 */
            SimpleDateFormat sdf = new SimpleDateFormat(
                    "yyyy/MM/dd HH:mm:ss", Locale.CHINA);
            Date date = null;
            try {
                date = sdf.parse(strTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (date == null) {
                setCurrentWheelTime();
            } else {
                /** 时间 */
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                // Calendar.MONTH is already 0-based, so it is used as the month index directly,
                // while the day is reduced by 1.
                setWheelTime(calendar.get(Calendar.YEAR) - MIN_YEAR,
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH) - 1,
                        calendar.get(Calendar.HOUR_OF_DAY),
                        calendar.get(Calendar.MINUTE));
            }
        }
    }

    /**
     * 设置滚轮时间
     *
     * @param strTime 指定的时间
     */
    public void setWheelTime(String strTime, String pattern) {
        // Unlike the one-argument form, empty text or an empty pattern falls back to the current
        // date. A malformed pattern makes the SimpleDateFormat constructor throw
        // IllegalArgumentException, which only ParseException handling does not catch.
        if (!TextUtils.isEmpty(strTime) && !TextUtils.isEmpty(pattern)) {
            /** 格式化时间 */
            Date date = null;
            try {
                SimpleDateFormat sdf = new SimpleDateFormat(
                        pattern, Locale.CHINA);
                date = sdf.parse(strTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (date == null) {
                setCurrentWheelTime();
            } else {
                /** 时间 */
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                setWheelTime(calendar.get(Calendar.YEAR) - MIN_YEAR,
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH) - 1,
                        calendar.get(Calendar.HOUR_OF_DAY),
                        calendar.get(Calendar.MINUTE));
            }
        } else {
            setCurrentWheelTime();
        }
    }

    /**
     * 设置当前系统时间为选择时间
     */
    public void setCurrentWheelTime() {
        // Also refreshes nowYear, nowMonthOfYear and nowDayOfMonth, so the "not after today" limit
        // the scroll listeners use follows the clock. It also syncs the cur fields to today.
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
     * 获取滚轮时间,如：1987-08-20
     *
     * @return 滚轮时间
     */
    private String getCurDateAndTime() {
        // Reads the wheels into the cur fields as a side effect, and onClick passes those fields
        // to the listener right after. Year index 87, month index 7 and day index 19 give
        // "1987-08-20".
        strBuilderDateTime.setLength(0);
        curYear = wheelYear.getCurrentItem() + MIN_YEAR;
        curMonthOfYear = wheelMonth.getCurrentItem() + 1;
        curDayOfMonth = wheelDay.getCurrentItem() + 1;
        return strBuilderDateTime.append(wheelYear.getCurrentItem() + MIN_YEAR)
                .append("-")
                .append(formatTime(wheelMonth.getCurrentItem() + 1))
                .append("-")
                .append(formatTime(wheelDay.getCurrentItem() + 1)).toString();
    }

    /**
     * 格式化时间字符串
     * <p/>
     * 如时间2小于10的时候，在前面补0
     *
     * @param originTime 原始时间
     * @return 时间字符串
     */
    private String formatTime(int originTime) {
        // Locale.CHINA keeps the digits ASCII, whatever the device locale.
        return String.format(Locale.CHINA, FORMAT_LENGTH_2, originTime);
    }

    /**
     * 根据年 , 月 获取对应的天数
     *
     * @param year
     * @param month
     * @return
     */
    private int getDay(int year, int month) {
        // Gregorian leap year rule. month is 1-based; values outside 1..12 give 30.
        int day = 30;
        boolean flag = false;
        // Only years divisible by 4 reach the century test. 1900 divides by 100 but not by 400, so
        // February has 28 days; 2000 divides by 400, so February has 29.
        switch (year % 4) {
            case 0:
                flag = year % 100 != 0 || year % 400 == 0;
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
     * 初始化天
     *
     * @param year  对应的年
     * @param month 对应的月
     */
    private void initDay(int year, int month) {
        // Replaces the day adapter on every call. If the old selection is past the new length, it
        // moves to the last day. For example, with day 31 selected and a switch to a 30-day month,
        // 31 > 30, so the index becomes 29 (day 30).
        int dayCount = getDay(year, month);
        wheelDay.setAdapter(new NumericWheelAdapter(1, dayCount, "%02d"));
        if (wheelDay.getCurrentItem() + 1 > dayCount) {
            wheelDay.setCurrentItem(dayCount - 1);
        }
    }

    /**
     * 滚轮滚动监听
     */
    boolean isScrolling = false;
    /**
     * Shared by the year and month wheels; isScrolling, above, is set while any wheel moves. When
     * scrolling ends, the day wheel is rebuilt for the new month. The selection is then compared
     * with today using the millisecond values from DateUtil.getDateFromString. A later date resets
     * all wheels to today.
     */
    OnWheelScrollListener scrollListener = new OnWheelScrollListener() {

        @Override
        public void onScrollingStarted(WheelView wheel) {
            isScrolling = true;
        }

        @Override
        public void onScrollingFinished(WheelView wheel) {
            isScrolling = false;
            int n_year = wheelYear.getCurrentItem() + MIN_YEAR;// 年
            int n_month = wheelMonth.getCurrentItem() + 1;// 月

            initDay(n_year, n_month);

            int n_day = wheelDay.getCurrentItem() + 1;

            long nowStart = DateUtil.getDateFromString(nowYear, nowMonthOfYear, nowDayOfMonth).getTime();
            long curStart = DateUtil.getDateFromString(n_year, n_month, n_day).getTime();

            // Only a strictly later date is reset; today itself stays selectable.
            if (curStart > nowStart) {
                setCurrentWheelTime();
            }
        }
    };

    /**
     * The day wheel does not change the month length, so this listener skips initDay. It writes
     * the cur fields directly before the same future-date check.
     */
    OnWheelScrollListener dayScrollListener = new OnWheelScrollListener() {

        @Override
        public void onScrollingStarted(WheelView wheel) {
            isScrolling = true;
        }

        @Override
        public void onScrollingFinished(WheelView wheel) {
            isScrolling = false;
            curYear = wheelYear.getCurrentItem() + MIN_YEAR;// 年
            curMonthOfYear = wheelMonth.getCurrentItem() + 1;// 月
            curDayOfMonth = wheelDay.getCurrentItem() + 1;


            long nowStart = DateUtil.getDateFromString(nowYear, nowMonthOfYear, nowDayOfMonth).getTime();
            long curStart = DateUtil.getDateFromString(curYear, curMonthOfYear, curDayOfMonth).getTime();

            if (curStart > nowStart) {
                setCurrentWheelTime();
            }
        }
    };


    /**
     * 设置取消按钮监听
     *
     * @param mCancelClickListener 取消按钮监听
     */
    public void setOnCancelClickListener(
            OnCancelClickListener mCancelClickListener) {
        this.cancelClickListener = mCancelClickListener;
    }

    /**
     * 设置确定按钮监听
     *
     * @param mOkClickListener 确定按钮监听
     */
    public void setOnOkClickListener(OnOkClickListener mOkClickListener) {
        this.okClickListener = mOkClickListener;
    }

    @Override
    public void onClick(View v) {
        // With a cancel listener set, the dialog is not dismissed here; without one, it dismisses
        // itself.
        switch (v.getId()) {
            case R.id.chain_time_cancel:
                if (cancelClickListener != null) {
                    cancelClickListener.onCancelClick();
                } else {
                    this.dismiss();
                }
                break;
            case R.id.chain_time_ok:
                // A tap on OK while a wheel is still moving is ignored, so a half-scrolled value
                // is never reported.
                if (isScrolling) {
                    break;
                }
                // Only the listener is notified; this branch does not dismiss the dialog.
                String strTime = getCurDateAndTime();
                if (okClickListener != null) {
                    okClickListener.onOkClick(strTime, curYear,
                            curMonthOfYear, curDayOfMonth);
                }
                break;
        }

    }

    /**
     * 确定按钮监听接口
     */
    public interface OnOkClickListener {
        /**
         * 选择的时间
         *
         * @param strTime     日期字符串 ,格式 ："1987-08-02"
         * @param year        选择的年
         * @param monthOfYear 选择的月
         * @param dayOfMonth  选择的天
         */
        void onOkClick(String strTime, int year, int monthOfYear,
                       int dayOfMonth);
    }

    /**
     * 取消按钮监听接口
     */
    public interface OnCancelClickListener {
        /**
         * 点击取消按钮
         */
        void onCancelClick();
    }

    public boolean isTimePickDateShow() {
        return isTimePickDateShow;
    }

    public void setTimePickDateShow(boolean timePickDateShow) {
        this.isTimePickDateShow = timePickDateShow;
    }

    private boolean showTextYMD;

    /**
     * Has effect only before onCreate, since initView reads the flag once.
     */
    public void showTextYMD() {
        this.showTextYMD = true;
    }
}
