/*
 * Shows the team's sign-in footprints for one chosen day, as avatar markers on a Baidu map and as
 * a pull-to-refresh list of users under a headcount header. init binds the views, sets today as
 * the day and asks FooterBiz for that day's data. Pulling the list or confirming a day in the
 * picker sends the same request again, built from mYear, mMonthOfYear and mDayOfMonth. Results
 * arrive in onSuccess or onError, which post to mHandler before touching views. onSuccess rebuilds
 * the markers from avatars loaded with Glide and zooms the map once all of them are placed.
 */
package com.hikvision.ivms87a0.function.sign.footer;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ZoomControls;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.hikvision.clickagent.ClickAgent;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.base.BaseBiz;
import com.hikvision.ivms87a0.base.BaseFragment;
import com.hikvision.ivms87a0.function.find.view.data.TimePickDialog;
import com.hikvision.ivms87a0.function.sign.footer.bean.TeamFootReqObj;
import com.hikvision.ivms87a0.function.sign.footer.bean.TeamFootResObj;
import com.hikvision.ivms87a0.function.sign.footer.biz.FooterBiz;
import com.hikvision.ivms87a0.util.Toaster;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 类描述：团队足迹
 */
public class TeamFooterFrg extends BaseFragment implements BaseBiz.CallBack {
    @BindView(R.id.bmapView)
    TextureMapView bmapView;
    @BindView(R.id.listView)
    PullToRefreshListView listView;
    @BindView(R.id.chart_tvSelectTime)
    TextView chartTvSelectTime;
    /**
     * Map controller taken from bmapView in init; null until then, which onSuccess and zoomToSpan
     * check.
     */
    BaiduMap mBaiduMap;
    private TimePickDialog mTimePickDialog;
    /**
     * 选中的日期
     */
    private int mYear;
    /**
     * Month is 1-based, January being 1, unlike Calendar.MONTH; initDate adds 1 and refreshTime
     * subtracts 1 when going back to Calendar.
     */
    private int mMonthOfYear;
    private int mDayOfMonth;
    /**
     * Markers placed for the latest response; replaced by a new list on each onSuccess so that
     * callbacks holding an older list can tell they are stale.
     */
    private List<Overlay> listOverlayOptions = null;
    private Calendar mCalendar;
    /**
     * Runs when the picker's OK is pressed: stores the chosen day, updates the label, closes the
     * dialog and starts the list refresh.
     */
    TimePickDialog.OnOkClickListener onOkClickListener = new TimePickDialog.OnOkClickListener() {
        @Override
        public void onOkClick(String strTime, int year, int monthOfYear, int dayOfMonth) {
            mYear = year;
            mMonthOfYear = monthOfYear;
            mDayOfMonth = dayOfMonth;
            StringBuffer timeSb = new StringBuffer(25);
            timeSb.append(mYear).append("-");
            if (mMonthOfYear < 10) {
                timeSb.append(0);
            }
            timeSb.append(mMonthOfYear).append("-");
            if (mDayOfMonth < 10) {
                timeSb.append(0);
            }
            timeSb.append(mDayOfMonth);
            refreshTime(year, monthOfYear, dayOfMonth);
            mTimePickDialog.dismiss();
            // setRefreshing leads to the onRefresh listener from init, which builds the request
            // from the fields just stored.
            listView.setRefreshing();
        }
    };
    Unbinder unbinder;

    @Override
    public int setLayout() {
        return R.layout.team_footer_act;
    }

