/*
 * A non-cancelable status dialog with a start state and two result states. showStart shows a
 * loading image, hides the two-button row and reveals the close icon. showFinish and showError
 * swap in a done or failed image, hide the close icon and reveal the row with their own labels.
 * Every show method sets the image, the visibility of the row and the close icon, and the message,
 * then shows the dialog only if it is not already visible, so moving between states reuses one
 * window. Clicks on the close icon and both buttons go to the single OnFinishActionPerformer.
 */
package com.hikvision.ivms87a0.widget.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hikvision.ivms87a0.R;

public class KaopinDialog extends Dialog {
    ImageView imageView;
    TextView textViewleft;
    TextView textViewRight;
    TextView textViewMsg;
    LinearLayout linearLayout;
    ImageView imageView2;
    /**
     * Kept so the show methods can resolve string resources.
     */
    Context context;
    /**
     * Receives all three click callbacks; while it is null, every click is ignored.
     */
    private  OnFinishActionPerformer onFinishActionPerformer;

    public KaopinDialog(@NonNull Context context) {
        super(context, R.style.TransparentProgressDialog);
        this.context = context;
        setContentView(R.layout.kaopin_dialog_layout);
        setTitle(null);
        // Without cancel, neither the back key nor an outside touch closes the dialog, so closing
        // it is left to the code behind the callbacks.
        setCancelable(false);
        setOnCancelListener(null);
        linearLayout = findViewById(R.id.linear);
        textViewleft = findViewById(R.id.back);
        imageView = findViewById(R.id.image1);
        imageView2 = findViewById(R.id.image2);
        // showStart makes this close icon visible and the other show methods hide it, so
        // cancleClick is reachable only from the start state.
        imageView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onFinishActionPerformer != null) {
                    onFinishActionPerformer.cancleClick();
                }
            }
        });
        textViewRight = findViewById(R.id.go);
        textViewMsg = findViewById(R.id.text);
        textViewleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onFinishActionPerformer != null) {
                    onFinishActionPerformer.performLeftClick();
                }
            }
        });

        textViewRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onFinishActionPerformer != null) {
                    onFinishActionPerformer.performRightClick();
                }
            }
        });

    }

    /**
     * Same steps as showStart(String), but with the default loading message from resources.
     */
    public void showStart() {
        setImageViewSrc(R.drawable.img_250_loading);
        linearLayout.setVisibility(View.GONE);
        imageView2.setVisibility(View.VISIBLE);
        setMsg(context.getString(R.string.stringValue287));

        // The guard lets a caller switch state on an already open dialog without calling show() a
        // second time.
        if (!isShowing()) {
            show();
        }
    }

    public void showStart(String msg) {

        setImageViewSrc(R.drawable.img_250_loading);
        linearLayout.setVisibility(View.GONE);
        imageView2.setVisibility(View.VISIBLE);
        setMsg(msg);
        if (!isShowing()) {
            show();
        }
    }


    /**
     * Success state: the row becomes visible and both labels are replaced, because showError
     * writes different labels into the same two views.
     */
    public void showFinish() {
        setImageViewSrc(R.drawable.img_250_done);
        linearLayout.setVisibility(View.VISIBLE);
        imageView2.setVisibility(View.GONE);
        textViewleft.setText(context.getString(R.string.mine_loginOut));
        textViewRight.setText(R.string.text_goon_kaopin);
        setMsg(context.getString(R.string.stringValue195));
        if (!isShowing()) {
            show();
        }
    }

    /**
     * The message is the caller's text, for example a failure reason, shown under the failed
     * image.
     */
    public void showError(String msg) {
        setImageViewSrc(R.drawable.img_250_failed);
        linearLayout.setVisibility(View.VISIBLE);
        imageView2.setVisibility(View.GONE);
        textViewleft.setText(context.getString(R.string.text_back_edit));
        textViewRight.setText(context.getString(R.string.retry));
        setMsg(msg);
        if (!isShowing()) {
            show();
        }
    }

    public void setOnFinishActionPerformer(OnFinishActionPerformer onFinishActionPerformer) {
        this.onFinishActionPerformer = onFinishActionPerformer;
    }

    /**
     * performLeftClick and performRightClick come from the button row shown by showFinish and
     * showError; cancleClick comes from the close icon shown by showStart.
     */
    public interface OnFinishActionPerformer {
        void performRightClick();

        void performLeftClick();

        void cancleClick();
    }

    public void setImageViewSrc(int src) {

        imageView.setImageResource(src);
    }

    public void setMsg(String msg) {
        textViewMsg.setText(msg);

    }
}
