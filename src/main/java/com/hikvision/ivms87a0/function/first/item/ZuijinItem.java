/*
 * Shows the single store nearest to the user's saved location on a Baidu map card. init binds the
 * views and sets up the click handlers and the GetAreaBiz callback. It then either shows the
 * no-location panel (when the saved location is 0,0) or calls asyRenderData to request one store
 * near that location. A successful response fills the labels, drops a marker and moves the camera
 * to it. Clicking the noGPS panel starts a one-shot Baidu location request, whose listener saves
 * the fix and requests again. storeByUserIdObj is the shared state that both navigation click
 * handlers read.
 */
package com.hikvision.ivms87a0.function.first.item;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ZoomControls;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.base.BaseBiz;
import com.hikvision.ivms87a0.function.selectstore.bean.StoreByUserIdObj;
import com.hikvision.ivms87a0.function.selectstore.bean.StoresByUserIdReq;
import com.hikvision.ivms87a0.function.selectstore.bean.StoresByUserIdRes;
import com.hikvision.ivms87a0.function.selectstore.biz.GetAreaBiz;
import com.hikvision.ivms87a0.function.store.Spf_MyLocation;
import com.hikvision.ivms87a0.function.store.storedetail.StoreDetailActivity;
import com.hikvision.ivms87a0.function.store.storemap.StoreMapAct;
import com.hikvision.ivms87a0.log.P;
import com.hikvision.ivms87a0.widget.mlistview.MyFrameLayout;

/**
 * 最近门店Item
 */

public class ZuijinItem extends FirstItem {

    ViewHolder viewHolder;

    //设置地图
    BaiduMap mBaiduMap;
    //百度定位
    public LocationClient mLocationClient = null;
    /**
     * The store currently shown; null until the first successful response, and not cleared by
     * getDataError.
     */
    StoreByUserIdObj storeByUserIdObj;
    GetAreaBiz getAreaBiz;

    /**
     * Created in init on that thread's looper; the location listener posts its work through it,
     * and destory drops anything still queued.
     */
    Handler handler;

    public ZuijinItem(Context context) {
        super(context);
    }

    @Override
    int setLayout() {
        return R.layout.first_zuijin_item;
    }

