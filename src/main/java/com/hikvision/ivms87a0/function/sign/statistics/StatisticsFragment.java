/*
 * Shows per-group sign-in statistics for one selected day: after binding its views it sets the
 * date to today, asks the presenter for the statistics group list and, when groups arrive, selects
 * the first one and requests that group's data for the chosen date. Results come back through the
 * StatisticsContract.View callbacks, which fill the total count, the two tab labels with list
 * sizes and the shared list adapter. The title opens a group wheel whose scrolled position is
 * committed to committedGroupIndex and groupId only by sure; cancel restores it. Changing group or
 * date both rerun getData with the current groupId and date fields.
 */
package com.hikvision.ivms87a0.function.sign.statistics;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.base.BaseAct;
import com.hikvision.ivms87a0.function.find.view.data.TimePickDialog;
import com.hikvision.ivms87a0.function.sign.footer.PersonFooterAct;
import com.hikvision.ivms87a0.function.sign.statistics.bean.SignGroupFetchDataReqObj;
import com.hikvision.ivms87a0.function.sign.statistics.bean.SignGroupFetchDataResObj;
import com.hikvision.ivms87a0.function.sign.statistics.bean.SignGroupListReqObj;
import com.hikvision.ivms87a0.function.sign.statistics.bean.SignGroupListResObj;
import com.hikvision.ivms87a0.util.Toaster;
import com.hikvision.ivms87a0.widget.wheelview.ArrayWheelAdapter;
import com.hikvision.ivms87a0.widget.wheelview.OnWheelScrollListener;
import com.hikvision.ivms87a0.widget.wheelview.WheelView;
import com.hikvision.ivms87a0.mvp.MVPBaseFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 统计fragment
 */
