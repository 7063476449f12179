// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.BitmapDescriptor: a marker image, taken from
// a drawable resource (read when the map first draws it) or from a ready bitmap.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public final class BitmapDescriptor {
    private final int mResId;
    private Bitmap mBitmap;

    BitmapDescriptor(int resId) {
        mResId = resId;
    }

    BitmapDescriptor(Bitmap bitmap) {
        mResId = 0;
        mBitmap = bitmap;
    }

    /** The image, reading a resource image with the given context the first time. */
    Bitmap getBitmap(Context context) {
        if (mBitmap == null && mResId != 0 && context != null) {
            Drawable d = context.getDrawable(mResId);
            if (d != null) {
                int w = Math.max(1, d.getIntrinsicWidth());
                int h = Math.max(1, d.getIntrinsicHeight());
                Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                d.setBounds(0, 0, w, h);
                d.draw(new Canvas(b));
                mBitmap = b;
            }
        }
        return mBitmap;
    }
}
