// Stand-in for the Baidu map SDK's com.baidu.mapapi.model.LatLngBounds: the rectangle spanned by
// some points.
package com.baidu.mapapi.model;

public final class LatLngBounds {
    public final LatLng northeast;
    public final LatLng southwest;

    LatLngBounds(LatLng northeast, LatLng southwest) {
        this.northeast = northeast;
        this.southwest = southwest;
    }

    public LatLng getCenter() {
        return new LatLng((northeast.latitude + southwest.latitude) / 2,
                (northeast.longitude + southwest.longitude) / 2);
    }

    public static final class Builder {
        private double mNorth = -Double.MAX_VALUE;
        private double mSouth = Double.MAX_VALUE;
        private double mEast = -Double.MAX_VALUE;
        private double mWest = Double.MAX_VALUE;
        private boolean mEmpty = true;

        public Builder include(LatLng point) {
            if (point != null) {
                mNorth = Math.max(mNorth, point.latitude);
                mSouth = Math.min(mSouth, point.latitude);
                mEast = Math.max(mEast, point.longitude);
                mWest = Math.min(mWest, point.longitude);
                mEmpty = false;
            }
            return this;
        }

        /** The bounds of the included points (a zero point when none was included). */
        public LatLngBounds build() {
            if (mEmpty) {
                return new LatLngBounds(new LatLng(0, 0), new LatLng(0, 0));
            }
            return new LatLngBounds(new LatLng(mNorth, mEast), new LatLng(mSouth, mWest));
        }
    }
}
