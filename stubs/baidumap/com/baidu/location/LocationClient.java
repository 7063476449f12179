// Stand-in for the Baidu location SDK's com.baidu.location.LocationClient. There is no positioning
// on this machine: start() reports the location given by the settings (system properties
// stub.location.lat and stub.location.lng; default a point in Hangzhou, near the places of the
// map stand-in's local place list) to the registered listeners on the main thread, once, or every
// scanSpan ms (scanSpan >= 1000) until stop().
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class LocationClient {
    static final double DEFAULT_LAT = 30.2741;
    static final double DEFAULT_LNG = 120.1551;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> mListeners = new ArrayList<>();
    private LocationClientOption mOption = new LocationClientOption();
    private boolean mStarted;

    private final Runnable mReport = new Runnable() {
        @Override
        public void run() {
            if (!mStarted) {
                return;
            }
            BDLocation location = currentLocation();
            for (BDLocationListener l : new ArrayList<>(mListeners)) {
                l.onReceiveLocation(location);
            }
            if (mStarted && mOption.mScanSpan >= 1000) {
                mHandler.postDelayed(this, mOption.mScanSpan);
            }
        }
    };

    public LocationClient(Context context) {
    }

    /** The location from the settings. */
    static BDLocation currentLocation() {
        double lat = parse(System.getProperty("stub.location.lat"), DEFAULT_LAT);
        double lng = parse(System.getProperty("stub.location.lng"), DEFAULT_LNG);
        return new BDLocation(lat, lng);
    }

    private static double parse(String s, double def) {
        if (s == null) {
            return def;
        }
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        mListeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        if (option != null) {
            mOption = option;
        }
    }

    public void start() {
        if (mStarted) {
            return;
        }
        mStarted = true;
        mHandler.post(mReport);
    }

    public void stop() {
        mStarted = false;
        mHandler.removeCallbacks(mReport);
    }

    public boolean isStarted() {
        return mStarted;
    }
}
