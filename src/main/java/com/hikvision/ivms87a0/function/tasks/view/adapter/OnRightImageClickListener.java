/*
 * DoubleColumnAdapter calls this on right-area taps with row ImageView and position.
 */
package com.hikvision.ivms87a0.function.tasks.view.adapter;

import android.widget.ImageView;

public interface OnRightImageClickListener {
    void onClick(ImageView imageView, int position);
}
