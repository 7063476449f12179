// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.MapView: a plain map view. Child 0 is the
// map surface (a tiled background with the markers drawn at their Web-Mercator positions; a tap on
// a marker calls the marker-click listener, a drag moves the map), child 1 the logo image, child 2
// the zoom controls; an info window's view is laid over the map at its point. No map tiles are
// fetched.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ZoomControls;

import com.baidu.mapapi.model.LatLng;

public class MapView extends ViewGroup {
    private BaiduMap mMap;
    private MapSurface mSurface;
    private ImageView mLogo;
    private ZoomControls mZoomControls;
    private boolean mShowScale = true;
    private boolean mFirstLayoutDone;
    private boolean mDestroyed;

    public MapView(Context context) {
        super(context);
        init();
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mMap = new BaiduMap(this);
        mSurface = new MapSurface(getContext());
        // No image is ever set on this view, so the logo corner stays empty, where the SDK shows
        // its logo.
        mLogo = new ImageView(getContext());
        mZoomControls = new ZoomControls(getContext());
        mZoomControls.setOnZoomInClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                zoomBy(1f);
            }
        });
        mZoomControls.setOnZoomOutClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                zoomBy(-1f);
            }
        });
        addView(mSurface);
        addView(mLogo);
        addView(mZoomControls);
    }

    public BaiduMap getMap() {
        return mMap;
    }

    public void showScaleControl(boolean show) {
        mShowScale = show;
        mSurface.invalidate();
    }

    public void showZoomControls(boolean show) {
        mZoomControls.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * Empty here, while the SDK's view pauses and resumes its map rendering through these two
     * calls.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    /** Releases the map: overlays and info window go. */
    public void onDestroy() {
        if (!mDestroyed) {
            mDestroyed = true;
            mMap.clear();
        }
    }

    // ---- used by BaiduMap ----

    int getMapWidth() {
        return getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
    }

    int getMapHeight() {
        return getHeight() > 0 ? getHeight() : getResources().getDisplayMetrics().heightPixels;
    }

    void mapChanged() {
        mSurface.invalidate();
        requestLayout();
    }

    void showInfoWindowView(InfoWindow w) {
        if (w.mView.getParent() instanceof ViewGroup) {
            ((ViewGroup) w.mView.getParent()).removeView(w.mView);
        }
        addView(w.mView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    void hideInfoWindowView(InfoWindow w) {
        removeView(w.mView);
    }

    /** Screen rectangle of a marker's image (anchored at its bottom centre). */
    RectF markerBounds(Marker m) {
        float[] p = MapProjection.toScreen(m.mPosition, mMap.getMapStatus(), getMapWidth(), getMapHeight());
        Bitmap b = m.mIcon == null ? null : m.mIcon.getBitmap(getContext());
        float w = b == null ? 0 : b.getWidth();
        float h = b == null ? 0 : b.getHeight();
        return new RectF(p[0] - w / 2f, p[1] - h, p[0] + w / 2f, p[1]);
    }

    private void zoomBy(float delta) {
        MapStatus s = mMap.getMapStatus();
        mMap.setStatus(new MapStatus(s.target, MapProjection.clampZoom(s.zoom + delta)), true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int h = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(w, h);
        int exactW = MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY);
        int exactH = MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY);
        int free = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (c == mSurface) {
                c.measure(exactW, exactH);
            } else {
                c.measure(free, free);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int w = r - l;
        int h = b - t;
        mSurface.layout(0, 0, w, h);
        mLogo.layout(0, h - mLogo.getMeasuredHeight(), mLogo.getMeasuredWidth(), h);
        mZoomControls.layout(w - mZoomControls.getMeasuredWidth(), h - mZoomControls.getMeasuredHeight(), w, h);
        InfoWindow iw = mMap.getInfoWindow();
        if (iw != null && iw.mView.getParent() == this) {
            float[] p = MapProjection.toScreen(iw.mPosition, mMap.getMapStatus(), w, h);
            int vw = iw.mView.getMeasuredWidth();
            int vh = iw.mView.getMeasuredHeight();
            int left = Math.round(p[0] - vw / 2f);
            int bottom = Math.round(p[1] + iw.mYOffset);
            iw.mView.layout(left, bottom - vh, left + vw, bottom);
        }
        // The loaded callback fires once, on the main thread after the first layout, not when map
        // data has finished loading as in the SDK.
        if (!mFirstLayoutDone) {
            mFirstLayoutDone = true;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (!mDestroyed) {
                        mMap.onLoaded();
                    }
                }
            });
        }
    }

    /** The drawn map: background tiles, markers, scale text; taps and drags. */
    private class MapSurface extends View {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int mTouchSlop;
        private float mDownX;
        private float mDownY;
        private float mLastX;
        private float mLastY;
        private boolean mDragging;

        MapSurface(Context context) {
            super(context);
            mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int w = getWidth();
            int h = getHeight();
            canvas.drawColor(Color.rgb(242, 239, 233));
            MapStatus s = mMap.getMapStatus();
            double world = MapProjection.worldSize(s.zoom);
            double cx = MapProjection.xFrac(s.target.longitude) * world;
            double cy = MapProjection.yFrac(s.target.latitude) * world;
            mPaint.setColor(Color.rgb(220, 216, 208));
            mPaint.setStrokeWidth(1f);
            double left = cx - w / 2.0;
            double top = cy - h / 2.0;
            for (double x = Math.ceil(left / 256) * 256; x < left + w; x += 256) {
                canvas.drawLine((float) (x - left), 0, (float) (x - left), h, mPaint);
            }
            for (double y = Math.ceil(top / 256) * 256; y < top + h; y += 256) {
                canvas.drawLine(0, (float) (y - top), w, (float) (y - top), mPaint);
            }
            for (Overlay o : mMap.getOverlaysInOrder()) {
                if (!(o instanceof Marker)) {
                    continue;
                }
                Marker m = (Marker) o;
                Bitmap b = m.mIcon.getBitmap(getContext());
                if (b != null) {
                    RectF r = markerBounds(m);
                    canvas.drawBitmap(b, r.left, r.top, null);
                }
            }
            if (mShowScale) {
                mPaint.setColor(Color.DKGRAY);
                mPaint.setTextSize(12 * getResources().getDisplayMetrics().density);
                canvas.drawText("zoom " + Math.round(s.zoom), 10, h - 10, mPaint);
            }
        }

        /**
         * Only one-finger taps and drags are handled; the SDK's view also zooms on pinch and
         * double tap and can rotate and tilt the map.
         */
        @Override
        public boolean onTouchEvent(MotionEvent e) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mDownX = mLastX = e.getX();
                    mDownY = mLastY = e.getY();
                    mDragging = false;
                    return true;
                case MotionEvent.ACTION_MOVE:
                    if (!mDragging && (Math.abs(e.getX() - mDownX) > mTouchSlop
                            || Math.abs(e.getY() - mDownY) > mTouchSlop)) {
                        mDragging = true;
                        mMap.dragStarted();
                    }
                    if (mDragging) {
                        MapStatus s = mMap.getMapStatus();
                        LatLng c = MapProjection.fromScreen(getWidth() / 2f - (e.getX() - mLastX),
                                getHeight() / 2f - (e.getY() - mLastY), s, getWidth(), getHeight());
                        mMap.setStatus(new MapStatus(c, s.zoom), false);
                        mLastX = e.getX();
                        mLastY = e.getY();
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                    if (mDragging) {
                        mMap.dragFinished();
                    } else {
                        Marker m = mMap.markerAt(e.getX(), e.getY());
                        if (m != null) {
                            mMap.clickMarker(m);
                        }
                        performClick();
                    }
                    return true;
                default:
                    return true;
            }
        }

        @Override
        public boolean performClick() {
            return super.performClick();
        }
    }
}
