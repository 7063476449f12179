/*
 * Shows a modal message dialog with a title, a message and one button whose click handling is
 * supplied by the caller.
 */
package com.hikvision.ivms87a0.function.gesture.widget;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.hikvision.ivms87a0.R;

/**
 * 简单的信息提示框
 */
public class SimpleInfoDialog extends Dialog {

    private final String TAG = SimpleInfoDialog.class.getSimpleName();

    private Button button;
    private TextView txtTitle;
    private TextView txtMsg;

    public SimpleInfoDialog(Activity activity) {

        // Passes a null title and message, so the constructor below leaves the texts from the
        // layout as they are.
        this(activity, null, null);
    }

    public SimpleInfoDialog(Activity activity, String title, String msg) {
        super(activity, R.style.CustomDialog);
        setContentView(R.layout.widget_simple_dialog_layout);
        // Must follow setContentView, since initView looks the views up in the content set on the
        // line above.
        initView();

        // Both strings must be non-empty; if either one is null or empty, neither text is set and
        // the layout's own texts remain.
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(msg)) {
            txtTitle.setText(title);
            txtMsg.setText(msg);
        }

        // Neither a touch outside nor the back key closes the dialog, and this class never calls
        // dismiss, so the caller's button listener is the way to close it.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    private void initView() {
        button = (Button) findViewById(R.id.btn_visitor_relogin_ok);
        txtTitle = (TextView) findViewById(R.id.txt_title);
        txtMsg = (TextView) findViewById(R.id.txt_msg);
    }

    public void setOnClickListener(View.OnClickListener l) {
        button.setOnClickListener(l);
    }
}
