package com.hikvision.ivms87a0.widget.ezloading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Centred text that shows the loading percentage of a video; the last progress value is kept as
 * the view's tag.
 */
public class LoadingTextView extends TextView {

    public LoadingTextView(Context context) {
        this(context, null);
    }

    public LoadingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }
}
