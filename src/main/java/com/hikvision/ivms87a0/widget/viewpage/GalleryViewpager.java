/*
 * A ViewPager whose paging can be turned off with setScrollable. It also catches
 * IllegalArgumentException from ViewPager's own touch handling: it prints the stack trace and
 * reports the event as not handled, so the exception does not propagate.
 */
package com.hikvision.ivms87a0.widget.viewpage;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class GalleryViewpager extends ViewPager  {


    /**
     * Paging is on by default until setScrollable(false) is called.
     */
    private boolean isScroll = true;
    public GalleryViewpager(Context context) {
        super(context);
    }

    public GalleryViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false leaves the event unconsumed, so the pager cannot be dragged while paging
        // is off.
        if (!isScroll) {
            return false;
        }
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException ex) {
             ex.printStackTrace();
        }

        // Reached only when the superclass threw, in which case the event counts as not consumed.
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean isIntercept = false;
        // When disabled the pager never intercepts, so children get the gestures; onTouchEvent
        // does not pass events to ViewPager either.
        if (isScroll){
            try {
                isIntercept = super.onInterceptTouchEvent(ev);
            } catch (IllegalArgumentException ex) {
                 ex.printStackTrace();
            }
        }
        return isIntercept;
    }

    /**
     * Takes effect from the next touch event, since both touch methods read the flag on every
     * call.
     */
    public void setScrollable(boolean scroll) {
        isScroll = scroll;
    }


}
