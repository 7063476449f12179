/*
 * Lets the user pick a location on a map screen and returns it to the caller. After the map loads,
 * startGps asks the location client for one fix. The listener drops a marker there and
 * reverse-geocodes it; the result fills the PoiAdapter with a first row for the fix's own address,
 * followed by the nearby POIs. Tapping a row, or returning from SearchPOiListAct with a chosen
 * PoiInfo, moves the marker and camera and updates curPoiInfo, the choice that commit sends back
 * with result code 1. For a returned choice, curPoiInfo changes only once its reverse geocode
 * succeeds. latitude and longitude hold the last accepted fix and are passed to the search screen.
 */
package com.hikvision.ivms87a0.function.sign.workattendance.storeout;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ZoomControls;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.hikvision.clickagent.ClickAgent;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.base.BaseAct;
import com.hikvision.ivms87a0.widget.edittext.ClearEditText;

import java.util.ArrayList;
import java.util.List;

public class SearchPOiAct extends BaseAct {

    @BindView(R.id.edit)
    ClearEditText edit;
    @BindView(R.id.R1)
    LinearLayout R1;
    @BindView(R.id.bmapView)
    MapView bmapView;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.image2)
    ImageView image2;
    @BindView(R.id.iam1)
    ImageView iam1;
    @BindView(R.id.alarm_title)
    TextView alarmTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Created in onCreate; startGps stops it if running and starts it again, and onDestroy stops
     * it if it is running.
     */
    public LocationClient mLocationClient = null;
    BaiduMap mBaiduMap;
    double latitude;
    double longitude;
    PoiAdapter poiAdapter;

    /**
     * The choice that commit returns. It stays null until the first reverse geocode succeeds or a
     * row is tapped.
     */
    PoiInfo curPoiInfo;



    // 定位相关
    private BDLocationListener myMapLicationListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(final BDLocation location) {
            // The work is posted to mHandler rather than done inside the location callback.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Accepts only a fix with both coordinates above zero. E.g. latitude 30.5 with
                    // longitude 114.3 passes; a latitude of -33.9, or a null location, is ignored
                    // and nothing on screen changes.
                    if (location != null && (location.getLatitude() > 0)
                            && (location.getLongitude() > 0)
                            && location.getLatitude() != Double.MIN_VALUE
                            && location.getLatitude() != Double.MIN_VALUE) {
                        latitude = location.getLatitude();
                        longitude = location.getLongitude();
                        LatLng mLatLng = new LatLng(latitude, longitude);
                        // Clearing first leaves a single marker on the map, the one for the new
                        // fix.
                        mBaiduMap.clear();
                        OverlayOptions ooA = new MarkerOptions().position(mLatLng).zIndex(9)
                                .icon(BitmapDescriptorFactory
                                        .fromResource(R.drawable.map_market_icon_blue_png))
                                .draggable(true);
                        mBaiduMap.addOverlay(ooA);
                        // A zoom of 18 is passed, so the camera both centres on the fix and zooms
                        // in.
                        addMoveCamera(mLatLng, 18);

                        // A new GeoCoder is made for each fix. Its result arrives later in the
                        // listener, which then destroys it.
                        final GeoCoder geoCoder = GeoCoder.newInstance();
                        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
                            @Override
                            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

                            }

                            @Override
                            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                                // When the result is missing or failed, the list is emptied, but
                                // curPoiInfo and the check position keep their old values.
                                if (result == null || result.error != SearchResult
                                        .ERRORNO.NO_ERROR) {
                                    poiAdapter.setData(new ArrayList<PoiInfo>());
                                    poiAdapter.notifyDataSetChanged();

                                } else if (result != null && result.getPoiList() != null) {
                                    List<PoiInfo> l = result.getPoiList();
                                    if (l != null) {
                                        List<PoiInfo> poiInfos = new ArrayList<>();
                                        // Row 0 is a synthetic entry for the fix itself. Its name
                                        // stays null and its address comes from the geocoder,
                                        // which suits PoiAdapter showing only the address at
                                        // position 0.
                                        PoiInfo poiInfo = new PoiInfo();
                                        poiInfo.location = new LatLng(latitude, longitude);
                                        poiInfo.name = null;
                                        poiInfo.address = result.getAddress();
                                        // The fix becomes the default choice and the mark resets
                                        // to row 0, so a commit right after a fix returns the fix.
                                        curPoiInfo=poiInfo;
                                        poiAdapter.setCheck(0);
                                        poiInfos.add(poiInfo);
                                        poiInfos.addAll(l);
                                        poiAdapter.setData(poiInfos);
                                        poiAdapter.notifyDataSetChanged();
                                    }
                                }
                                geoCoder.destroy();
                            }
                        });
                        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(mLatLng));
                    }
                }
            });

        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_poi_act);
        ButterKnife.bind(this);
        // With focus off, a tap on edit reaches onViewClicked instead of starting text entry.
        edit.setFocusable(false); //在进入页面时不弹出输入框
        setCustomToolbar(toolbar, 0);


        // 声明LocationClient类
        mLocationClient = new LocationClient(getApplicationContext());
        // 注册监听函数
        mLocationClient.registerLocationListener(myMapLicationListener);
        // mBaiduMap is taken once here; every marker and camera change below goes through it.
        mBaiduMap = bmapView.getMap();

        // 隐藏百度logo
        View child = bmapView.getChildAt(1);
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }
        bmapView.showScaleControl(false);// 隐藏比例尺控件
        bmapView.showZoomControls(false);// 隐藏缩放控件

        // Location starts only once the map has loaded, so the first fix can be drawn on it.
        mBaiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                startGps();
            }
        });

        poiAdapter = new PoiAdapter(this);
        listView.setAdapter(poiAdapter);
        // Tapping a row makes it the choice, marks it in the list, and moves the single marker and
        // the camera to it.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                ClickAgent.onEvent(mContext,"check_out_select_location");
                PoiInfo poiInfo = (PoiInfo)poiAdapter.getItem(i);
                // curPoiInfo is set even when the tapped row has no location, but then the mark
                // and the map stay as they were.
                curPoiInfo=poiInfo;
                if(poiInfo.location!=null) {
                    poiAdapter.setCheck(i);
                    poiAdapter.notifyDataSetChanged();

                    mBaiduMap.clear();
                    OverlayOptions ooA = new MarkerOptions().position(poiInfo.location).zIndex
                            (9).icon(BitmapDescriptorFactory.fromResource(R.drawable
                            .map_market_icon_blue_png)).draggable(true);
                    mBaiduMap.addOverlay(ooA);
                    addMoveCamera(poiInfo.location, 18);
                }
            }
        });
    }


    @OnClick(R.id.edit)
    public void onViewClicked() {
        ClickAgent.onEvent(mContext,"check_out_search_location");
        Intent intent = new Intent(mContext, SearchPOiListAct.class);
        // The last accepted fix goes along as the search centre; before any fix, both values are
        // 0.0.
        intent.putExtra("lat", latitude);
        intent.putExtra("lon", longitude);
        // Request code 1001. onActivityResult does not check it and reacts to any result that
        // carries data.
        startActivityForResult(intent, 1001);
    }

    @OnClick(R.id.image2)
    public void onimage2Clicked() {
        startGps();
    }

    @OnClick(R.id.cancel)
    public void onCancelClicked() {
        ClickAgent.onEvent(mContext,"check_out_cancel_location");
        finish();
    }

    @OnClick(R.id.commit)
    public void onCommitClicked() {
        // Returns result code 1 with curPoiInfo under the key "poiInfo"; the value is null if
        // nothing has been chosen yet.
        Intent intent = new Intent();
        intent.putExtra("poiInfo",curPoiInfo);
        setResult(1, intent);
        finish();
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (bmapView != null) {
            bmapView.onResume();
        }
    }

    @Override
    protected void onPause() {
        if (bmapView != null) {
            bmapView.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mLocationClient != null) {
            if (mLocationClient.isStarted()) {
                mLocationClient.stop();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data is ignored. A returned PoiInfo that lacks coordinates shows a
        // toast instead of changing the screen.
        if(data!=null) {
            final PoiInfo poiInfoBySelect = data.getParcelableExtra("PoiInfo");
            if (poiInfoBySelect!=null&&poiInfoBySelect.location!=null) {

                // The chosen POI becomes row 0, so the mark resets there before searPoi rebuilds
                // the list.
                poiAdapter.setCheck(0);
                searPoi(poiInfoBySelect);
                // The map redraw is posted to mHandler, as in the location listener, and runs
                // separately from the reverse geocode that searPoi starts.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mBaiduMap.clear();
                        OverlayOptions ooA = new MarkerOptions().position(poiInfoBySelect.location)
                                .zIndex
                                        (9)
                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.map_market_icon_blue_png))
                                .draggable(true);
                        mBaiduMap.addOverlay(ooA);
                        addMoveCamera(poiInfoBySelect.location, 18);
                    }
                });
            } else {
                toastShort(getString(R.string.sign_no_lat_lng));
            }
        }
    }

    private void startGps() {
        // Stopping a running client first lets the new options take effect, so an image2 tap
        // requests a fresh single fix.
        if (mLocationClient.isStarted()) {
            mLocationClient.stop();
        }
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy); // 设置定位模式为高精度
        option.setCoorType("bd09ll"); // 设置返回的定位结果坐标系
        int span = 0;
        option.setTimeOut(10000);
        // 设置网络定位超时时间
        option.setScanSpan(span); // 0即仅定位一次
        option.setIsNeedAddress(true); // 需要地址信息
        option.setOpenGps(true); // 使用gps
        option.setLocationNotify(true); // 当GPS有效时按照1S/1次频率输出GPS结果
        option.setIgnoreKillProcess(false);
        option.SetIgnoreCacheException(false);
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }

    /**
     * Reverse-geocodes around a POI picked on the search screen and rebuilds the list as that POI
     * followed by its neighbours. E.g. picked P with neighbours [Q, R] gives rows [P, Q, R] with P
     * marked. Unlike the fix path, the picked PoiInfo itself goes in row 0, so only its address
     * shows there, not its name.
     */
    private void searPoi(final PoiInfo poiInfo) {
        GeoCoder geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                if (result == null || result.error != SearchResult
                        .ERRORNO.NO_ERROR) {
                    // Same failure handling as the fix path: the list empties and curPoiInfo keeps
                    // its previous value.
                    poiAdapter.setData(new ArrayList<PoiInfo>());
                    poiAdapter.notifyDataSetChanged();
                } else if (result != null && result.getPoiList() != null) {
                    List<PoiInfo> l = result.getPoiList();
                    if (l != null) {
                        List<PoiInfo> poiInfos = new ArrayList<>();
                        poiInfos.add(poiInfo);
                        poiInfos.addAll(l);

                        // curPoiInfo changes only here, after a successful geocode, so committing
                        // before the result arrives returns the earlier choice.
                        curPoiInfo=poiInfo;
                        poiAdapter.setData(poiInfos);
                        poiAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(poiInfo.location));
    }



    /**
     * Centres the map on cenpt with a 1000 ms animation. A zoom of 0 keeps the current zoom level;
     * any other value is cast to float and applied, e.g. 18 becomes 18f.
     */
    public void addMoveCamera(LatLng cenpt, double zoom) {
        MapStatus mMapStatus;
        if (zoom == 0) {
            mMapStatus = new MapStatus.Builder()
                    .target(cenpt)
                    .build();
        } else {
            mMapStatus = new MapStatus.Builder()
                    .target(cenpt)
                    .zoom((float) zoom)
                    .build();
        }
        // 定义MapStatusUpdate对象，以便描述地图状态将要发生的变化
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
        mBaiduMap.animateMapStatus(mMapStatusUpdate, 1000);

    }
}
