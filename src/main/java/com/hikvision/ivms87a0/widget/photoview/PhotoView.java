/*
 * Adds zoom and pan to an ImageView by handing the gestures to a PhotoViewAttacher made in the
 * constructor. Each new picture and each size change calls update() on the attacher, which refits
 * the picture and drops the zoom.
 */
package com.hikvision.ivms87a0.widget.photoview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that can be pinched, dragged and double-tapped; see {@link PhotoViewAttacher}.
 */
public class PhotoView extends ImageView {

    /**
     * Still null while ImageView's constructor runs, which is why the image setters check it.
     */
    private PhotoViewAttacher attacher;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The attacher sets itself as this view's touch listener and switches the scale type to
        // MATRIX.
        attacher = new PhotoViewAttacher(this);
    }

    /**
     * These setters only forward to the attacher.
     */
    public void setMaximumScale(float maximumScale) {
        attacher.setMaximumScale(maximumScale);
    }

    public void setOnPhotoTapListener(PhotoViewAttacher.OnPhotoTapListener listener) {
        attacher.setOnPhotoTapListener(listener);
    }

    public void setOnViewTapListener(PhotoViewAttacher.OnViewTapListener listener) {
        attacher.setOnViewTapListener(listener);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // ImageView's constructor may set a picture before the attacher exists.
        if (attacher != null) {
            attacher.update();
        }
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        if (attacher != null) {
            attacher.update();
        }
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        if (attacher != null) {
            attacher.update();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Needs no null check: the view gets a size only after construction has finished. This is
        // also the first point where the view has a size the picture can be fitted to.
        attacher.update();
    }
}
