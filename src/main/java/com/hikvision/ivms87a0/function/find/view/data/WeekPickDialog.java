/*
 * Shows a full-screen dialog with two wheels, one for the year and one for a week of that year,
 * and reports the chosen week to the caller. The year wheel runs from MIN_YEAR to the current
 * year. The week wheel lists the weeks that WeekDate builds for the selected year. When either
 * wheel stops, the week list is rebuilt if the year changed, and a week that starts after today is
 * replaced by the week containing today. Pressing OK while no wheel is moving sends a "year-week"
 * string and the selected Week to the listener.
 */
package com.hikvision.ivms87a0.function.find.view.data;

import com.hikvision.ivms87a0.util.DateUtil;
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
import java.util.List;
import java.util.Locale;

/**
 * Description:周选择dialog
 *
 */
public class WeekPickDialog extends Dialog implements View.OnClickListener {
    /**
     * Pads to at least two digits, so 5 becomes "05" and 12 stays "12".
     */
    private static final String FORMAT_LENGTH_2 = "%02d";

    private OnOkClickListener okClickListener;
    private OnCancelClickListener cancelClickListener;

    private View btnCancel;
    private View btnOk;

    /**
     * The year wheel index is the year minus this value, so 2016 sits at index 4.
     */
    private final int MIN_YEAR = 2012;

    private int     	mCurYear;
    /**
     * Stays null until a scroll finishes or OK is read, so getCurWeek can return null before then.
     */
    private Week        mCurWeek;

    private WheelView      wheelYear;
    private WheelView      wheelWeek;
    /**
     * The week wheel's index points into this list, so the list and the wheel's adapter must
     * always be replaced together.
     */
    private List<Week> mWeekList;
    private WeekDate mWeekDate;

    private StringBuilder strBuilderDateTime = new StringBuilder();

    private Context        context;

    public WeekPickDialog(Context context, int year) {
        super(context, R.style.chain_time_dialog);
        this.mCurYear = year;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chain_week_pick_layout);

