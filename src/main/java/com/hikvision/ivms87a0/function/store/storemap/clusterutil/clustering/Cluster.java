/*
 * A group of map points shown as one marker, with a single position and its member items.
 */
package com.hikvision.ivms87a0.function.store.storemap.clusterutil.clustering;

import com.baidu.mapapi.model.LatLng;

import java.util.Collection;

/**
 * 一组在当前缩放级别下彼此靠近的标注点
 */
public interface Cluster<T extends ClusterItem> {
    LatLng getPosition();

    Collection<T> getItems();

    int getSize();
}
