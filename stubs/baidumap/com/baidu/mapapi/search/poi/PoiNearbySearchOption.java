// Stand-in for the Baidu map SDK's com.baidu.mapapi.search.poi.PoiNearbySearchOption.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.model.LatLng;

public class PoiNearbySearchOption {
    String mKeyword;
    LatLng mLocation;
    int mRadius = 1000;
    int mPageCapacity = 10;
    PoiSortType mSortType = PoiSortType.comprehensive;

    public PoiNearbySearchOption keyword(String keyword) {
        mKeyword = keyword;
        return this;
    }

    public PoiNearbySearchOption location(LatLng location) {
        mLocation = location;
        return this;
    }

    public PoiNearbySearchOption radius(int radius) {
        mRadius = radius;
        return this;
    }

    public PoiNearbySearchOption pageCapacity(int capacity) {
        mPageCapacity = capacity;
        return this;
    }

    public PoiNearbySearchOption sortType(PoiSortType sortType) {
        mSortType = sortType;
        return this;
    }
}
