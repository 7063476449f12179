package com.hikvision.ivms87a0.widget.Dialog;

import android.app.Dialog;
import android.content.Context;

import com.hikvision.ivms87a0.R;

/**
 * Dialog that shows a short message panel in the middle of the screen.
 */
public class ToastDialog extends Dialog {

    public ToastDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.widget_toast_dialog);
    }
}
