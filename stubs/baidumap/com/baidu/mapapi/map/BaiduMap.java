// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.BaiduMap: the map controller of a MapView.
// It holds the overlays, the status (centre, zoom) and the info window, and calls the listeners:
// map loaded (after the view's first layout), marker clicks (taps on a marker image) and status
// changes (each status update and drag). Status updates apply at once (no animation).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class BaiduMap {
    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    private final MapView mView;
    private final List<Overlay> mOverlays = new ArrayList<>();
    /** The SDK's first status: Beijing, zoom 12. */
    private MapStatus mStatus = new MapStatus(new LatLng(39.914935, 116.403119), 12f);
    private InfoWindow mInfoWindow;
    private boolean mLoaded;
    private OnMapLoadedCallback mLoadedCallback;
    private OnMarkerClickListener mMarkerClickListener;
    private OnMapStatusChangeListener mStatusChangeListener;

    BaiduMap(MapView view) {
        mView = view;
    }

    public Overlay addOverlay(OverlayOptions options) {
        if (options == null) {
            return null;
        }
        Overlay o = options.createOverlay();
        o.mMap = this;
        mOverlays.add(o);
        changed();
        return o;
    }

    /** Removes every overlay and the info window. */
    public void clear() {
        for (Overlay o : mOverlays) {
            o.mMap = null;
        }
        mOverlays.clear();
        hideInfoWindow();
        changed();
    }

    public MapStatus getMapStatus() {
        return mStatus;
    }

    public void setMapStatus(MapStatusUpdate update) {
        applyStatus(update);
    }

    public void animateMapStatus(MapStatusUpdate update) {
        applyStatus(update);
    }

    public void animateMapStatus(MapStatusUpdate update, int durationMs) {
        applyStatus(update);
    }

    public void showInfoWindow(InfoWindow window) {
        hideInfoWindow();
        mInfoWindow = window;
        mView.showInfoWindowView(window);
    }

    public void hideInfoWindow() {
        if (mInfoWindow != null) {
            mView.hideInfoWindowView(mInfoWindow);
            mInfoWindow = null;
        }
    }

    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        mLoadedCallback = callback;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        mMarkerClickListener = listener;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        mStatusChangeListener = listener;
    }

    // ---- used by the stand-in's own classes ----

    InfoWindow getInfoWindow() {
        return mInfoWindow;
    }

    /** Overlays in drawing order (z index, then order of adding). */
    List<Overlay> getOverlaysInOrder() {
        List<Overlay> list = new ArrayList<>(mOverlays);
        Collections.sort(list, new Comparator<Overlay>() {
            @Override
            public int compare(Overlay a, Overlay b) {
                return Integer.compare(a.mZIndex, b.mZIndex);
            }
        });
        return list;
    }

    void removeOverlay(Overlay o) {
        if (mOverlays.remove(o)) {
            o.mMap = null;
            changed();
        }
    }

    void toTop(Overlay o) {
        int max = Integer.MIN_VALUE;
        for (Overlay other : mOverlays) {
            if (other != o) {
                max = Math.max(max, other.mZIndex);
            }
        }
        if (max != Integer.MIN_VALUE && o.mZIndex <= max) {
            o.mZIndex = max + 1;
        }
        changed();
    }

    void changed() {
        mView.mapChanged();
    }

    void onLoaded() {
        if (!mLoaded) {
            mLoaded = true;
            if (mLoadedCallback != null) {
                mLoadedCallback.onMapLoaded();
            }
        }
    }

    private void applyStatus(MapStatusUpdate update) {
        if (update == null) {
            return;
        }
        setStatus(update.apply(mStatus, mView.getMapWidth(), mView.getMapHeight()), true);
    }

    /** Sets the status; a whole change reports start, change and finish, a drag step only change. */
    void setStatus(MapStatus status, boolean whole) {
        if (whole && mStatusChangeListener != null) {
            mStatusChangeListener.onMapStatusChangeStart(mStatus);
        }
        mStatus = status;
        changed();
        if (mStatusChangeListener != null) {
            mStatusChangeListener.onMapStatusChange(mStatus);
            if (whole) {
                mStatusChangeListener.onMapStatusChangeFinish(mStatus);
            }
        }
    }

    void dragStarted() {
        if (mStatusChangeListener != null) {
            mStatusChangeListener.onMapStatusChangeStart(mStatus);
        }
    }

    void dragFinished() {
        if (mStatusChangeListener != null) {
            mStatusChangeListener.onMapStatusChangeFinish(mStatus);
        }
    }

    /** The top-most marker whose image covers the screen point, or null. */
    Marker markerAt(float x, float y) {
        List<Overlay> list = getOverlaysInOrder();
        for (int i = list.size() - 1; i >= 0; i--) {
            Overlay o = list.get(i);
            if (o instanceof Marker && mView.markerBounds((Marker) o).contains(x, y)) {
                return (Marker) o;
            }
        }
        return null;
    }

    /** Tells the marker-click listener; true when it took the click. */
    boolean clickMarker(Marker m) {
        return mMarkerClickListener != null && mMarkerClickListener.onMarkerClick(m);
    }
}
