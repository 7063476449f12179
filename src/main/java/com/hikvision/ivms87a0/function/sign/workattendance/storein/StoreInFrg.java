/*
 * Fragment that shows a Baidu map with the user's position and a paged pull-to-refresh list of the
 * user's stores, each drawn as a marker. Once the map loads it triggers a pull-down refresh, which
 * clears list and markers and starts a one-shot location fix. The fix is posted to the handler,
 * which marks the user, saves the coordinates and calls getData. The GetAreaBiz callback appends
 * the returned page to storeListInDb, adds store markers and frames the map. Tapping a list row or
 * a marker's info window opens StoreInSignAct for that store.
 */
package com.hikvision.ivms87a0.function.sign.workattendance.storein;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ZoomControls;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.hikvision.clickagent.ClickAgent;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.base.BaseBiz;
import com.hikvision.ivms87a0.base.BaseFragment;
import com.hikvision.ivms87a0.function.login.bean.Spf_LoginInfo;
import com.hikvision.ivms87a0.function.selectstore.bean.StoreByUserIdObj;
import com.hikvision.ivms87a0.function.selectstore.bean.StoresByUserIdReq;
import com.hikvision.ivms87a0.function.selectstore.bean.StoresByUserIdRes;
import com.hikvision.ivms87a0.function.selectstore.biz.GetAreaBiz;
import com.hikvision.ivms87a0.log.P;
import com.hikvision.ivms87a0.util.Toaster;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class StoreInFrg extends BaseFragment {

    @BindView(R.id.bmapView)
    TextureMapView bmapView;

    @BindView(R.id.listView)
    PullToRefreshListView scrollView;

    Unbinder unbinder;

    GetAreaBiz getAreaBiz;

    BaiduMap mBaiduMap;
    /**
     * One-based page number sent with each request. Pull-down resets it to 1, pull-up increments
     * it, and a failed request decrements it when it is above 1.
     */
    int page = 1;

    LatLngBounds.Builder builder = new LatLngBounds.Builder();

    /**
     * Every overlay added by addmark, covering both the user marker and the store markers, so a
     * pull-down can remove them all from the map.
     */
    private List<Overlay> listOverlayOptions = null;

    StoreInAdapter storeInAdapter;

    /**
     * Rows accumulated across all loaded pages. The adapter is given this same list, and list
     * clicks index into it.
     */
    List<StoreByUserIdObj> storeListInDb;

    /**
     * Last accepted location fix, stored as float. Both values are 0 when the fix failed. They are
     * sent with every request and used as one corner of the map bounds.
     */
    float storeLng = 0;
    float storeLat = 0;

    @Override
    public int setLayout() {
        return R.layout.storein_frg;
    }

    @Override
    public void init(View view) {

        // Must run first, because everything below uses bmapView and scrollView.
        unbinder = ButterKnife.bind(this, view);

        getAreaBiz = new GetAreaBiz(new BaseBiz.CallBack() {
            @Override
            public void onSuccess(Object o) {
                // After onDestroyView unbinds, scrollView is null, so a response that arrives late
                // is dropped.
                if (scrollView != null) {
                    scrollView.onRefreshComplete();
                    if (o != null && o instanceof StoresByUserIdRes) {
                        StoresByUserIdRes storesByUserIdRes = (StoresByUserIdRes) o;
                        if (storesByUserIdRes.getData() != null && storesByUserIdRes.getData().getRows() != null &&
                                storesByUserIdRes.getData().getRows().size() > 0) {
                            // Appends the new page and hands the adapter the whole accumulated
                            // list, not just the new rows.
                            storeListInDb.addAll(storesByUserIdRes.getData().getRows());
                            storeInAdapter.setData(storeListInDb);
                            storeInAdapter.notifyDataSetChanged();

                            // Markers are added only for this page's rows. Markers from earlier
                            // pages stay on the map until the next pull-down.
                            for (StoreByUserIdObj store : storesByUserIdRes.getData().getRows()) {
                                LatLng point = new LatLng(store.getStoreLat(), store.getStoreLng());
                                addmark(point, store);
                            }

                            // Frames the user position and the first stored row. Example: user at
                            // (30.2, 120.1) and first store at (30.3, 120.2) gives a rectangle
                            // with those corners, animated over 1000 ms. If the fix failed, one
                            // corner is (0, 0).
                            if (storeListInDb.size() > 0) {
                                LatLngBounds.Builder b = new LatLngBounds.Builder();
                                b.include(new LatLng(storeLat, storeLng));
                                b.include(new LatLng(storeListInDb.get(0).getStoreLat(), storeListInDb.get(0).getStoreLng()));
                                mBaiduMap.animateMapStatus((MapStatusUpdateFactory.newLatLngBounds(b.build())), 1000);
                            }

                        }
                    }
                }
            }

            // Ends the spinner and shows the server message. A failed pull-up steps the page
            // counter back, so the same page is requested again.
            @Override
            public void onError(String code, String msg) {
                if (page > 1) {
                    page--;
                }
                if (scrollView != null) {
                    scrollView.onRefreshComplete();
                    Toaster.showShort(mContext, msg);
                }
            }
        });

        storeInAdapter = new StoreInAdapter(mContext);

        scrollView.setAdapter(storeInAdapter);
        scrollView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ClickAgent.onEvent(mContext, "check_in_selectStore");
                // -1 是因为添加了一个headerView;
                StoreByUserIdObj store = storeListInDb.get(position - 1);
                if (store != null) {
                    // Uses the same extras and request code 1000 as the info-window click in
                    // showInfoWindows.
                    Intent intent = new Intent(mContext, StoreInSignAct.class);
                    intent.putExtra("STORE_ID", store.getStoreId());
                    intent.putExtra("STORE_NAME", store.getStoreName());
                    intent.putExtra("lat", store.getStoreLat());
                    intent.putExtra("lng", store.getStoreLng());
                    intent.putExtra("address", store.getAddressPcc());
                    startActivityForResult(intent, 1000);
                }
            }
        });

        mBaiduMap = bmapView.getMap();

        // Hides child index 1 of the map view, but only if it is an ImageView or a ZoomControls.
        View zoom = bmapView.getChildAt(1);

        if (zoom != null && (zoom instanceof ImageView || zoom instanceof ZoomControls)) {

            zoom.setVisibility(View.INVISIBLE);

        }


        // 不显示比例尺
        bmapView.showScaleControl(false);
        // 不显示缩放比例控件
        bmapView.showZoomControls(false);

        // 当地图加载完毕后，自动加载数据
        mBaiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                // 自动触发下拉刷新
                scrollView.setRefreshing();
            }
        });

        // 点击标记显示info信息
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // 获得marker中的数据
                if (marker != null) {
                    Bundle extraInfo = marker.getExtraInfo();
                    if (extraInfo != null) {
                        // Only store markers carry extraInfo, so tapping the user marker does
                        // nothing. Passing the current zoom keeps the zoom level while
                        // re-centring. Returning true consumes the tap.
                        moveAndShowInfoWindow(marker, mBaiduMap.getMapStatus().zoom);
                    }
                }

                return true;
            }
        });

        // These lists are only used by callbacks that fire after the map has loaded, so creating
        // them here is early enough.
        storeListInDb = new ArrayList<>();
        mBaiduMap.clear();
        listOverlayOptions = new ArrayList<>();

        // Uses the application context, so the location client does not hold on to the activity.
        mLocationClient = new LocationClient(getActivity().getApplicationContext());
        mLocationClient.registerLocationListener(myMapLicationListener); // 注册监听函数

        // Pull-down does not call getData itself. The location runnable calls it once a fix, or a
        // failed fix, arrives.
        scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // 下拉刷新数据，清空所有标记和信息框
                storeListInDb.clear();
                storeInAdapter.setData(storeListInDb);
                storeInAdapter.notifyDataSetChanged();
                page = 1;
                startGps();
                // Removes each overlay from the map before clearing the list, so no marker stays
                // drawn without a reference.
                for (int i = listOverlayOptions.size() - 1; i >= 0; i--) {
                    listOverlayOptions.get(i).remove();
                }
                listOverlayOptions.clear();
                mBaiduMap.hideInfoWindow();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Reuses the coordinates from the last fix, with no new location request.
                page++;
                getData();
            }
        });

        // BOTH enables pull-down refresh and pull-up paging.
        scrollView.setMode(PullToRefreshBase.Mode.BOTH);

    }

    /**
     * Requests page `page` with a page size of 10 near storeLng/storeLat for the logged-in user.
     * The result arrives in the GetAreaBiz callback set up in init.
     */
    private void getData() {
        StoresByUserIdReq storesByUserIdReq = new StoresByUserIdReq();
        storesByUserIdReq.setPageSize(10);
        storesByUserIdReq.setPageNo(page);
        storesByUserIdReq.setStoreLng(storeLng);
        storesByUserIdReq.setStoreLat(storeLat);
        storesByUserIdReq.setUserId(Spf_LoginInfo.getUserId(mContext));
        getAreaBiz.storesByUserId(storesByUserIdReq);
    }

    @Override
    public void onPause() {
        // Forwards the fragment's lifecycle to the map view.
        bmapView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        bmapView.onResume();
        super.onResume();
    }

    /**
     * 在地图上添加marker
     */
    private void addmark(LatLng latLng, StoreByUserIdObj store) {
        // A null store means the user's own position: a red marker titled with R.string.me and no
        // extraInfo. A store gets a blue marker whose bundle keys are read back by
        // showInfoWindows.
        LatLng point = new LatLng(latLng.latitude, latLng.longitude);
        OverlayOptions ooA;
        Bundle bundle = new Bundle();
        if (store == null) {
            ooA = new MarkerOptions().position(point).zIndex(9).title(getString(R.string.me))
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.map_market_icon_red_png)).draggable(true);
            listOverlayOptions.add(mBaiduMap.addOverlay(ooA));

        } else {
            bundle.putString("storeId", store.getStoreId());
            bundle.putString("storeName", store.getStoreName());
            bundle.putDouble("lat", store.getStoreLat());
            bundle.putDouble("lng", store.getStoreLng());
            bundle.putString("address", store.getAddressPcc());
            ooA = new MarkerOptions().position(point).zIndex(9)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.map_market_icon_blue_png)).draggable(true).extraInfo(bundle);
            listOverlayOptions.add(mBaiduMap.addOverlay(ooA));
        }
    }

    /**
     * 显示门店全览
     */
    private void zoomToSpan() {
        // Builds bounds from every Marker in listOverlayOptions and animates to them. With no
        // overlays it does nothing.
        if (mBaiduMap == null) {
            return;
        }
        if (listOverlayOptions.size() > 0) {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            // 显示所有门店位置的全览
            for (Overlay overlay : listOverlayOptions) {
                if (overlay instanceof Marker) {
                    Marker marker = (Marker) overlay;
                    builder.include(marker.getPosition());
                }
            }

            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()), 1000);
        }
    }

    @Override
    public void onDestroyView() {

        // Drops a pending location runnable and any delayed info-window post, so neither runs
        // after the views are released. unbind comes last because the steps before it still touch
        // bmapView.
        handler.removeCallbacksAndMessages(null);
        if (bmapView != null) {
            bmapView.onDestroy();
        }
        if (mLocationClient != null) {
            mLocationClient.stop();
            mLocationClient.unRegisterLocationListener(myMapLicationListener);
        }
        super.onDestroyView();

        unbinder.unbind();
    }

    /************************************
     * 百度地图定位
     **********************************/

    public LocationClient mLocationClient = null;
    /**
     * Hands each fix to handler, so the marker, field and request work runs on the thread the
     * handler was created on.
     */
    private BDLocationListener myMapLicationListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            myRunnable = new MyRunnable(location);
            handler.post(myRunnable);


        }
    };

    class MyRunnable implements Runnable {

        BDLocation location;

        public MyRunnable(BDLocation location) {
            this.location = location;
        }

        @Override
        public void run() {
            if (scrollView != null && bmapView != null) {

                // Accepts a fix only when latitude and longitude are both positive and the
                // latitude is not Double.MIN_VALUE. Anything else falls to the failure branch.
                if (location != null && location.getLatitude() > 0 && location.getLongitude() > 0
                        && location.getLatitude() != 4.9E-324 && location.getLatitude() != Double.MIN_VALUE) {
                    P.I("签到 " + "百度地图定位, lat=" + location.getLatitude() + ",lon" + location.getLongitude());

                    storeLng = (float) location.getLongitude();
                    storeLat = (float) location.getLatitude();
                    // 在地图上标出当前所在的位置
                    LatLng currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                    // Adds the red user marker before requesting stores.
                    addmark(currentLatLng, null);
                    // 调用接口获取门店信息
                    getData();
                } else {
                    // 定位失败时仍然加载门店数据
                    storeLng = 0;
                    storeLat = 0;
                    // 调用接口获取门店信息
                    getData();
                }

                // Stops the client after a single result, matching the scan span of 0 set in
                // startGps.
                if (mLocationClient != null && mLocationClient.isStarted()) {
                    mLocationClient.stop();
                }

            }
        }
    }

    MyRunnable myRunnable;

    Handler handler = new Handler();

    /**
     * Restarts the client if it is already running, so each pull-down gets a fresh single fix.
     */
    private void startGps() {
        // 开启定位
        if (mLocationClient.isStarted()) {
            mLocationClient.stop();
        }

        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // 设置返回的定位结果坐标系，配合百度地图使用bd09ll
        option.setCoorType("bd09ll");
        // Timeout is 10000 ms, that is 10 s.
        option.setTimeOut(10000);

        // 定位请求间隔为0，即仅定位一次
        int span = 0;
        option.setScanSpan(span);

        // 需要地址信息
        option.setIsNeedAddress(true);
        // 使用gps
        option.setOpenGps(true);
        // 设置当gps有效时按照1S1次频率输出GPS结果
        option.setLocationNotify(true);
        // 设置是否在stop的时候杀死定位SDK的进程
        option.setIgnoreKillProcess(false);
        // 设置是否收集CRASH信息
        option.SetIgnoreCacheException(false);

        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }

    /**
     * 根据经纬度，获取两点间的距离（米）
     */
    public double getDistance(LatLng gps1, LatLng gps2) {

        double lat1 = (Math.PI / 180) * gps1.latitude;
        double lat2 = (Math.PI / 180) * gps2.latitude;

        double lon1 = (Math.PI / 180) * gps1.longitude;
        double lon2 = (Math.PI / 180) * gps2.longitude;
        // 地球半径
        double R = 6371;
        // 两点间距离 km，如果想要米的话，结果*1000就可以了
        double d = Math.acos(Math.sin(lat1) * Math.sin(lat2) + Math.cos(lat1) * Math.cos(lat2) * Math.cos(lon2 - lon1)) * R;
        return d * 1000;
    }

    /**
     * 显示气泡信息
     */
    public void showInfoWindows(final Marker marker) {
        // Closes any open window first, so at most one info window is shown at a time.
        mBaiduMap.hideInfoWindow();
        if (marker != null) {
            Bundle bundle = marker.getExtraInfo();
            if (bundle != null) {
                String title = (String) bundle.get("storeName");
                View v = LayoutInflater.from(mContext).inflate(R.layout.map_infowin_black_view, null);
                TextView tvInfo = (TextView) v.findViewById(R.id.map_tvInfowin);
                if (title != null) {
                    String titleStr = title;
                    // Names longer than 12 characters are cut. Example: a 15-character name shows
                    // its first 12 characters followed by "...".
                    if (titleStr.length() > 12) {
                        titleStr = titleStr.substring(0, 12);
                        titleStr += "...";
                    }
                    tvInfo.setText(titleStr);
                } else {
                    tvInfo.setText("");
                }
                RelativeLayout rl_infoWindow = (RelativeLayout) v.findViewById(R.id.rl_infoWindow);
                // The bundle travels as the view's tag, so the click handler reads this marker's
                // store data.
                rl_infoWindow.setTag(bundle);
                rl_infoWindow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mBaiduMap.hideInfoWindow();
                        Bundle b = (Bundle) view.getTag();
                        Intent intent = new Intent(mContext, StoreInSignAct.class);
                        intent.putExtra("STORE_ID", b.getString("storeId"));
                        intent.putExtra("STORE_NAME", b.getString("storeName"));
                        intent.putExtra("lat", b.getDouble("lat", 0));
                        intent.putExtra("lng", b.getDouble("lng", 0));
                        intent.putExtra("address", b.getString("address"));
                        // 进入signInAct时，可能这个popupwidow正在显示，所以需要先隐藏
                        startActivityForResult(intent, 1000);

                    }
                });

                LatLng pt = marker.getPosition();
                InfoWindow mInfoWindow = new InfoWindow(v, pt, -40);
                mBaiduMap.showInfoWindow(mInfoWindow);
            }
        }
    }

    /**
     * 移动屏幕
     */
    public void addMoveCamera(double lat, double lng, double zoom) {
        LatLng geoPoint = new LatLng(lat, lng);

        MapStatus mMapStatus = null;
        // A zoom of 0 only re-centres the map and keeps the current zoom level.
        if (zoom == 0) {
            mMapStatus = new MapStatus.Builder().target(geoPoint).build();
        } else {
            mMapStatus = new MapStatus.Builder().target(geoPoint).zoom((float) zoom).build();
        }

        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
        mBaiduMap.animateMapStatus(mMapStatusUpdate, 1000);

    }

    public void moveAndShowInfoWindow(final Marker marker, double zoom) {
        addMoveCamera(marker.getPosition().latitude, marker.getPosition().longitude, zoom);
        // The 1000 ms delay equals the camera animation time, so the window appears after the map
        // has moved.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showInfoWindows(marker);
            }
        }, 1000);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // When StoreInSignAct returns result code 1001, posts an empty object on the default
        // EventBus under the tag "ToFooter".
        if (resultCode == 1001) {
            EventBus.getDefault().post(new Object(), "ToFooter");
        }
    }
}
