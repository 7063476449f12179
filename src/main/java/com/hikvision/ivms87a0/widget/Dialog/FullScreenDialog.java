/*
 * Shows a message and two buttons in a dialog that cannot be cancelled and uses the transparent
 * dialog style; the caller supplies each text and each click listener.
 */
package com.hikvision.ivms87a0.widget.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.hikvision.ivms87a0.R;

/**
 * 全屏dialog（三个地方可供定制——中间文字，左按钮，右按钮）
 */
public class FullScreenDialog extends Dialog {

    private TextView tvMsg;
    private Button btnLeft;
    private Button btnRight;

    public FullScreenDialog(Context context) {
        super(context, R.style.TransparentProgressDialog);
        setContentView(R.layout.dialog_full_screen);
        setTitle(null);
        setCancelable(false);
        setOnCancelListener(null);
        tvMsg = (TextView)findViewById(R.id.tvMsg);
        btnLeft = (Button)findViewById(R.id.btnLeft);
        btnRight = (Button)findViewById(R.id.btnRight);
    }

    public void setCenterMsg(String centerMsg){
        tvMsg.setText(centerMsg);
    }

    /**
     * The dialog never dismisses itself, so the given listener must call dismiss if the click
     * should close it; passing a null listener leaves the button with no click action.
     */
    public void setLeftButton(String text, View.OnClickListener onClickListener){
        btnLeft.setText(text);
        btnLeft.setOnClickListener(onClickListener);
    }

    public void setRightButton(String text, View.OnClickListener onClickListener){
        btnRight.setText(text);
        btnRight.setOnClickListener(onClickListener);
    }
}
