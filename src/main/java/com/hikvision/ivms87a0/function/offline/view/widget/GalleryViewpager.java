/*
 * A ViewPager whose swiping can be turned off at runtime through setScrollable. It catches
 * IllegalArgumentException from the base touch handling, prints it and reports the event as not
 * handled instead of letting it escape.
 */
package com.hikvision.ivms87a0.function.offline.view.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * GalleryViewPager
 */
public class GalleryViewpager extends ViewPager {
    /**
     * When false, onInterceptTouchEvent never claims a drag and onTouchEvent ignores touches, so
     * children keep the touches and the pager cannot be swiped.
     */
    private boolean isScroll = true; // 是否可拖动

    public GalleryViewpager(Context context) {
        super(context);
    }

    public GalleryViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Starting at false means a disabled pager and a caught exception both report the touch as
        // not consumed.
        boolean retVal = false;
        if (!isScroll) {
            return retVal;
        }
        // An exception from the base class is printed and the event reported as false, so one bad
        // touch does not propagate out of the view.
        try {
            retVal = super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return retVal;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean retVal = false;
        if (isScroll) {
            try {
                retVal = super.onInterceptTouchEvent(ev);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        return retVal;
    }

    /**
     * 设置是否可拖动
     *
     * @param isScroll
     */
    public void setScrollable(boolean isScroll) {
        // The flag is read on every touch event, so a change takes effect on the next event, even
        // in the middle of a drag.
        this.isScroll = isScroll;
    }
}
