// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.MapStatusUpdate: a change of the map's
// status (a new status, or bounds to fit).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatusUpdate {
    private final MapStatus mStatus;
    private final LatLngBounds mBounds;
    private final int mWidth;
    private final int mHeight;

    MapStatusUpdate(MapStatus status) {
        mStatus = status;
        mBounds = null;
        mWidth = 0;
        mHeight = 0;
    }

    MapStatusUpdate(LatLngBounds bounds, int width, int height) {
        mStatus = null;
        mBounds = bounds;
        mWidth = width;
        mHeight = height;
    }

    /** The status after this change, from the current one and the map's size in pixels. */
    MapStatus apply(MapStatus current, int viewWidth, int viewHeight) {
        if (mStatus != null) {
            LatLng target = mStatus.target != null ? mStatus.target : current.target;
            float zoom = Float.isNaN(mStatus.zoom) ? current.zoom : MapProjection.clampZoom(mStatus.zoom);
            return new MapStatus(target, zoom);
        }
        if (mBounds == null) {
            return current;
        }
        int w = mWidth > 0 ? mWidth : viewWidth;
        int h = mHeight > 0 ? mHeight : viewHeight;
        return new MapStatus(mBounds.getCenter(), MapProjection.zoomToFit(mBounds, w, h));
    }
}