        Window dialogWindow = getWindow();
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // initView must run first because initDatePick uses the wheels it looks up.
        initView();
        initDatePick();
    }

    private void initView()
    {
        wheelYear = (WheelView) findViewById(R.id.time_year);
        wheelWeek = (WheelView) findViewById(R.id.time_week);
        btnCancel = findViewById(R.id.time_cancel);
        btnCancel.setOnClickListener(this);
        btnOk = findViewById(R.id.time_ok);
        btnOk.setOnClickListener(this);
    }

    private void initDatePick()
    {
        Calendar c = Calendar.getInstance();
        mWeekDate = new WeekDate(mCurYear);
        // Both bounds are included, so the wheel ends at the current year, and cyclic mode wraps
        // from the last year back to MIN_YEAR.
        wheelYear.setAdapter(new NumericWheelAdapter(MIN_YEAR, c.get(Calendar.YEAR)));
        wheelYear.setCyclic(true);

        wheelYear.addScrollingListener(scrollListener);
        mWeekDate.initDate();
        mWeekList = mWeekDate.getList();
        wheelWeek.setAdapter(new WeekWheelAdapter(0,mWeekList.size()-1, mWeekList));
        wheelWeek.setLabel("");
        wheelWeek.setCyclic(true);
        wheelWeek.addScrollingListener(scrollListener);

        // Selects the year passed to the constructor and resets the week wheel to the first week
        // of that year.
        wheelYear.setCurrentItem(mCurYear - MIN_YEAR);
        wheelWeek.setCurrentItem(0);
    }

    /**
     * 选中当前时间所在的周
     */
    private void selectNowWeek(){
        Calendar c = Calendar.getInstance();
        WeekDate now = new WeekDate(c.get(Calendar.YEAR));
        now.initDate();
        // Calendar.MONTH counts from zero, hence the +1 when building today's date for the lookup.
        long cur = DateUtil.getDateFromString(c.get(Calendar.YEAR), c.get(Calendar.MONTH)+1, c.get(Calendar.DATE)).getTime();
        int index = now.getWeekIndexByDate(cur);
        wheelWeek.setCurrentItem(index);
        // Switches the backing list to the current year's weeks so that index lines up with
        // mWeekList.
        mWeekList = now.getList();
        mCurWeek = mWeekList.get(index);
    }

    boolean isScrolling = false;

    OnWheelScrollListener scrollListener = new OnWheelScrollListener()
    {
        @Override
        public void onScrollingStarted(WheelView wheel)
        {
            isScrolling = true;
        }

        @Override
        public void onScrollingFinished(WheelView wheel)
        {
            // Both wheels share this listener, so this runs after either one stops.
            isScrolling = false;

            int n_year = wheelYear.getCurrentItem() + MIN_YEAR;
            // The week list is rebuilt only when the year actually changed, which avoids replacing
            // the adapter on every week scroll.
            if (n_year != mCurYear)
            {
                mCurYear = n_year;
                mWeekDate.setCurYear(n_year);
                mWeekDate.initDate();
                mWeekList = mWeekDate.getList();
                wheelWeek.setAdapter(new WeekWheelAdapter(0, mWeekList.size()-1, mWeekList));
            }

            int index = wheelWeek.getCurrentItem();
            mCurWeek = mWeekList.get(index);
            Calendar c = Calendar.getInstance();
            long now = DateUtil.getDateFromString(c.get(Calendar.YEAR), c.get(Calendar.MONTH)+1, c.get(Calendar.DATE)).getTime();
            long start = mCurWeek.getStartTime();
            // A future week cannot stay selected: if the chosen week starts after today, the
            // selection jumps to the week containing today.
            if (start > now){
                selectNowWeek();
            }
        }
    };

    private String getCurDateAndTime()
    {
        // The builder is reused, so it is cleared before each new string.
        strBuilderDateTime.setLength(0);
        mCurYear = wheelYear.getCurrentItem() + MIN_YEAR;

        int index = wheelWeek.getCurrentItem();
        mCurWeek = mWeekList.get(index);

        // The week part is the one-based wheel position, so year index 4 with week index 8 gives
        // "2016-09".
        return strBuilderDateTime.append(wheelYear.getCurrentItem() + MIN_YEAR).append("-")
                .append(formatTime(wheelWeek.getCurrentItem()+1)).toString();
    }

    private String formatTime(int originTime)
    {
        return String.format(Locale.CHINA, FORMAT_LENGTH_2, originTime);
    }

    public void setOnCancelClickListener(OnCancelClickListener mCancelClickListener)
    {
        cancelClickListener = mCancelClickListener;
    }

    public void setOnOkClickListener(OnOkClickListener mOkClickListener)
    {
        okClickListener = mOkClickListener;
    }

    @Override
    public void onClick(View v) {
        String strTime;
        switch (v.getId())
        {
            case R.id.time_cancel:
                // When a cancel listener is set, closing the dialog is left to that listener.
                if (cancelClickListener != null)
                {
                    cancelClickListener.onCancelClick();
                }
                else
                {
                    dismiss();
                }
                break;

            case R.id.time_ok:
                // OK is ignored while a wheel is moving because its current item may not have
                // settled yet, and this branch never dismisses the dialog.
                if (!isScrolling)
                {
                    strTime = getCurDateAndTime();
                    if (okClickListener != null)
                    {
                        okClickListener.onOkClick(strTime,mCurWeek);
                    }
                }
                break;

            default:
                break;
        }
    }

    public Week getCurWeek(){
        return mCurWeek;
    }

    public void setIndexWeek(int index){
        // The wheels exist only after onCreate, so a call made before then does nothing.
        if (wheelWeek != null) {
            wheelWeek.setCurrentItem(index);
        }
    }

    public interface OnCancelClickListener
    {
        void onCancelClick();
    }

    public interface OnOkClickListener
    {
        void onOkClick(String strDate, Week curweek);
    }
}
