// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.Marker: an image at a point (anchored at
// its bottom centre) that can be tapped.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class Marker extends Overlay {
    LatLng mPosition;
    BitmapDescriptor mIcon;
    String mTitle;
    boolean mDraggable;

    public LatLng getPosition() {
        return mPosition;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setIcon(BitmapDescriptor icon) {
        if (icon == null) {
            throw new IllegalArgumentException("marker's icon can not be null");
        }
        mIcon = icon;
        if (mMap != null) {
            mMap.changed();
        }
    }

    /** Draws this marker above all others. */
    public void setToTop() {
        if (mMap != null) {
            mMap.toTop(this);
        }
    }
}
