// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.TextureMapView: the same plain map as the
// MapView stand-in (the SDK draws it on a TextureView instead of a SurfaceView).
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;

public class TextureMapView extends MapView {
    public TextureMapView(Context context) {
        super(context);
    }

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextureMapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
