/*
 * Darkens a whole activity except one target view and pins a hint view next to that target. A
 * Builder fills in the fields of a single GuideView and returns that same instance. show() first
 * adds the hint view as a child, then adds the layer itself over the activity's content view.
 * onLayout places the hint relative to the target, and onDraw paints the background around the
 * target. Both work in the layer's own coordinates, taken from targetRect().
 */
package com.hikvision.ivms87a0.widget.guideview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Full-screen hint layer over an activity: the background colour covers everything except the
 * target view, and a custom hint view is placed above or below the target, moved by the offset.
 * A tap anywhere calls the click callback (or hides the layer when there is none).
 */
public class GuideView extends FrameLayout {

    public enum Direction {
        TOP, BOTTOM
    }

    public interface OnClickCallback {
        void onClickedGuideView();
    }

    private View targetView;
    private View customGuideView;
    /**
     * Applies when the Builder's setDirction is never called, so the hint goes under the target.
     */
    private Direction direction = Direction.BOTTOM;
    private int offsetX;
    private int offsetY;
    private OnClickCallback onClickCallback;
    /**
     * Carries only the colour from setBgColor. Without that call, Paint's default colour is used.
     */
    private final Paint bgPaint = new Paint();
    /**
     * Reused buffers for getLocationInWindow, so each layout or draw pass does not allocate two
     * arrays.
     */
    private final int[] targetLocation = new int[2];
    private final int[] selfLocation = new int[2];

    /**
     * Private, so instances are made only through Builder.
     */
    private GuideView(Context context) {
        super(context);
        // FrameLayout skips onDraw by default. Without this line the background bands would never
        // be painted.
        setWillNotDraw(false);
        // Makes the layer take taps over its whole area, so they do not reach the content
        // underneath.
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a callback set, tapping does not hide the layer. The callback has to call
                // hide() itself.
                if (onClickCallback != null) {
                    onClickCallback.onClickedGuideView();
                } else {
                    hide();
                }
            }
        });
    }

    /**
     * Adds the layer on top of the activity's content.
     */
    public void show() {
        // Calling show() twice adds the layer once.
        if (getParent() != null) {
            return;
        }
        // getContext() must be an Activity, or this cast throws.
        ViewGroup content = (ViewGroup) ((Activity) getContext()).getWindow().getDecorView()
                .findViewById(android.R.id.content);
        // A hint view that is already attached somewhere else is not added. onLayout then skips
        // positioning it.
        if (customGuideView != null && customGuideView.getParent() == null) {
            addView(customGuideView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        // The hint is added before the layer goes on screen, so both are measured and laid out in
        // the same pass.
        content.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void hide() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        // Detaches the hint as well, so a later show() can add it again. show() only adds a hint
        // that has no parent.
        if (customGuideView != null && customGuideView.getParent() == this) {
            removeView(customGuideView);
        }
    }

    /**
     * Returns left, top, right, bottom of the target relative to this layer. Both window positions
     * are read and subtracted, so the result holds even when the content area starts below the
     * status bar.
     */
    private int[] targetRect() {
        targetView.getLocationInWindow(targetLocation);
        getLocationInWindow(selfLocation);
        int left = targetLocation[0] - selfLocation[0];
        int top = targetLocation[1] - selfLocation[1];
        return new int[]{left, top, left + targetView.getWidth(), top + targetView.getHeight()};
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Positions the hint only when a target is set and the hint is this layer's own child.
        if (targetView == null || customGuideView == null || customGuideView.getParent() != this) {
            return;
        }
        int[] r = targetRect();
        int w = customGuideView.getMeasuredWidth();
        int h = customGuideView.getMeasuredHeight();
        // The offsets are fixed pixels: the step is kept within this layer, the screen.
        int x = Math.max(0, Math.min(r[0] + offsetX, getWidth() - w));
        // TOP puts the hint's bottom edge on the target's top edge, and BOTTOM puts its top edge
        // on the target's bottom edge. Each result is clamped into the layer. Example: target top
        // 300, bottom 400, hint height 50, offsetY 0 gives y = 250 for TOP and y = 400 for BOTTOM.
        // For x, target left 900, offsetX 20, layer width 1080 and hint width 300 give min(920,
        // 780) = 780.
        int y = Math.max(0, Math.min(direction == Direction.TOP ? r[1] - h + offsetY : r[3] + offsetY, getHeight() - h));
        customGuideView.layout(x, y, x + w, y + h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no target, the whole layer is covered.
        if (targetView == null) {
            canvas.drawRect(0, 0, getWidth(), getHeight(), bgPaint);
            return;
        }
        int[] r = targetRect();
        // Four bands around the target leave it uncovered.
        canvas.drawRect(0, 0, getWidth(), r[1], bgPaint);
        // The top and bottom bands span the full width. The left and right bands fill only the
        // target's height between them, so no area is painted twice.
        canvas.drawRect(0, r[3], getWidth(), getHeight(), bgPaint);
        canvas.drawRect(0, r[1], r[0], r[3], bgPaint);
        canvas.drawRect(r[2], r[1], getWidth(), r[3], bgPaint);
    }

    /**
     * Each setter writes straight into the GuideView made in the constructor. Calling build()
     * twice returns the same view.
     */
    public static class Builder {
        private final GuideView guideView;

        public Builder(Context context) {
            guideView = new GuideView(context);
        }

        public Builder setTargetView(View target) {
            guideView.targetView = target;
            return this;
        }

        public Builder setCustomGuideView(View view) {
            guideView.customGuideView = view;
            return this;
        }

        public Builder setDirction(Direction direction) {
            guideView.direction = direction;
            return this;
        }

        public Builder setBgColor(int color) {
            guideView.bgPaint.setColor(color);
            return this;
        }

        public Builder setOnclickListener(OnClickCallback callback) {
            guideView.onClickCallback = callback;
            return this;
        }

        public Builder setOffset(int x, int y) {
            guideView.offsetX = x;
            guideView.offsetY = y;
            return this;
        }

        public GuideView build() {
            return guideView;
        }
    }
}
