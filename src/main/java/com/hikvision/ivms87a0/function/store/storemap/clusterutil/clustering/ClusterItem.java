package com.hikvision.ivms87a0.function.store.storemap.clusterutil.clustering;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.Marker;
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
     * 单独显示时的图标，null 时用默认门店图标
     */
    BitmapDescriptor getBitmapDescriptor();

    /**
     * 绘制后告知标注当前所在的 Marker（单独显示时是自己的，聚合时是所在聚合的）
     */
    void setMarker(Marker marker);

    /**
     * 标注携带的数据，单独显示时放入 Marker 的 extraInfo（key "market_info"）
     */
    Object getTag();
}
