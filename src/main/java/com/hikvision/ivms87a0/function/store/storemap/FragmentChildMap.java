/*
 * Shows the user's stores as clustered markers on a Baidu map inside a fragment. onCreateView
 * wires the map listeners, then requests the user's stores; the success callback turns each store
 * into an Obj_Market, indexes it by store id in mHashMap, widens the shared bounds builder and
 * hands the list to the ClusterManager. Tapping a marker moves the camera and, after the animation
 * time, shows an info window that opens the store detail screen. Favourite changes arrive over
 * EventBus and update the indexed item, and onPause saves the map centre and zoom through
 * Spf_LastPosition.
 */
package com.hikvision.ivms87a0.function.store.storemap;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.db.litepal.table.Store;
import com.hikvision.ivms87a0.function.login.bean.Spf_LoginInfo;
import com.hikvision.ivms87a0.function.store.IOnStoreFGFeedBackLsn;
import com.hikvision.ivms87a0.function.store.Spf_MyLocation;
import com.hikvision.ivms87a0.function.store.storedetail.StoreDetailActivity;
import com.hikvision.ivms87a0.function.store.storeinfo.bean.CollectEvent;
import com.hikvision.ivms87a0.function.store.storelist.biz.AsyncGetStoreList;
import com.hikvision.ivms87a0.function.store.storelist.biz.IOnStoreListResultLsn;
import com.hikvision.ivms87a0.function.store.storemap.clusterutil.clustering.Cluster;
import com.hikvision.ivms87a0.function.store.storemap.clusterutil.clustering.ClusterManager;
import com.hikvision.ivms87a0.util.Toaster;
import com.hikvision.ivms87a0.widget.Dialog.WaitDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * mContext must be set by onAttach before onCreateView runs, because the inflater, the login
 * lookup and the wait dialog all use it.
 */
public class FragmentChildMap extends Fragment implements View.OnClickListener {
  private Context mContext = null;
  private View mView = null;
  private MapView mMapView = null;
  /**
   * Maps store id to its map item; it is filled on each successful load and read by the favourite
   * event handler and by moveCamera to find a store's marker.
   */
  private HashMap<String, Obj_Market> mHashMap = new HashMap<String, Obj_Market>();
  private HashMap<String, Obj_Market> mTempHashMap = new HashMap<String, Obj_Market>();
  private BaiduMap mBaiduMap;
  private ImageView mIvLoc = null;
  /**
   * Checked by addMeToMap before it adds the location marker.
   */
  private Marker mMineMarket = null;
  private LayoutInflater mInflater = null;
  /**
   * Used both as the camera animation length and as the delay before an info window appears, so
   * the window shows once the move has finished.
   */
  private static final long MAP_MOVE_ANIMATION_TIME = 1000;
  private AsyncGetStoreList asyncGetStoreList;
  private WaitDialog wd;

  /**
   * Optional listener set through setLsn; it has to be set before onCreateView for mapRefreshed to
   * be called.
   */
  private IOnStoreFGFeedBackLsn lsn = null;

  public FragmentChildMap() {

  }

  public void setLsn(IOnStoreFGFeedBackLsn lsn) {
    this.lsn = lsn;
  }

  private String storeIdFromSearch;
  /**
   * These stay at -1 only when no arguments are passed; with arguments, a missing lat or lng key
   * reads as 0.0.
   */
  private double latFromSearch = -1;
  private double lngFromSearch = -1;
  private Handler handler = new Handler();
  /**
   * Collects every loaded store position; the map-loaded callback fits the camera to the bounds
   * built from it.
   */
  LatLngBounds.Builder builder = new LatLngBounds.Builder();

