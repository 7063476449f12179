// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.InfoWindow: a view shown over the map above
// a point (yOffset pixels from it, negative is up).
package com.baidu.mapapi.map;

import android.view.View;

import com.baidu.mapapi.model.LatLng;

public class InfoWindow {
    final View mView;
    final LatLng mPosition;
    final int mYOffset;

    public InfoWindow(View view, LatLng position, int yOffset) {
        if (view == null || position == null) {
            throw new IllegalArgumentException("view and position can not be null");
        }
        mView = view;
        mPosition = position;
        mYOffset = yOffset;
    }
}
