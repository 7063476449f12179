/*
 * Shows a message in a dialog that cannot be cancelled and uses the transparent style; tapping the
 * message or the view with id r1 closes it, while the back key does not.
 */
package com.hikvision.ivms87a0.widget.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.hikvision.ivms87a0.R;

public class FullScreenDialog2 extends Dialog {
    private TextView tvMsg;
    private View view;
    /**
     * Built as a field initializer, so it already exists when the constructor body attaches it to
     * both views.
     */
    private View.OnClickListener onClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    };

    public FullScreenDialog2(Context context) {
        super(context, R.style.TransparentProgressDialog);
        setTitle(null);
        setCancelable(false);
        setOnCancelListener(null);
        setContentView(R.layout.dialog_full_screen2);
        tvMsg=(TextView)findViewById(R.id.tvMsg);
        tvMsg.setOnClickListener(onClickListener);
        view=findViewById(R.id.r1);
        view.setOnClickListener(onClickListener);
    }

    public void setTvMsg(String Msg){
        tvMsg.setText(Msg);
    }
}