public class StatisticsFragment extends MVPBaseFragment<StatisticsContract.View, StatisticsPresenter> implements StatisticsContract.View {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.check_time)
    LinearLayout checkTime;
    @BindView(R.id.count)
    TextView count;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.hadGo)
    TextView hadGo;
    @BindView(R.id.bottom1)
    TextView bottom1;
    @BindView(R.id.R_hadGo)
    RelativeLayout RHadGo;
    @BindView(R.id.notHadGo)
    TextView notHadGo;
    @BindView(R.id.bottom2)
    TextView bottom2;
    @BindView(R.id.R_notHadGo)
    RelativeLayout RNotHadGo;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.sure)
    TextView sure;
    @BindView(R.id.wheelView)
    WheelView wheelView;
    @BindView(R.id.R1)
    RelativeLayout R1;
    private TimePickDialog mTimePickDialog;
    private Calendar mCalendar;
    /**
     * mMonthOfYear is 1-based (1 to 12), unlike Calendar.MONTH; initDate adds 1 and
     * resetSelectView subtracts it again.
     */
    private int mYear;
    private int mMonthOfYear;
    private int mDayOfMonth;
    Unbinder unbinder;
    SignStasticsAdapter signStasticsAdapter;
    /**
     * Replaced wholesale by each fetchDataSuccess and passed to the adapter; not null after a
     * successful fetch because missing lists become empty ones.
     */
    List<SignGroupFetchDataResObj.DataBean.SignListBean> signedList = new ArrayList<>();
    List<SignGroupFetchDataResObj.DataBean.SignListBean> noSignedList = new ArrayList<>();
    ArrayWheelAdapter arrayWheelAdapter;
    /**
     * Group whose data getData requests; null until the first non-empty group list arrives.
     */
    String groupId = null;
    SignGroupListResObj signGroupListResObj;
    /**
     * committedGroupIndex is the committed index into the group list; wheelGroupIndex is the wheel
     * position waiting for sure or cancel.
     */
    int committedGroupIndex = 0;
    int wheelGroupIndex = 0;

    @Override
    public int setLayout() {
        return R.layout.sign_statistics_frg;
    }

    @Override
    public void init(View view) {
        // Views must be bound before anything below touches listView, toolbar or wheelView; the
        // unbinder is kept so onDestroyView can release them.
        unbinder = ButterKnife.bind(this, view);
        ((BaseAct) getActivity()).setCustomToolbar(toolbar, 0);
        signStasticsAdapter = new SignStasticsAdapter(mContext);
        listView.setAdapter(signStasticsAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only entries in the signed tab open PersonFooterAct; tapping while the adapter's
                // sign flag is false just shows a toast.
                if(!signStasticsAdapter.isSign()){
                    Toaster.showShort(mContext,getString(R.string.sign_count_no_sign_toast));
                }else {
                    SignGroupFetchDataResObj.DataBean.SignListBean signListBean=(SignGroupFetchDataResObj.DataBean.SignListBean)signStasticsAdapter.getItem(position);
                    Intent intent=new Intent(mContext, PersonFooterAct.class);
                    intent.putExtra("userId",signListBean.getUserId());
                    intent.putExtra("userName",signListBean.getName());
                    // The activity receives the currently selected day from getDateString, not
                    // today's date.
                    intent.putExtra("time",getDateString());
                    intent.putExtra("isCountGo",true);
                    startActivity(intent);
                }
            }
        });
        // initDate must run before resetSelectView and getGroupList so the date label and the
        // later getData call use today's date rather than zeros.
        initDate();
        resetSelectView(mYear, mMonthOfYear, mDayOfMonth);
        getGroupList();
        wheelView.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
               // The wheel position is only recorded here; it takes effect when sure is pressed
               // and is discarded by cancel.
               wheelGroupIndex=wheel.getCurrentItem();
            }
        });
    }

    /**
     * Builds the same text that getData sends, e.g. month 3 and day 7 give "<year>-03-07"; only
     * month and day are padded.
     */
    private String getDateString() {
        StringBuffer timeSb = new StringBuffer(25);
        timeSb.append(mYear)
                .append("-");
        if (mMonthOfYear < 10) {
            timeSb.append(0);
        }
        timeSb.append(mMonthOfYear)
                .append("-");
        if (mDayOfMonth < 10) {
            timeSb.append(0);
        }
        timeSb.append(mDayOfMonth);
        return timeSb.toString();
    }

    /**
     * Asks the presenter for groups with the statistics flag set; the answer arrives in
     * signGroupListSuccess or signGroupListError.
     */
    private void getGroupList() {
        SignGroupListReqObj signGroupListReqObj = new SignGroupListReqObj();
        signGroupListReqObj.setStatistics(true);
        mPresenter.signGroupList(signGroupListReqObj);
    }

    private void getData() {
        SignGroupFetchDataReqObj signGroupFetchDataReqObj = new SignGroupFetchDataReqObj();
        signGroupFetchDataReqObj.setGroupId(groupId);
        // Month and day are padded to two digits, so month 11 and day 5 become "11" and "05".
        signGroupFetchDataReqObj.setTime(mYear + "-" + (mMonthOfYear < 10 ? ("0" + mMonthOfYear) : mMonthOfYear) + "-" + (mDayOfMonth < 10 ? ("0" + mDayOfMonth) : mDayOfMonth));
        mPresenter.fetchData(signGroupFetchDataReqObj);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings, after which the view fields are null.
        unbinder.unbind();
    }

    @OnClick(R.id.title)
    public void onTitleClicked() {
        // A null adapter means no groups were loaded, so a toast is shown; with exactly one group
        // the wheel is not opened since there is nothing to switch to.
        if(arrayWheelAdapter!=null) {
            if (arrayWheelAdapter.getItemsCount() > 1) {
                R1.setVisibility(View.VISIBLE);
                // The wheel is reset to the committed group each time it opens, so a scroll that
                // was cancelled earlier does not reappear.
                wheelView.setCurrentItem(committedGroupIndex, false);
            }
        }else {
            Toaster.showShort(mContext,getString(R.string.sign_list_no_group));
        }
    }

    @OnClick(R.id.check_time)
    public void onCheckTimeClicked() {
        showDatePickerDialog();
    }

    @OnClick(R.id.R_hadGo)
    public void onRHadGoClicked() {
        // The two tabs are mutually exclusive: each shows its own underline, hides the other,
        // swaps the orange highlight and flips the adapter's sign flag before redrawing the list.
        bottom1.setVisibility(View.VISIBLE);
        bottom2.setVisibility(View.GONE);
        hadGo.setTextColor(getColour(R.color.mColor_orange));
        notHadGo.setTextColor(getColour(R.color.first_store_view_text));
        if (signStasticsAdapter != null) {
            signStasticsAdapter.setSign(true);
            signStasticsAdapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.R_notHadGo)
    public void onRNotHadGoClicked() {
        bottom1.setVisibility(View.GONE);
        bottom2.setVisibility(View.VISIBLE);
        hadGo.setTextColor(getColour(R.color.first_store_view_text));
        notHadGo.setTextColor(getColour(R.color.mColor_orange));
        if (signStasticsAdapter != null) {
            signStasticsAdapter.setSign(false);
            signStasticsAdapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.back)
    public void onBackClicked() {
        // Closing is handed off through the EventBus tag FINISH_ACT to whichever subscriber
        // handles it.
        EventBus.getDefault().post(new Object(), "FINISH_ACT");
    }
    @Subscriber(tag = "SIGN_StatisticsFragment_RESURE")
    public void StatisticsFragment_RESURE(Object object){
        getGroupList();
    }
    @Override
    public void signGroupListSuccess(SignGroupListResObj signGroupListResObj) {
        this.signGroupListResObj=signGroupListResObj;
        // An empty or missing group list leaves the title and list as they were and only clears
        // arrayWheelAdapter, which makes a title tap show the no-group toast.
        if (signGroupListResObj != null && signGroupListResObj.getData() != null && signGroupListResObj.getData().size() != 0) {
            SignGroupListResObj.DataBean[] dataBeans = signGroupListResObj.getData().toArray(new SignGroupListResObj.DataBean[signGroupListResObj.getData().size()]);
            wheelView.setAdapter(arrayWheelAdapter = new ArrayWheelAdapter<SignGroupListResObj.DataBean>(dataBeans));
            groupId=dataBeans[0].getGroupId();
            // Both indices return to 0 because a new list may hold different groups at each
            // position.
            wheelGroupIndex=0;
            committedGroupIndex=0;
            title.setText(dataBeans[0].getGroupName());
            // The dropdown arrow is shown only when there is more than one group to choose from,
            // matching the check in onTitleClicked.
            if(arrayWheelAdapter.getItemsCount()<=1){
                Drawable rightDrawable2 = getResources().getDrawable(R.drawable.ic_32_down_w2);
                rightDrawable2.setBounds(0, 0, rightDrawable2.getMinimumWidth(), rightDrawable2.getMinimumHeight());//必须设置图片大小，否则不显示
                title.setCompoundDrawables(null, null, null, null);
            }else {
                Drawable rightDrawable2 = getResources().getDrawable(R.drawable.ic_32_down_w2);
                rightDrawable2.setBounds(0, 0, rightDrawable2.getMinimumWidth(), rightDrawable2.getMinimumHeight());//必须设置图片大小，否则不显示
                title.setCompoundDrawables(null, null, rightDrawable2, null);
            }
            getData();
        } else {
            arrayWheelAdapter=null;
        }
    }

    @Override
    public void signGroupListError(String msg) {
        Toaster.showShort(mContext, msg);
    }

    @Override
    public void fetchDataSuccess(SignGroupFetchDataResObj signGroupFetchDataResObj) {
        // If the response or its data is null nothing changes, leaving the previous numbers on
        // screen.
        if (signGroupFetchDataResObj != null && signGroupFetchDataResObj.getData()!=null) {
            count.setText("" + signGroupFetchDataResObj.getData().getNum());
            // A missing list is replaced by an empty one so the tab label reads (0) instead of
            // failing on size().
            if(signGroupFetchDataResObj.getData().getNoSignList()!=null) {
                noSignedList = signGroupFetchDataResObj.getData().getNoSignList();
            }else {
                noSignedList=new ArrayList<>();
            }
            notHadGo.setText(getString(R.string.sign_not_had_go)+"("+noSignedList.size()+")");
            if(signGroupFetchDataResObj.getData().getSignList()!=null) {
                signedList=signGroupFetchDataResObj.getData().getSignList();
            }else {
                signedList=new ArrayList<>();
            }
            hadGo.setText(getString(R.string.sign_had_go)+"("+signedList.size()+")");
            signStasticsAdapter.setNoSignedList(noSignedList);
            signStasticsAdapter.setSignedList(signedList);
            signStasticsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void fetchDataError(String msg) {
        Toaster.showShort(mContext, msg);
    }

    TimePickDialog.OnOkClickListener onOkClickListener = new TimePickDialog.OnOkClickListener() {
        @Override
        public void onOkClick(String strTime, int year, int monthOfYear, int dayOfMonth) {
            mYear = year;
            mMonthOfYear = monthOfYear;
            mDayOfMonth = dayOfMonth;
            resetSelectView(mYear, mMonthOfYear, mDayOfMonth);
            mTimePickDialog.dismiss();
            getData();
        }
    };

    private void showDatePickerDialog() {
        // A new dialog is built each time, starting at the currently selected date.
        mTimePickDialog = new TimePickDialog(mContext, mYear, mMonthOfYear, mDayOfMonth);
        mTimePickDialog.setCanceledOnTouchOutside(true);
        mTimePickDialog.setOnOkClickListener(onOkClickListener);

        mTimePickDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });

        mTimePickDialog.getWindow().setGravity(Gravity.BOTTOM);
        mTimePickDialog.show();
        mTimePickDialog.setWheelDayDis(false);
        mTimePickDialog.setWheelMonthDis(false);
        mTimePickDialog.setWheelYearDis(false);
    }

    private void initDate() {
        // Today's date under Locale.CHINA; Calendar.MONTH is 0-based, so January reads 0 and is
        // stored as 1.
        mCalendar = Calendar.getInstance(Locale.CHINA);
        mYear = mCalendar.get(Calendar.YEAR);
        mMonthOfYear = mCalendar.get(Calendar.MONTH) + 1;
        mDayOfMonth = mCalendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Prefixes the today text when the date matches the current day; month 3 and day 7 are shown
     * as "<year>.3.7" without padding.
     */
    private void resetSelectView(int year, int monthOfYear, int dayOfMonth) {
        Date date1 = new Date();
        Calendar mCalendar2 = Calendar.getInstance();
        mCalendar2.set(year, monthOfYear - 1, dayOfMonth);
        if (isSameDate(date1, mCalendar2.getTime())) {
            time.setText(getString(R.string.today) + " " + year + "." + monthOfYear + "." + dayOfMonth);
        } else {
            time.setText(year + "." + monthOfYear + "." + dayOfMonth);
        }
    }

    /**
     * Compares only year, month and day in the default time zone, so two instants on the same day
     * at different hours count as the same date.
     */
    private static boolean isSameDate(Date date1, Date date2) {
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);

        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date2);

        boolean isSameYear = cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR);
        boolean isSameMonth = isSameYear && cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH);

        return isSameMonth && cal1.get(Calendar.DAY_OF_MONTH) == cal2.get(Calendar.DAY_OF_MONTH);
    }


    @OnClick(R.id.cancel)
    public void onCancelClicked() {
        // Hides the wheel and discards the scrolled position by copying the committed index back.
        R1.setVisibility(View.GONE);
        wheelGroupIndex=committedGroupIndex;
    }

    @OnClick(R.id.sure)
    public void onSureClicked() {
        R1.setVisibility(View.GONE);
        // wheelGroupIndex is a wheel index, valid here because the wheel adapter was built from this
        // same list.
        if (signGroupListResObj != null && signGroupListResObj.getData() != null && signGroupListResObj.getData().size() != 0) {
            // Commits the wheel position, then takes title and groupId from the same index before
            // refetching; with an empty list nothing is committed and the panel just closes.
            committedGroupIndex=wheelGroupIndex;
            title.setText(signGroupListResObj.getData().get(wheelGroupIndex).getGroupName());
            groupId=signGroupListResObj.getData().get(wheelGroupIndex).getGroupId();
            getData();
        }
    }
}
