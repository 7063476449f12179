/*
 * Clips the normal ImageView drawing to a rounded rectangle that covers the whole view. The path
 * is rebuilt on every draw so it follows size changes.
 */
package com.hikvision.ivms87a0.widget.imageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView with rounded corners (radius a tenth of the shorter side).
 */
public class XCRoundRectImageView extends ImageView {

    private final Path clip = new Path();
    private final RectF rect = new RectF();

    public XCRoundRectImageView(Context context) {
        super(context);
    }

    public XCRoundRectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A 300×200 view gets a corner radius of 200 / 10 = 20 px.
        float radius = Math.min(getWidth(), getHeight()) / 10f;
        rect.set(0, 0, getWidth(), getHeight());
        clip.reset();
        clip.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // The clip is undone after the image is drawn, so later drawing on this canvas is not cut
        // to the rounded shape.
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