  @Override
  public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle bundle) {
    // Registered here and unregistered in onDestroy, so the favourite subscriber receives events
    // only while the fragment is alive.
    EventBus.getDefault().register(this);
    // Builds its own inflater from the context saved in onAttach instead of using the one passed
    // in.
    mInflater = LayoutInflater.from(mContext);
    mView = mInflater.inflate(R.layout.store_childmap_fragmet, container, false);
    if (getArguments() != null) {
      Bundle bundle1 = this.getArguments();
      latFromSearch = bundle1.getDouble("lat", 0.0);
      lngFromSearch = bundle1.getDouble("lng", 0.0);
    }
    // 获取地图控件引用
    mMapView = (MapView) mView.findViewById(R.id.bmapView);
    mBaiduMap = mMapView.getMap();

    //初始化定位按钮
    mIvLoc = (ImageView) mView.findViewById(R.id.map_ivLoc);
    mIvLoc.setOnClickListener(this);
    if(lsn!=null){
      lsn.mapRefreshed();
    }
    mBaiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
      @Override
      public void onMapLoaded() {
        // Once the map has loaded, the camera animates to fit all store positions gathered so far
        // into the map view's width and height.
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build(), mMapView.getWidth(), mMapView.getHeight()));

      }
    });
    //设置marker点击事件
    mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
      public boolean onMarkerClick(final Marker marker) {
        LatLng position = marker.getPosition();
        // The location marker is recognised by its title: tapping it only recentres, while any
        // other marker also gets an info window. Returning false leaves the click unconsumed.
        if (getString(R.string.storemap_add).equals(marker.getTitle())) {
          addMoveCamera(position.latitude, position.longitude, 0);
        } else {
          moveAndShowInfoWindow(marker, 0);

        }
        return false;
      }
    });

    mClusterManager = new ClusterManager<Obj_Market>(getActivity(), mBaiduMap);
    // The cluster manager receives map status changes so it can regroup markers as the user pans
    // or zooms.
    mBaiduMap.setOnMapStatusChangeListener(mClusterManager);
    mClusterManager.setOnClusterClickListener(new ClusterManager.OnClusterClickListener<Obj_Market>() {
      @Override
      public boolean onClusterClick(Cluster<Obj_Market> cluster) {
        // A cluster tap only shows a toast with the number of stores it holds.
        Toaster.showShort(getActivity(), getString(R.string.text_you) + cluster.getSize() + getString(R.string.text_ge_dian), Toast.LENGTH_SHORT);
        return false;
      }
    });
    //获取数据
    asyncGetStoreList = new AsyncGetStoreList();
    // Starts the asynchronous store request for the logged-in user; each of the three callbacks
    // dismisses the wait dialog shown at the end of this method.
    asyncGetStoreList.start(1, 200, "", Spf_LoginInfo.getLoginUsn(mContext), new IOnStoreListResultLsn() {
      @Override
      public void onSuccess(ArrayList<Store> storeList, ArrayList<String> storeImageList) {
        hideWait();
        // Clearing the list, the cluster items, the overlays and any open info window first means
        // a repeated success starts again from an empty map.
        obj_markets.clear();
        mClusterManager.clearItems(); //先清除cluster里的所有item
        mBaiduMap.clear();
        mBaiduMap.hideInfoWindow(); //隐藏infowindow
        int size = storeList.size();
        for (int i = 0; i < size; i++) {
          Store s = storeList.get(i);
          // Null entries are skipped, so the bounds and the cluster hold only real stores.
          if (s != null) {
            LatLng point = new LatLng(s.getStoreLat(), s.getStoreLng());
            builder.include(point);
            Obj_Market obj_Market = new Obj_Market();
            obj_Market.setLatLng(new LatLng(s.getStoreLat(), s.getStoreLng()));
            obj_Market.setUserId(s.getUserId());
            obj_Market.setStoreID(s.getStoreID());
            obj_Market.setStoreName(s.getStoreName());
            obj_Market.setStoreImage(s.getStoreImage());
            obj_Market.setFavo(s.isFavoStore());
            obj_Market.setStoreAds(s.getAddressPcc());
            obj_Market.setStoreMeasure(s.getStoreMeasure());
            obj_Market.setStorePhone(s.getStoreTelphoneNumber());
            // Every loaded store gets icon type 0.
            obj_Market.setIconType(0);
            obj_markets.add(obj_Market);
            mHashMap.put(obj_Market.getStoreID(), obj_Market);
          }
        }
        // Zoom 0 keeps the current zoom and only moves the centre to the coordinates passed in the
        // arguments. Without arguments the centre is left to the bounds fit.
        if (getArguments() != null) {
          addMoveCamera(latFromSearch, lngFromSearch, 0);
        }
        // Items are added after the loop and cluster() is called once, so clustering runs over the
        // whole list in one pass.
        mClusterManager.addItems(obj_markets);
        mClusterManager.cluster();
      }

      @Override
      public void onFail(String errcode, String errMsg) {
        hideWait();
      }

      @Override
      public void onError(String errcode, String errMsg) {
        hideWait();
      }
    });
    showWait();
    return mView;
  }

  /**
   * Synchronized with hideWait; the single dialog is created on first use, reused after that, and
   * cannot be cancelled by the user.
   */
  protected synchronized void showWait() {
    if (wd == null) {
      wd = new WaitDialog(mContext, android.R.style.Theme_Translucent_NoTitleBar);
      wd.setCancelable(false);
    }
    if (!wd.isShowing()) {
      wd.show();
    }
  }

  /**
   * Does nothing if the dialog was never created or is already hidden.
   */
  protected synchronized void hideWait() {
    if (wd != null && wd.isShowing()) {
      wd.dismiss();
    }
  }

  @Subscriber(tag = "TAG_STOTRE_COLLECT_SUCCESS")
  public void eventBusRefresh(CollectEvent collectEvent) {
    // Keeps the stored favourite flag and the marker icon in step with a favourite change made
    // elsewhere, found by store id. A store not on the map has nothing to update.
    Obj_Market obj_Market = mHashMap.get(collectEvent.storeId);
    if (obj_Market == null) {
      return;
    }
    obj_Market.setFavo(collectEvent.isFav);
    // The icon follows the updated flag: store_fav when favourite, the blue marker otherwise.
    obj_Market.getMarker().setIcon(BitmapDescriptorFactory
      .fromBitmap(BitmapFactory.decodeResource(mContext.getResources(), obj_Market.isFavo() ? R.drawable.store_fav : R.drawable.map_market_icon_blue_png)));
  }

  /**
   * Replaces any open info window with one built from the Obj_Market stored under the
   * "market_info" key of the marker's extra info; a null marker or missing extra info just closes
   * the current window.
   */
  public void showInfoWindows(Marker marker) {
    mBaiduMap.hideInfoWindow();
    if (marker != null) {
      Bundle extraInfo = marker.getExtraInfo();
      if (extraInfo != null) {
        final Obj_Market market_info = (Obj_Market) extraInfo.get("market_info");
        View infoWindow = mInflater.inflate(R.layout.map_infowin_black_view, null);
        TextView tvInfo = (TextView) infoWindow.findViewById(R.id.map_tvInfowin);
        if (market_info.getStoreName() != null) {
          String s = market_info.getStoreName();
          // Names longer than 12 characters are cut to their first 12 and get "..." appended, so a
          // 15-character name shows as 12 characters plus the dots.
          if (s.length() > 12) {
            s = s.substring(0, 12);
            s += "...";
          }
          tvInfo.setText(s);
        } else {
          tvInfo.setText("");
        }
        RelativeLayout rl_infoWindow = (RelativeLayout) infoWindow.findViewById(R.id.rl_infoWindow);
        // Tapping the window opens the store detail screen, passing the store's id, name and user
        // id as extras.
        rl_infoWindow.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            Intent intent = new Intent(mContext, StoreDetailActivity.class);
            intent.putExtra("STORE_ID", market_info.getStoreID());
            intent.putExtra("STORE_NAME", market_info.getStoreName());
            intent.putExtra("STORE_USER_ID", market_info.getUserId());
            startActivity(intent);
          }
        });
        LatLng pt = marker.getPosition(); //弹出窗.
        // The window is anchored at the marker position, shifted by -40 on the y axis.
        InfoWindow mInfoWindow = new InfoWindow(infoWindow, pt, -40);
        mBaiduMap.showInfoWindow(mInfoWindow);
      }
    }
  }

  /**
   * Starts the camera animation and posts the info window to run after MAP_MOVE_ANIMATION_TIME, so
   * it appears once the map has stopped moving.
   */
  public void moveAndShowInfoWindow(final Marker marker, double z) {
    addMoveCamera(marker.getPosition().latitude, marker.getPosition().longitude, z);
    handler.postDelayed(new Runnable() {
      @Override
      public void run() {
        showInfoWindows(marker);
      }
    }, MAP_MOVE_ANIMATION_TIME);
  }

  /**
   * Animates the centre to the given point over MAP_MOVE_ANIMATION_TIME. A z of 0 leaves zoom out
   * of the built status; any other value is cast to float and set as the zoom, for example 15
   * gives level 15.
   */
  public void addMoveCamera(double latitude, double longitude, double z) {
    LatLng cenpt = new LatLng(latitude, longitude);  //设置中心
    MapStatus mMapStatus;
    MapStatusUpdate mMapStatusUpdate;
    if (z == 0) {
      mMapStatus = new MapStatus.Builder().target(cenpt).build();
    } else {
      mMapStatus = new MapStatus.Builder().target(cenpt).zoom((float) z).build();
    }
    mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
    mBaiduMap.animateMapStatus(mMapStatusUpdate, (int) MAP_MOVE_ANIMATION_TIME);
  }

  /**
   * Jumps without animation to the point, keeping the zoom level read from the map, then opens the
   * info window for the store's marker if that store id was loaded. Does nothing before the map
   * exists.
   */
  public void moveCamera(double lat, double lng, String storeId) {
    if (mBaiduMap != null) {
      float tempZoom = mBaiduMap.getMapStatus().zoom;
      LatLng cenpt = new LatLng(lat, lng);  //设置中心
      MapStatus mMapStatus = new MapStatus.Builder().target(cenpt).zoom(tempZoom).build();
      MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
      mBaiduMap.setMapStatus(mMapStatusUpdate);
      if (mHashMap.get(storeId) != null) {
        Marker marker = mHashMap.get(storeId).getMarker();
        showInfoWindows(marker);
      }
    }
  }


  //把我自己加到地图
  private void addMeToMap() {
    // The position comes from the location stored in Spf_MyLocation.
    LatLng point = new LatLng(Spf_MyLocation.getLat(mContext), Spf_MyLocation.getLon(mContext));
    if (mMineMarket == null) {
      OverlayOptions option = new MarkerOptions()
        .position(point)
        .icon(getUserHeadForMarker(1, false));
      Marker marker = (Marker) mBaiduMap.addOverlay(option);
      // The marker click listener compares against this title to tell this marker from store
      // markers.
      marker.setTitle(getString(R.string.storemap_add));
      // Raised above the other overlays so store markers don't cover it.
      marker.setToTop();
      addMoveCamera(marker.getPosition().latitude, marker.getPosition().longitude, 0);
    }
  }

  @SuppressLint("InflateParams")
  private BitmapDescriptor getUserHeadForMarker(int iconStyle, boolean isFavo) {
    View view = mInflater.inflate(R.layout.map_mark_view, null);
    ImageView imageview = (ImageView) view.findViewById(R.id.map_market);
    if (iconStyle == 1) {
      imageview.setImageResource(R.drawable.map_market_icon_red_png);
    } else {
      imageview.setImageResource(R.drawable.map_market_icon_blue_png);
      if (isFavo) {
        ImageView fav = (ImageView) view.findViewById(R.id.map_ivMarketIsfavo);
        fav.setVisibility(View.VISIBLE);
      }
    }
    return BitmapDescriptorFactory.fromView(view);
  }


  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.map_ivLoc:
        addMeToMap();
        break;
      default:
        break;
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Keeps the context for onCreateView and the callbacks that run later.
    mContext = context;
  }

  @Override
  public void onPause() {
    super.onPause();
    // Saves the map's current centre and zoom before pausing the map view, as the MapView
    // lifecycle requires.
    double lat = mBaiduMap.getMapStatus().target.latitude;
    double lon = mBaiduMap.getMapStatus().target.longitude;
    double zoom = mBaiduMap.getMapStatus().zoom;
    Spf_LastPosition.save(mContext, lat, lon, zoom);
    mMapView.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
    mMapView.onResume();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Unregisters from EventBus to match the register call in onCreateView, then destroys the map
    // view.
    EventBus.getDefault().unregister(this);
    mMapView.onDestroy();
  }

  /**
   * Created in onCreateView and also used as the map status listener.
   */
  private ClusterManager<Obj_Market> mClusterManager;
  /**
   * Reused across loads and emptied at the start of each successful response.
   */
  private List<Obj_Market> obj_markets = new ArrayList<Obj_Market>();
}
