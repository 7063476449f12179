package com.hikvision.ivms87a0.function.store.storemap.clusterutil.clustering;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.model.LatLng;

/**
 * 可聚合的地图标注点
 */
public interface ClusterItem {
    /**
     * 标注位置
     */
    LatLng getPosition();

    /**
     * 单独显示时的图标
     */
    BitmapDescriptor getBitmapDescriptor();

    /**
     * 标注携带的数据，单独显示时放入 Marker 的 extraInfo（key "market_info"）
     */
    Object getTag();
}
