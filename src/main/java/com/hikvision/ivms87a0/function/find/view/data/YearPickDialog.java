/*
 * Shows a full-screen dialog with one cyclic wheel for choosing a year between MIN_YEAR and the
 * current year. The month and day passed to the constructor are kept and handed back on OK.
 * Pressing OK while the wheel is still fills in the day as the length of that month in the chosen
 * year, then sends the year as a string along with year, month and day. Cancel calls the listener
 * if one is set and otherwise dismisses the dialog.
 */
package com.hikvision.ivms87a0.function.find.view.data;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.widget.wheelview.NumericWheelAdapter;
import com.hikvision.ivms87a0.widget.wheelview.OnWheelScrollListener;
import com.hikvision.ivms87a0.widget.wheelview.WheelView;

import java.util.Calendar;

/**
 * 年份选择dialog
 */
public class YearPickDialog extends Dialog implements
        android.view.View.OnClickListener {

    private OnOkClickListener okClickListener;
    private OnCancelClickListener cancelClickListener;

    private View btnCancel;
    private View btnOk;

    private static final int MIN_YEAR = 2012;
    private int curYear;
    /**
     * One-based month (1 is January), as the -1 in initDatePick and the cases in getDay expect.
     */
    private int curMonthOfYear;
    private int curDayOfMonth;

    private WheelView wheelYear;

    private StringBuilder strBuilderDateTime = new StringBuilder();

    private Context context;

    public YearPickDialog(Context context, int year, int monthOfYear, int dayOfMonth) {
        super(context, R.style.chain_time_dialog);
        this.curYear = year;
        this.curMonthOfYear = monthOfYear;
        this.curDayOfMonth = dayOfMonth;
        this.context = context;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chain_year_pick_layout);

        Window dialogWindow = getWindow();
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        initView();
        initDatePick();

    }

    private void initView() {
        wheelYear = (WheelView) findViewById(R.id.chain_time_year);
        btnCancel = findViewById(R.id.chain_time_cancel);
        btnCancel.setOnClickListener(this);
        btnOk = findViewById(R.id.chain_time_ok);
        btnOk.setOnClickListener(this);
    }

    private void initDatePick() {
        Calendar c = Calendar.getInstance();
        // Both bounds are included, so the last year offered is the current year.
        wheelYear.setAdapter(new NumericWheelAdapter(MIN_YEAR, c
                .get(Calendar.YEAR)));
        wheelYear.setCyclic(true);
        wheelYear.addScrollingListener(scrollListener);
        // Turns the year into a wheel index, so 2016 becomes index 4.
        setWheelTime(curYear - MIN_YEAR, curMonthOfYear - 1,
                curDayOfMonth - 1, 11, 0);

    }

    private void setWheelTime(int indexYear, int indexMonth, int indexDay,
                              int indexHour, int indexMinute) {
        wheelYear.setCurrentItem(indexYear);
    }

    boolean isScrolling = false;
    /**
     * Scroll state here only gates the OK button, because the year is read when OK is pressed.
     */
    OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
        @Override
        public void onScrollingStarted(WheelView wheel) {
            isScrolling = true;
        }

        @Override
        public void onScrollingFinished(WheelView wheel) {
            isScrolling = false;
        }
    };

    private String getCurDateAndTime() {
        strBuilderDateTime.setLength(0);
        curYear = wheelYear.getCurrentItem() + MIN_YEAR;
        // Replaces the stored day with the month's last day in the chosen year, so month 2 in 2016
        // gives 29.
        curDayOfMonth = getDay(curYear, curMonthOfYear);
        // The string holds only the year, for example "2016".
        return strBuilderDateTime.append(wheelYear.getCurrentItem() + MIN_YEAR)
                .toString();
    }

    private int getDay(int year, int month) {
        int day = 30;
        boolean flag = false;
        // Any year divisible by 4 counts as a leap year here, so 2016 gives February 29 days and
        // 2015 gives 28.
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
            // April, June, September and November fall through to 30, and so does any value
            // outside 1 to 12.
            default:
                day = 30;
                break;
        }
        return day;
    }

    public void setOnCancelClickListener(OnCancelClickListener mCancelClickListener) {
        cancelClickListener = mCancelClickListener;
    }

    public void setOnOkClickListener(OnOkClickListener mOkClickListener) {
        okClickListener = mOkClickListener;
    }

    @Override
    public void onClick(View v) {
        String strTime;
        switch (v.getId()) {
            case R.id.chain_time_cancel:
                // When a cancel listener is set, closing the dialog is left to that listener.
                if (cancelClickListener != null) {
                    cancelClickListener.onCancelClick();
                } else {
                    dismiss();
                }
                break;

            case R.id.chain_time_ok:
                // OK is ignored while the wheel is moving, and it never dismisses the dialog
                // itself.
                if (!isScrolling) {
                    strTime = getCurDateAndTime();
                    if (okClickListener != null) {
                        // The month is returned unchanged from the constructor, while year and day
                        // come from getCurDateAndTime.
                        okClickListener.onOkClick(strTime, curYear,
                                curMonthOfYear, curDayOfMonth);
                    }
                }
                break;

            default:
                break;
        }

    }

    public interface OnCancelClickListener {
        void onCancelClick();
    }

    public interface OnOkClickListener {
        void onOkClick(String strDate, int year, int month, int day);
    }

}
