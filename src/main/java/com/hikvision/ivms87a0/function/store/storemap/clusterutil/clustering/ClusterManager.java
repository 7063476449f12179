/*
 * Groups map items into screen grid cells for the current zoom and draws one marker per cell.
 * cluster() reads the zoom, removes every marker it drew before, groups the items with getClusters
 * and adds new markers: a one-item cell uses the item's own icon and data, a bigger cell shows its
 * count. Every item is told which marker now stands for it. The manager must be registered as the
 * map's status and marker click listener for re-grouping and cluster clicks to work.
 */
package com.hikvision.ivms87a0.function.store.storemap.clusterutil.clustering;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.hikvision.ivms87a0.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 地图标注聚合：按当前缩放级别把屏幕上约 {@link #GRID_SIZE_PX} 像素见方的格子里的标注合并成一个，
 * 单个标注用自己的图标显示，合并的标注显示数量。地图缩放或移动结束后重新聚合。
 */
public class ClusterManager<T extends ClusterItem> implements BaiduMap.OnMapStatusChangeListener,
        BaiduMap.OnMarkerClickListener {
    /**
     * 聚合格子边长（屏幕像素）
     */
    private static final int GRID_SIZE_PX = 100;
    /**
     * 地图瓦片边长（像素），缩放级别 z 时整个经度范围为 TILE_SIZE * 2^z 像素
     */
    private static final int TILE_SIZE = 256;

    private final Context mContext;
    private final BaiduMap mMap;
    private final List<T> mItems = new ArrayList<T>();
    /**
     * Markers drawn by the last cluster() call, kept so they can be removed before the next
     * drawing.
     */
    private final List<Marker> mMarkers = new ArrayList<Marker>();
    /**
     * Only markers that stand for two or more items are kept here, so clicks on single-item
     * markers find no cluster.
     */
    private final Map<Marker, Cluster<T>> mMarkerClusters = new LinkedHashMap<Marker, Cluster<T>>();
    /**
     * -1 until the first cluster() call reads the map's zoom, so any real zoom counts as changed.
     */
    private float mZoom = -1;
    private OnClusterClickListener<T> mOnClusterClickListener;

    public ClusterManager(Context context, BaiduMap map) {
        mContext = context;
        mMap = map;
    }

    public void setOnClusterClickListener(OnClusterClickListener<T> listener) {
        mOnClusterClickListener = listener;
    }

    public void addItems(Collection<T> items) {
        // Added items appear only after the next cluster() call.
        mItems.addAll(items);
    }

    public void clearItems() {
        mItems.clear();
    }

    /**
     * 按当前缩放级别重新聚合并绘制
     */
    public void cluster() {
        MapStatus status = mMap.getMapStatus();
        // If the map gives no status the last known zoom is kept, which may still be -1.
        mZoom = status == null ? mZoom : status.zoom;
        // Old markers are removed first so a new drawing never adds on top of the previous one.
        for (Marker marker : mMarkers) {
            marker.remove();
        }
        mMarkers.clear();
        mMarkerClusters.clear();
        for (Cluster<T> cluster : getClusters(mZoom)) {
            MarkerOptions options = new MarkerOptions().position(cluster.getPosition());
            if (cluster.getSize() == 1) {
                T item = cluster.getItems().iterator().next();
                options.icon(item.getBitmapDescriptor() != null ? item.getBitmapDescriptor()
                        : BitmapDescriptorFactory.fromResource(R.drawable.map_market_icon_blue_png));
                // Data is attached only when it is Serializable, since it must go into a Bundle;
                // other tags are left out.
                if (item.getTag() instanceof Serializable) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("market_info", (Serializable) item.getTag());
                    options.extraInfo(bundle);
                }
            } else {
                options.icon(BitmapDescriptorFactory.fromView(clusterIcon(cluster.getSize())));
            }
            Marker marker = (Marker) mMap.addOverlay(options);
            mMarkers.add(marker);
            for (T item : cluster.getItems()) {
                // Every item in a merged cell gets the same shared marker.
                item.setMarker(marker);
            }
            if (cluster.getSize() > 1) {
                mMarkerClusters.put(marker, cluster);
            }
        }
    }

    /**
     * 把标注按格子分组；格子坐标由经纬度换算成该缩放级别下的墨卡托像素坐标
     */
    List<Cluster<T>> getClusters(float zoom) {
        // A -1 zoom is clamped to 0, giving a 256-pixel world; at zoom 10 the world is 256×1024 =
        // 262144 pixels wide.
        double worldSize = TILE_SIZE * Math.pow(2, Math.max(zoom, 0));
        Map<String, StaticCluster<T>> cells = new LinkedHashMap<String, StaticCluster<T>>();
        for (T item : mItems) {
            LatLng p = item.getPosition();
            if (p == null) {
                continue;
            }
            // Longitude 0 maps to the middle: x = 0.5 × 256 = 128 at zoom 0.
            double x = (p.longitude / 360 + 0.5) * worldSize;
            // Latitude is clamped to ±85 degrees so siny stays below 1 and the log below stays
            // finite.
            double siny = Math.sin(Math.toRadians(Math.max(Math.min(p.latitude, 85), -85)));
            // Latitude 0 gives siny 0 and log(1) = 0, so y = 0.5 × 256 = 128 at zoom 0.
            double y = (0.5 - Math.log((1 + siny) / (1 - siny)) / (4 * Math.PI)) * worldSize;
            // Items whose pixel positions fall in the same 100-pixel square share a key; at zoom 0
            // the point (128, 128) gets "1:1".
            String key = (long) Math.floor(x / GRID_SIZE_PX) + ":" + (long) Math.floor(y / GRID_SIZE_PX);
            StaticCluster<T> cell = cells.get(key);
            if (cell == null) {
                cell = new StaticCluster<T>();
                cells.put(key, cell);
            }
            cell.add(item);
        }
        // LinkedHashMap keeps cells in the order their first item was seen, so markers are drawn
        // in item order.
        return new ArrayList<Cluster<T>>(cells.values());
    }

    private TextView clusterIcon(int size) {
        TextView textView = new TextView(mContext);
        // The count badge is 40dp square, converted to pixels for this screen.
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                mContext.getResources().getDisplayMetrics());
        textView.setWidth(px);
        textView.setHeight(px);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.WHITE);
        textView.setBackgroundColor(Color.parseColor("#3385ff"));
        textView.setText(String.valueOf(size));
        return textView;
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {
    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        // 只有缩放级别变化才需要重新聚合
        if (mapStatus != null && mapStatus.zoom != mZoom) {
            // Only a zoom change triggers re-grouping; a move with the same zoom keeps the current
            // markers.
            cluster();
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Single-item markers are not in the map, so they return false here.
        Cluster<T> cluster = mMarkerClusters.get(marker);
        return cluster != null && mOnClusterClickListener != null
                && mOnClusterClickListener.onClusterClick(cluster);
    }

    public interface OnClusterClickListener<T extends ClusterItem> {
        boolean onClusterClick(Cluster<T> cluster);
    }

    /**
     * 位置取组内各点的平均值
     */
    private static class StaticCluster<T extends ClusterItem> implements Cluster<T> {
        /**
         * Items in the cell; every instance gets at least one item through add right after it is
         * made in getClusters.
         */
        private final List<T> items = new ArrayList<T>();
        private double latSum;
        private double lngSum;

        /**
         * Keeps running sums so the centre is found without looping again.
         */
        void add(T item) {
            items.add(item);
            latSum += item.getPosition().latitude;
            lngSum += item.getPosition().longitude;
        }

        @Override
        public LatLng getPosition() {
            // The centre is the plain average: points at latitudes 30 and 32 give 31.
            return new LatLng(latSum / items.size(), lngSum / items.size());
        }

        @Override
        public Collection<T> getItems() {
            return items;
        }

        @Override
        public int getSize() {
            return items.size();
        }
    }
}
