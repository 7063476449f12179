/*
 * Callback for a tap on a left image: view and row position.
 */
package com.hikvision.ivms87a0.function.tasks.view.adapter;

import android.widget.ImageView;

public interface OnLeftImageClickListener {
    void onClick(ImageView imageView, int position);
}