    @Override
    void init(View view) {
        handler = new Handler();
        viewHolder = new ViewHolder(view);
        viewHolder.go2Detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Does nothing until a store has been loaded; the store's id, name, user id and
                // distance are passed as extras.
                if (storeByUserIdObj != null) {
                    Intent intent1 = new Intent();
                    intent1.setClass(mContext, StoreDetailActivity.class);
                    intent1.putExtra("STORE_ID", storeByUserIdObj.getStoreId());
                    intent1.putExtra("STORE_NAME", storeByUserIdObj.getStoreName());
                    intent1.putExtra("STORE_USER_ID", storeByUserIdObj.getUserId());
                    intent1.putExtra("DISTANCE", storeByUserIdObj.getDistance());
                    mContext.startActivity(intent1);
                }
            }
        });

        viewHolder.noGPS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A previous client is stopped and its listener removed before a fresh one is
                // made, so repeated taps leave only one registered client.
                if (mLocationClient != null) {
                    mLocationClient.stop();
                    mLocationClient.unRegisterLocationListener(myMapLicationListener);
                }
                mLocationClient = new LocationClient(mContext);
                //声明LocationClient类
                mLocationClient.registerLocationListener(myMapLicationListener);
                //注册监听函数
                startGps();
            }
        });


        //设置map
        mBaiduMap = viewHolder.mapView.getMap();

        // 不显示缩放比例尺
        View child = viewHolder.mapView.getChildAt(1);
        //隐藏百度自带的缩放控件
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            // The map view's second child is hidden only if it is an image or zoom control; any
            // other child is left alone.
            child.setVisibility(View.INVISIBLE);
        }
        viewHolder.mapView.showScaleControl(false);
        viewHolder.frameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, StoreMapAct.class);
                // The map screen opens only when a store is loaded, with that store's coordinates
                // as lat and lng.
                if (storeByUserIdObj != null) {
                    intent.putExtra("lat", storeByUserIdObj.getStoreLat());
                    intent.putExtra("lng", storeByUserIdObj.getStoreLng());
                    mContext.startActivity(intent);
                }
            }
        });

        //设置缩放按钮是否可见。
        viewHolder.mapView.showZoomControls(false);

        getAreaBiz = new GetAreaBiz(new BaseBiz.CallBack() {
            @Override
            public void onSuccess(Object data) {
                StoresByUserIdRes storesByUserIdRes = (StoresByUserIdRes) data;
                // An empty or missing row list leaves the card as it was; only an error callback
                // switches to the no-location panel.
                if (storesByUserIdRes != null && storesByUserIdRes.getData() != null && storesByUserIdRes.getData().getRows() != null && storesByUserIdRes.getData().getRows().size() > 0) {
                    viewHolder.noGPS.setVisibility(View.GONE);
                    viewHolder.frameLayout.setVisibility(View.VISIBLE);
                    viewHolder.go2Detail.setVisibility(View.VISIBLE);
                    // Only the first row is used, matching the page size of 1 in asyRenderData.
                    storeByUserIdObj = storesByUserIdRes.getData().getRows().get(0);
                    viewHolder.t2.setText(storeByUserIdObj.getStoreName());
                    viewHolder.t3.setText(storeByUserIdObj.getAddressPcc());

                    // Clearing first keeps at most one marker on the map across reloads.
                    mBaiduMap.clear();
                    LatLng llA = new LatLng(storeByUserIdObj.getStoreLat(), storeByUserIdObj.getStoreLng());
                    // Marker icon: store_fav for a favourite store, map_market_icon_blue_png
                    // otherwise.
                    OverlayOptions ooA = new MarkerOptions().position(llA).zIndex(9)
                            .icon(BitmapDescriptorFactory.fromResource(storeByUserIdObj.isFavoStore() ? R.drawable.store_fav : R.drawable.map_market_icon_blue_png)).draggable(true);
                    mBaiduMap.addOverlay(ooA);
                    addMoveCamera(storeByUserIdObj.getStoreLat(), storeByUserIdObj.getStoreLng());
                }
            }

            @Override
            public void onError(String errorCode, String msg) {
                getDataError();
            }
        });
        // A saved location of exactly 0,0 is how the code marks an unknown position, and in that
        // case no request is made.
        if (Spf_MyLocation.getLat(mContext) == 0 && Spf_MyLocation.getLon(mContext) == 0) {
            getDataError();
        } else {
            asyRenderData();
        }
    }

    /**
     * Centres the map on the given point at zoom level 16, animating over 1000 ms.
     */
    public void addMoveCamera(double lat, double lon) {
        LatLng latLng = new LatLng(lat, lon);
        MapStatus mMapStatus = new MapStatus.Builder()
                .target(latLng)
                .zoom(16)
                .build();

//定义MapStatusUpdate对象，以便描述地图状态将要发生的变化
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
        mBaiduMap.animateMapStatus(mMapStatusUpdate, 1000);
    }

    static class ViewHolder {
        @BindView(R.id.t1)
        TextView t1;
        @BindView(R.id.t2)
        TextView t2;
        @BindView(R.id.t3)
        TextView t3;
        @BindView(R.id.go2Detail)
        TextView go2Detail;
        @BindView(R.id.mapView)
        MapView mapView;
        @BindView(R.id.map_root)
        MyFrameLayout frameLayout;
        @BindView(R.id.noGPS)
        LinearLayout noGPS;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public void asyRenderData() {
        // Requests page 1 with one row near the saved location; the coordinates are narrowed from
        // double to float for the request.
        StoresByUserIdReq req = new StoresByUserIdReq();
        req.setStoreLat((float) Spf_MyLocation.getLat(mContext));
        req.setStoreLng((float) Spf_MyLocation.getLon(mContext));
        req.setPageNo(1);
        req.setPageSize(1);
        getAreaBiz.storesByUserId(req);
    }

    @Override
    void getDataError() {
        // Error state: show the location prompt, hide the map and the detail link, and blank the
        // name and address; t1 is left as it is.
        viewHolder.noGPS.setVisibility(View.VISIBLE);
        viewHolder.frameLayout.setVisibility(View.GONE);
        viewHolder.t2.setText("");
        viewHolder.t3.setText("");
        viewHolder.go2Detail.setVisibility(View.GONE);
    }

    /**
     * Stops the area request helper, the location client with its listener, and any queued handler
     * work; each step is skipped if its object was never created.
     */
    @Override
    public void destory() {
        if (getAreaBiz != null) {
            getAreaBiz.destory();
        }
        if (mLocationClient != null) {
            mLocationClient.stop();
            mLocationClient.unRegisterLocationListener(myMapLicationListener);
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 实现BDLocationListener接口
     */
    private BDLocationListener myMapLicationListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(final BDLocation location) {
            //使用百度sdk定位后，更新定位信息
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Each callback is handled as one-shot: the client is stopped and its listener
                    // removed before the result is used.
                    if (mLocationClient != null) {
                        mLocationClient.stop();
                        mLocationClient.unRegisterLocationListener(myMapLicationListener);

                    }
                    // A fix counts only if both coordinates are above zero and the latitude is not
                    // Double.MIN_VALUE. For example, 30.2, 120.1 is stored, while a latitude of
                    // 0.0 or a negative longitude stores 0,0 instead.
                    if (location != null && location.getLatitude() > 0
                            && location.getLongitude() > 0
                            && location.getLatitude() != Double.MIN_VALUE
                            && location.getLatitude() != Double.MIN_VALUE) {
                        P.I("百度定位, lat=" + location.getLatitude() + ",lon"
                                + location.getLongitude());
                        Spf_MyLocation.setLat(mContext, location.getLatitude());
                        Spf_MyLocation.setLon(mContext, location.getLongitude());
                        asyRenderData();
                    } else {
                        Spf_MyLocation.setLat(mContext, 0);
                        Spf_MyLocation.setLon(mContext, 0);
                        P.I("百度定位, 未定位成功");
                    }
                    // Re-reads the saved values: 0,0 shows the no-location panel, and anything
                    // else requests the nearest store.
                    if (Spf_MyLocation.getLat(mContext) == 0 && Spf_MyLocation.getLon(mContext) == 0) {
                        getDataError();
                    } else {
                        asyRenderData();
                    }
                }
            });
        }
    };

    /**
     * 开启百度定位
     */
    private void startGps() {
        // Requires mLocationClient to be set; the noGPS handler creates it just before calling
        // here.
        if (mLocationClient.isStarted()) {
            mLocationClient.stop();
        }
        LocationClientOption option = new LocationClientOption();
        // 设置运营期间定位模式，高精度定位 ，手机端
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // 返回的定位结果是百度经纬度，默认值bd09ll
        option.setCoorType("bd09ll");
        // 设置发起定位请求的间隔，需要大于等于1000ms才是有效的
        int span = 0;
        // A span of 0 is below the 1000 ms minimum noted above, so no repeat interval applies; the
        // listener also stops the client after its first result.
        option.setScanSpan(span);
        // 设置是否需要地址信息，默认为无地址
        option.setIsNeedAddress(true);
        // 设置是否打开gps进行定位
        option.setOpenGps(true);
        // 设置是否当gps有效时按照1S1次频率输出GPS结果
        option.setLocationNotify(true);

        option.setIgnoreKillProcess(false);
        // 可选，默认false，设置是否收集CRASH信息，默认收集

        option.SetIgnoreCacheException(false);

        // 设置定位参数
        mLocationClient.setLocOption(option);
        // 启动定位SDK
        mLocationClient.start();
    }

}
