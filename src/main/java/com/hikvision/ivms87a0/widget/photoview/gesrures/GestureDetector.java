/*
 * Contract for passing MotionEvents to a detector, querying its scaling or dragging state, and
 * attaching an OnGestureListener.
 */
package com.hikvision.ivms87a0.widget.photoview.gesrures;

import android.view.MotionEvent;

public interface GestureDetector {

    boolean onTouchEvent(MotionEvent ev);

    boolean isScaling();

    boolean isDragging();

    void setOnGestureListener(OnGestureListener listener);

}
