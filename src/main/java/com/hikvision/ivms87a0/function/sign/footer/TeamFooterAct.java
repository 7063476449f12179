/*
 * Shows a team's sign-in footprints for one chosen day: a Baidu map with an avatar marker for
 * every sign-in record, and a pull-to-refresh list of users with their record counts. onCreate
 * binds the views, adds the list header, prepares a shared marker template view and the map, sets
 * the date to today and calls FooterBiz.fetchTeamFootPrint. Results come back through onSuccess
 * and onError, which both switch to the UI thread. Picking a date in the dialog updates the stored
 * year, month and day and starts a list refresh, and the refresh listener fetches again for that
 * date. Marker icons are built asynchronously with Glide; once the placed markers match the
 * adapter's total record count, a delayed runnable fits the map to all of them.
 */
package com.hikvision.ivms87a0.function.sign.footer;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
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

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.base.BaseAct;
import com.hikvision.ivms87a0.base.BaseBiz;
import com.hikvision.ivms87a0.function.find.view.data.TimePickDialog;
import com.hikvision.ivms87a0.function.sign.footer.bean.TeamFootReqObj;
import com.hikvision.ivms87a0.function.sign.footer.bean.TeamFootResObj;
import com.hikvision.ivms87a0.function.sign.footer.biz.FooterBiz;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TeamFooterAct extends BaseAct implements BaseBiz.CallBack {

    @BindView(R.id.alarm_title)
    TextView alarmTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.bmapView)
    MapView bmapView;
    @BindView(R.id.listView)
    PullToRefreshListView listView;
    @BindView(R.id.chart_tvSelectTime)
    TextView chartTvSelectTime;
    /**
     * Created in onCreate before the first fetch; the refresh listener also uses it.
     */
    FooterBiz footerBiz;
    /**
     * One template view is shared by every marker: each avatar is drawn into it and then captured
     * as that marker's icon.
     */
    View markerView;
    ViewHolder viewHolder;
    TeamFooterAdapter teamFooterAdapter;
    /**
     * The count label in the list header, set by getListViewHeader and filled in by onSuccess.
     */
    TextView qiandaoCount;
    LatLngBounds.Builder builder = new LatLngBounds.Builder();

    private TimePickDialog mTimePickDialog;
    private Calendar mCalendar;
    /**
     * mMonthOfYear is 1-based (January is 1), unlike Calendar.MONTH; initDate adds 1 and onOkClick
     * subtracts 1 before building a Calendar.
     */
    private int mYear;
    private int mMonthOfYear;
    private int mDayOfMonth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.team_footer_act);
        ButterKnife.bind(this);
        setCustomToolbar(toolbar);
        teamFooterAdapter = new TeamFooterAdapter(this);
        listView.setAdapter(teamFooterAdapter);
        // The header sits above the user rows, which shifts the row positions that the item click
        // handler maps to adapter indices.
        listView.getRefreshableView().addHeaderView(getListViewHeader());
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                TeamFootReqObj teamFootReqObj = new TeamFootReqObj();
                // A refresh always asks for the day currently held in mYear, mMonthOfYear and
                // mDayOfMonth.
                teamFootReqObj.setTime(getDateString());
                footerBiz.fetchTeamFootPrint(teamFootReqObj);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The rows before the user list are header rows
                if (position - 1 == 0) {
                    return;
                }

                List<TeamFootResObj.DataBean.UserListBean> list = teamFooterAdapter.getData();
                if (list != null) {
                    // User rows start two positions in, so position 2 maps to list index 0,
                    // position 3 to index 1, and so on.
                    TeamFootResObj.DataBean.UserListBean userListBean = list.get(position - 2);
                    Intent intent = new Intent(TeamFooterAct.this, PersonFooterAct.class);
                    intent.putExtra("userId", userListBean.getUserId());
                    intent.putExtra("userName", userListBean.getName());
                    intent.putExtra("time", getDateString());
                    startActivity(intent);

                }
            }
        });
        // The ViewHolder is stored as the view's tag so returnPicView can reach the avatar
        // ImageView later.
        if (markerView == null) {
            viewHolder = new ViewHolder();
            markerView = LayoutInflater.from(this).
                    inflate(R.layout.kaoqin_map_mark_view, null, false);
            viewHolder.imageView = (ImageView) markerView.findViewById(R.id.header);
            markerView.setTag(viewHolder);
        }

        mBaiduMap= bmapView.getMap();
        View child= bmapView.getChildAt(1);
        // Hides the map view's second child when it is an image or a zoom control.
        if(child!=null&&(child instanceof ImageView||child instanceof ZoomControls)){
            child.setVisibility(View.INVISIBLE);
        }
        bmapView.showScaleControl(false);
        bmapView.showZoomControls(false);
        mBaiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
            }
        });

        // The date must be initialised before getDateString builds the first request, and
        // footerBiz must exist before the fetch.
        initDate();
        footerBiz=new FooterBiz(this);
        TeamFootReqObj teamFootReqObj =new TeamFootReqObj();
        teamFootReqObj.setTime(getDateString());
        footerBiz.fetchTeamFootPrint(teamFootReqObj);


    }

    private View getListViewHeader() {
        LayoutInflater lif = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with listView as the parent only to resolve layout parameters, without
        // attaching it; addHeaderView attaches it.
        View view = lif.inflate(R.layout.team_footer_header, listView, false);
        qiandaoCount = (TextView) view.findViewById(R.id.qiandaoCount);
        return view;
    }

    static class ViewHolder {
        ImageView imageView;

    }

    /**
     * Fits the map to the markers of the latest response by adding each Marker position to a
     * bounds builder and applying those bounds as the new map status. Overlays that are not
     * Markers are skipped. Nothing happens when the map is missing or the list is empty. It runs
     * only from the delayed runnable that onSuccess posts after it has filled listOverlayOptions.
     */
    private void zoomToSpan() {
        if (mBaiduMap != null) {
            if (listOverlayOptions.size() > 0) {
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                Marker currentMarker;
                for (Overlay overlay : listOverlayOptions) {
                    if (overlay instanceof Marker) {
                        currentMarker = (Marker) overlay;
                        LatLng point = new LatLng(currentMarker.getPosition().latitude, currentMarker.getPosition().longitude);
                        builder.include(point);
                    }
                }
                LatLngBounds latlngBounds = builder.build();
                MapStatusUpdate msUpdate = MapStatusUpdateFactory.newLatLngBounds(latlngBounds);
                mBaiduMap.setMapStatus(msUpdate);
            }
        }
    }

    /**
     * Taken from bmapView in onCreate; onSuccess returns early if it is null.
     */
    BaiduMap mBaiduMap;

    @OnClick(R.id.chart_tvSelectTime)
    public void onViewClicked() {
        showDatePickerDialog();
    }

    private void showDatePickerDialog() {
        // The dialog opens on the currently selected day.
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

    TimePickDialog.OnOkClickListener onOkClickListener = new TimePickDialog.OnOkClickListener() {
        @Override
        public void onOkClick(String strTime, int year, int monthOfYear, int dayOfMonth) {
            // Stores the picked day, with a 1-based month, so later requests use it.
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
            Date date1 = new Date();
            Calendar mCalendar2 = Calendar.getInstance();
            // The month is 1-based here, so it is reduced by one for Calendar; for example month 3
            // becomes Calendar index 2.
            mCalendar2.set(year, monthOfYear - 1, dayOfMonth);
            // The label shows the "today" text for the current day; any other day shows
            // year.month.day without zero padding, for example month 3 and day 7 as <year>.3.7.
            if (isSameDate(date1, mCalendar2.getTime())) {
                chartTvSelectTime.setText(R.string.today);
            } else {
                chartTvSelectTime.setText(year + "." + monthOfYear + "." + dayOfMonth);
            }
            mTimePickDialog.dismiss();

            // Starting a refresh runs the refresh listener, which fetches footprints for the newly
            // picked day.
            listView.setRefreshing();
        }
    };


    private void initDate() {
        // Takes today's date and stores the month as 1-based.
        mCalendar = Calendar.getInstance(Locale.CHINA);
        mYear = mCalendar.get(Calendar.YEAR);
        mMonthOfYear = mCalendar.get(Calendar.MONTH) + 1;
        mDayOfMonth = mCalendar.get(Calendar.DAY_OF_MONTH);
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
     * Compares only the year, month and day fields, so two times on the same day count as equal.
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
     * Loads the user's avatar as a bitmap, using the default picture when the URL is empty, and
     * applies GlideCircleTransform. The bitmap is set into the shared markerView, and then the
     * listener is called with that view and the point. Because every marker shares markerView, the
     * listener must capture the icon right away, before the next load overwrites the image. A load
     * that fails never reaches onResourceReady, so no marker is added for that record.
     */
    private void returnPicView(String urlTemp, final LatLng latLng, final ResultListener resultListener) {

        viewHolder = (ViewHolder) markerView.getTag();
        if (TextUtils.isEmpty(urlTemp)) {
            Glide.with(this).load(R.drawable.mine_default_pic).asBitmap().transform(new GlideCircleTransform(this)).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    if (viewHolder == null || viewHolder.imageView == null) {
                        return;
                    }
                    viewHolder.imageView.setImageBitmap(resource);
                    if (resultListener != null) {
                        resultListener.onReturnResult(markerView, latLng);

                    }

                }
            });

        } else {

            Glide.with(this).load(urlTemp).asBitmap().transform(new GlideCircleTransform(this)).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap bitmap, GlideAnimation glideAnimation) {
                    if (viewHolder == null || viewHolder.imageView == null) {
                        return;
                    }
                    viewHolder.imageView.setImageBitmap(bitmap);
                    if (resultListener != null) {
                        resultListener.onReturnResult(markerView, latLng);

                    }

                }
            });
        }
    }

    /**
     * Called after the avatar bitmap has been set into markerView, with the point that the new
     * marker should use.
     */
    public interface ResultListener {
        void onReturnResult(View markerView, LatLng latLng);
    }

    Handler handler = new Handler();
    /**
     * Posted by onSuccess once all markers are placed, and removed in onDestroy so it cannot run
     * after the map is destroyed.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            zoomToSpan();
        }
    };
    /**
     * Holds the markers of the latest response. Each response replaces this list, and marker
     * callbacks from an older response compare identities and drop their results.
     */
    private List<Overlay> listOverlayOptions = null;

    @Override
    public void onSuccess(final Object result) {
        // Results may arrive off the main thread, so the map and list are updated on the UI
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (result instanceof TeamFootResObj) {
                    if (listView == null) {
                        return;
                    }
                    if (mBaiduMap == null) {
                        return;
                    }
                    // Old markers are removed before the new response's markers are added.
                    mBaiduMap.clear();
                    listView.onRefreshComplete();
                    final List<Overlay> currentOverlays = new ArrayList<>();
                    // A new list is used for each response, which gives the staleness check in the
                    // callbacks an identity to compare against.
                    listOverlayOptions = currentOverlays;
                    TeamFootResObj teamFootResObj = (TeamFootResObj) result;
                    if (teamFootResObj != null&&teamFootResObj.getData()!=null) {
                        // The header shows the response's count followed by a unit string.
                        qiandaoCount.setText(teamFootResObj.getData().getCount() + getString(R.string.text_ren));
                        if (teamFootResObj.getData().getUserList() != null) {
                            for (TeamFootResObj.DataBean.UserListBean presonListBean : teamFootResObj.getData().getUserList()) {


                                if (presonListBean.getDetailList() != null) {
                                    for (TeamFootResObj.DataBean.UserListBean.DetailListBean addressListBean : presonListBean.getDetailList()) {
                                        LatLng latLng = new LatLng(addressListBean.getSigninLat(), addressListBean.getSigninLng());
                                        // One avatar load runs for each sign-in record, so a user
                                        // with 3 records causes 3 loads and 3 markers.
                                        returnPicView(presonListBean.getUserPic(), latLng, new ResultListener() {
                                            @Override
                                            public void onReturnResult(View markerView, LatLng latLng) {
                                                // Ignores a late callback if a newer response has
                                                // already replaced the list.
                                                if (listOverlayOptions != currentOverlays) {
                                                    return;
                                                }
                                                MarkerOptions markerOptions = new MarkerOptions().
                                                        position(latLng).icon(BitmapDescriptorFactory.fromView(markerView)).
                                                        title("").zIndex(9).draggable(true);
                                                listOverlayOptions.add(bmapView.getMap().addOverlay(markerOptions));
                                                // Zoom once every sign-in marker has been placed
                                                if (listOverlayOptions.size() == teamFooterAdapter.getAllCount()) {
                                                    // For example, users with 3 and 2 records make a
                                                    // total of 5, so the zoom is posted 500 ms after the
                                                    // fifth marker is added.
                                                    handler.postDelayed(runnable, 500);
                                                }
                                            }
                                        });
                                    }
                                }

                            }
                            // getAllCount in the marker callbacks counts records from this list.
                            teamFooterAdapter.setData(teamFootResObj.getData().getUserList());
                            teamFooterAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (bmapView != null) {
            // The map view follows the activity lifecycle, so it is resumed here.
            bmapView.onResume();
        }
    }

    @Override
    protected void onPause() {
        if (bmapView != null) {
            // The map is paused before the activity's own pause.
            bmapView.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The pending zoom is cancelled before the map is destroyed so zoomToSpan cannot touch it
        // afterwards.
        handler.removeCallbacks(runnable);
        if (bmapView != null) {
            bmapView.onDestroy();
        }
        if (footerBiz != null) {
            footerBiz.destory();
        }
        super.onDestroy();
    }

    @Override
    public void onError(String code, final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listView.onRefreshComplete();
                toastShort(msg);
            }
        });

    }
}