    TeamFooterAdapter teamFooterAdapter;
    @Override
    public void init(View view) {
        // Binding must come first, because every later step uses the bound views.
        unbinder = ButterKnife.bind(this, view);
        teamFooterAdapter = new TeamFooterAdapter(mContext);
        listView.setAdapter(teamFooterAdapter);
        // The header holds qiandaoCount, the headcount text that onSuccess fills.
        listView.getRefreshableView().addHeaderView(getListViewHeader());
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                TeamFootReqObj teamFootReqObj = new TeamFootReqObj();
                teamFootReqObj.setTime(getDateString());
                footerBiz.fetchTeamFootPrint(teamFootReqObj);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ClickAgent.onEvent(mContext, "check_group_foot_person");
                // Click positions run two ahead of adapter rows: position 1 is the headcount
                // header added in init and is ignored, and position p maps to row p - 2, so
                // position 2 is row 0.
                if (position - 1 == 0) {
                    return;
                }
                List<TeamFootResObj.DataBean.UserListBean> list = teamFooterAdapter.getData();
                if (null != list) {
                    TeamFootResObj.DataBean.UserListBean userListBean = list.get(position - 2);
                    Intent intent = new Intent(mContext, PersonFooterAct.class);
                    intent.putExtra("userId", userListBean.getUserId());
                    intent.putExtra("userName", userListBean.getName());
                    // The detail screen gets the same yyyy-MM-dd day string the team request used.
                    intent.putExtra("time", getDateString());
                    startActivity(intent);
                }
            }
        });
        // One marker view with its ViewHolder is inflated once and reused for every marker icon.
        if (null == markerView) {
            viewHolder = new ViewHolder();
            markerView = LayoutInflater.from(mContext).inflate(R.layout.kaoqin_map_mark_view, null);
            viewHolder.imageView = (ImageView) markerView.findViewById(R.id.header);
            markerView.setTag(viewHolder);
        }
        mBaiduMap = bmapView.getMap();
        // Hides the map view's child at index 1 when it is an ImageView or ZoomControls, in
        // addition to switching off the scale and zoom controls below.
        View child = bmapView.getChildAt(1);
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }
        bmapView.showScaleControl(false);
        bmapView.showZoomControls(false);
        mBaiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
            }
        });
        // The day must be set before refreshTime and getDateString read it, so the first request
        // is for today.
        initDate();
        refreshTime(mYear, mMonthOfYear, mDayOfMonth);
        // Created with this fragment as its callback, so results come back to onSuccess or
        // onError.
        footerBiz = new FooterBiz(this);
        TeamFootReqObj teamFootReqObj = new TeamFootReqObj();
        teamFootReqObj.setTime(getDateString());
        footerBiz.fetchTeamFootPrint(teamFootReqObj);

    }

    TextView qiandaoCount;

    private View getListViewHeader() {
        LayoutInflater lif = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with listView as parent but not attached, so layout params fit the list; it is
        // attached through addHeaderView.
        View view = lif.inflate(R.layout.team_footer_header, listView, false);
        qiandaoCount = (TextView) view.findViewById(R.id.qiandaoCount);
        return view;
    }

    FooterBiz footerBiz;
    ViewHolder viewHolder;

    View markerView;

    static class ViewHolder {
        ImageView imageView;
    }

    Handler handler = new Handler();
    /**
     * Posted with a 500 ms delay once all expected markers are on the map; removed in
     * onDestroyView.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            zoomToSpan();
        }
    };

    /**
     * Builds bounds around each Marker in listOverlayOptions and moves the map to fit them; does
     * nothing before the map exists or while no overlay has been added.
     */
    private void zoomToSpan() {
        if (mBaiduMap == null || listOverlayOptions.size() <= 0) {
            return;
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (Overlay overlay : listOverlayOptions) {

            if (overlay instanceof Marker) {
                builder.include(((com.baidu.mapapi.map.Marker) overlay).getPosition());
            }
        }
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
    }

    @OnClick(R.id.chart_tvSelectTime)
    public void onViewClicked() {
        ClickAgent.onEvent(mContext, "check_group_foot_time");
        showDatePickerDialog();

    }

    private void showDatePickerDialog() {
        // A new dialog is built on each open, starting at the currently selected day.
        mTimePickDialog = new TimePickDialog(mContext, mYear, mMonthOfYear, mDayOfMonth);
        mTimePickDialog.setCanceledOnTouchOutside(true);       //设置点击外部可以取消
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

    /**
     * 初始化当前的日期
     */
    private void initDate() {
        // Month is shifted to 1-based here; year and day are stored as Calendar gives them.
        mCalendar = Calendar.getInstance(Locale.CHINA);
        mYear = mCalendar.get(Calendar.YEAR);
        mMonthOfYear = mCalendar.get(Calendar.MONTH) + 1;
        mDayOfMonth = mCalendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Prefixes the label with the today string when the chosen day is today; month and day are not
     * zero-padded, so month 3 and day 5 end the label in ".3.5".
     */
    private void refreshTime(int year, int monthOfYear, int dayOfMonth) {
        Date date1 = new Date();//today
        Calendar mCalendar2 = Calendar.getInstance();
        // Calendar months are 0-based, hence the minus 1; the time of day stays at now, which
        // isSameDate ignores.
        mCalendar2.set(year, monthOfYear - 1, dayOfMonth);

        if (isSameDate(date1, mCalendar2.getTime())) {
            chartTvSelectTime.setText(getString(R.string.today) + "  " + year + "." + monthOfYear + "." + dayOfMonth);
        } else {
            chartTvSelectTime.setText(year + "." + monthOfYear + "." + dayOfMonth);
        }
    }

    @NonNull
    private String getDateString() {
        StringBuffer timeSb = new StringBuffer(25);
        timeSb.append(mYear).append("-");
        if (mMonthOfYear < 10) {
            timeSb.append(0);
        }
        timeSb.append(mMonthOfYear).append("-");
        if (mDayOfMonth < 10) {
            timeSb.append(0);
        }
        timeSb.append(mDayOfMonth);
        return timeSb.toString();
    }

    /**
     * Compares only year, month and day of month in the default time zone, ignoring the time of
     * day.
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

    /**
     * Loads the avatar at urlTemp, or the default picture when urlTemp is null or empty, as a
     * circle-cropped bitmap, puts it into the shared marker view and then hands that view and
     * latLng to resultListener. Loading is asynchronous, so callbacks can come in any order and
     * even after a newer response.
     */
    private void returnPicView(String urlTemp, final LatLng latLng, final ResultListener resultListener) {
        viewHolder = (ViewHolder) markerView.getTag();
        if (TextUtils.isEmpty(urlTemp)) {
            Glide.with(this).load(R.drawable.mine_default_pic).asBitmap().transform(new GlideCircleTransform(mContext)).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap bitmap, GlideAnimation glideAnimation) {
                    // Returns without calling back if the holder or its image view is missing, so
                    // no marker is added for this point.
                    if (viewHolder == null || viewHolder.imageView == null) {
                        return;
                    }
                    viewHolder.imageView.setImageBitmap(bitmap);
                    if (null != resultListener) {
                        resultListener.onReturnResult(markerView, latLng);
                    }
                }
            });
            return;
        } else
            Glide.with(this).load(urlTemp).asBitmap().transform(new GlideCircleTransform(mContext)).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap bitmap, GlideAnimation glideAnimation) {
                    if (viewHolder == null || viewHolder.imageView == null) {
                        return;
                    }
                    viewHolder.imageView.setImageBitmap(bitmap);
                    if (null != resultListener) {
                        resultListener.onReturnResult(markerView, latLng);
                    }
                }
            });
    }

    @Override
    public void onSuccess(final Object response) {
        // Work is posted to mHandler before any view or map access.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (response instanceof TeamFootResObj) {
                    // Views may already be unbound when the response arrives; the response is
                    // dropped then.
                    if (listView == null || mBaiduMap == null) {
                        return;
                    }
                    // Old markers are cleared and a fresh overlay list is started, so each
                    // response rebuilds the map from scratch.
                    mBaiduMap.clear();
                    listView.onRefreshComplete();
                    listOverlayOptions = new ArrayList<Overlay>();
                    // Captured per response; a callback from an older response sees a list
                    // different from listOverlayOptions and is skipped.
                    final List<Overlay> currentOverlays = listOverlayOptions;
                    TeamFootResObj teamFootResObj = (TeamFootResObj) response;
                    if (null != teamFootResObj && null != teamFootResObj.getData()) {
                        // Headcount text is the response count followed by the text_ren string.
                        qiandaoCount.setText(teamFootResObj.getData().getCount() + getString(R.string.text_ren));
                        if (null != teamFootResObj.getData().getUserList()) {
                            for (TeamFootResObj.DataBean.UserListBean presonListBean : teamFootResObj.getData().getUserList()) {
                                if (null != presonListBean.getDetailList()) {
                                    for (TeamFootResObj.DataBean.UserListBean.DetailListBean addressListBean : presonListBean.getDetailList()) {
                                        // One marker per sign-in point, so a user with several
                                        // points gets several markers with the same avatar.
                                        final LatLng latLng = new LatLng(addressListBean.getSigninLat(), addressListBean.getSigninLng());
                                        returnPicView(presonListBean.getUserPic(), latLng, new ResultListener() {
                                            @Override
                                            public void onReturnResult(View view, LatLng latLng) {
                                                if (currentOverlays != listOverlayOptions) {
                                                    return;
                                                }
                                                // The icon is drawn from the shared marker view as
                                                // it looks now, holding the avatar just loaded for
                                                // this point.
                                                MarkerOptions markerOptions = new MarkerOptions().position(latLng)
                                                        .icon(BitmapDescriptorFactory.fromView(view))
                                                        .title("").zIndex(9).draggable(true);
                                                listOverlayOptions.add(bmapView.getMap().addOverlay(markerOptions));
                                                // The zoom is scheduled only when the marker count
                                                // equals the adapter's getAllCount() exactly; if
                                                // fewer markers arrive, the map is not zoomed.
                                                if (listOverlayOptions.size() == teamFooterAdapter.getAllCount()) {
                                                    handler.postDelayed(runnable, 500);
                                                }
                                            }
                                        });
                                    }
                                }

                            }
                            // The adapter receives the user list after all avatar loads for this
                            // response have been started.
                            teamFooterAdapter.setData(teamFootResObj.getData().getUserList());
                            teamFooterAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
    }

    public interface ResultListener {
        void onReturnResult(View view, LatLng latLng);
    }

    @Override
    public void onPause() {
        // The map view follows the fragment's pause and resume.
        bmapView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        bmapView.onResume();
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // Drops a pending zoom so it cannot run against a destroyed map.
        handler.removeCallbacks(runnable);
        if (bmapView != null) {
            bmapView.onDestroy();
        }
        if (footerBiz != null) {
            footerBiz.destory();
        }
        super.onDestroyView();
        // Unbinding last clears the bound fields and the date label's click listener.
        unbinder.unbind();
    }

    @Override
    public void onError(String code, final String msg) {
        // Ends the refresh state if the list is still bound and shows msg as a short toast; code
        // is not used.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listView != null) {
                    listView.onRefreshComplete();
                }
                Toaster.showShort(mContext, msg);
            }
        });
    }


}
