/*
 * An upload progress dialog that moves from an in-progress state to a success or failure result.
 * show() always calls reset(), so each showing starts at progress 0 with the close icon visible
 * and both buttons hidden. updateProgress then moves the bar, and showSuccess or showFail hides
 * the bar, puts a state icon above the state text and reveals two buttons. Only those two result
 * methods install the OnFinishActionPerformer, and the close icon dismisses the dialog and drops
 * it, so callbacks from one upload do not carry into the next.
 */
package com.hikvision.ivms87a0.widget.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.application.GetApplicationKey;
import com.hikvision.ivms87a0.util.StringUtil;

public class UploadProgressDialog extends Dialog {

    private ProgressBar progressbar;
    private Button btnLeft;
    private Button btnRight;
    private TextView tvState;
    private ImageView ivClose;

    /**
     * One listener serves all three views and tells them apart by object identity.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view == btnLeft) {
                if (onFinishActionPerformer != null) {
                    onFinishActionPerformer.performLeftClick();
                }
            } else if (view == btnRight) {
                if (onFinishActionPerformer != null) {
                    onFinishActionPerformer.performRightClick();
                }
            } else if (view == ivClose) { // 点击关闭显示
                // Dropping the performer after dismiss means a stale callback cannot fire if the
                // dialog is shown again before a new result is set.
                dismiss();
                onFinishActionPerformer = null;
            }
        }
    };

    /**
     * Default button labels. showFail also falls back to the fail pair when given an empty label;
     * showSuccess passes its labels through unchanged.
     */
    private static final String DEFAULT_LEFT_TEXT_ON_SUCCESS = "返回门店";
    private static final String DEFAULT_RIGHT_TEXT_ON_SUCCESS = "继续考评";
    private static final String DEFAULT_LEFT_TEXT_ON_FAIL = "返回编辑";
    private static final String DEFAULT_RIGHT_TEXT_ON_FAIL = "重试";

    /**
     * Only the success text is configurable, through setCenterTextOnSuccess; the fail text is
     * fixed in showFail.
     */
    private String centerTextOnSuccess = "上传成功";

    public UploadProgressDialog(Context context) {
        super(context, R.style.upload_dialog);
        setContentView(R.layout.dialog_transparent_progress);
        setTitle(null);
        setCancelable(false);
        setOnCancelListener(null);

        progressbar = findViewById(R.id.progressbar);
        // With max 100, updateProgress values act as percentages; for example, 45 fills 45% of the
        // bar.
        progressbar.setMax(100);
        progressbar.setProgress(0);
        btnLeft = findViewById(R.id.btnBack);
        btnLeft.setOnClickListener(onClickListener);
        btnRight = findViewById(R.id.btnContinue);
        btnRight.setOnClickListener(onClickListener);
        tvState = findViewById(R.id.tvState);
        ivClose = findViewById(R.id.ivClose);
        ivClose.setOnClickListener(onClickListener);
    }

    /**
     * Because reset runs after super.show(), show() must come before showSuccess or showFail;
     * calling it afterwards would wipe a result back to the uploading state.
     */
    @Override
    public void show() {
        super.show();
        reset();
    }

    /**
     * 更新进度
     *
     * @param progress
     */
    public void updateProgress(int progress) {
        // ProgressBar clamps the value to 0..max, so 150 shows a full bar and -5 an empty one.
        progressbar.setProgress(progress);
    }

    public void reset() {
        progressbar.setProgress(0);
        progressbar.setVisibility(View.VISIBLE);
        tvState.setText("上传中...");
        // Clears the success or fail icon left from a previous result.
        tvState.setCompoundDrawables(null, null, null, null);
        ivClose.setVisibility(View.VISIBLE);
        btnLeft.setVisibility(View.GONE);
        btnRight.setVisibility(View.GONE);
    }

    public void setCenterTextOnSuccess(String text) {
        centerTextOnSuccess = text;
    }

    public void showSuccess(OnFinishActionPerformer onFinishActionPerformer) {
        showSuccess(DEFAULT_LEFT_TEXT_ON_SUCCESS, DEFAULT_RIGHT_TEXT_ON_SUCCESS, onFinishActionPerformer);
    }

    /**
     * An empty string here gives an empty button, unlike showFail.
     */
    public void showSuccess(String textLeft, String textRight, OnFinishActionPerformer onFinishActionPerformer) {
        this.onFinishActionPerformer = onFinishActionPerformer;
        progressbar.setVisibility(View.GONE);
        tvState.setText(centerTextOnSuccess);
        Drawable drawable = ContextCompat.getDrawable(GetApplicationKey.getApplication(), R.drawable.progress_state_success); //将资源转化为图片的Drawable
        // 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvState.setCompoundDrawables(null, drawable, null, null);
        // Sets a gap of 50 pixels between the icon and the text; showFail does not set it, so the
        // view keeps whatever padding it already had.
        tvState.setCompoundDrawablePadding(50);
        ivClose.setVisibility(View.GONE);
        btnLeft.setVisibility(View.VISIBLE);
        btnLeft.setText(textLeft);
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setText(textRight);
    }

    public void showFail(OnFinishActionPerformer onFinishActionPerformer) {
        showFail(DEFAULT_LEFT_TEXT_ON_FAIL, DEFAULT_RIGHT_TEXT_ON_FAIL, onFinishActionPerformer);
    }

    public void showFail(String textLeft, String textRight, OnFinishActionPerformer onFinishActionPerformer) {
        this.onFinishActionPerformer = onFinishActionPerformer;
        progressbar.setVisibility(View.GONE);
        tvState.setText("上传失败");
        Drawable drawable = ContextCompat.getDrawable(GetApplicationKey.getApplication(), R.drawable.progress_state_error); //将资源转化为图片的Drawable
        // 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvState.setCompoundDrawables(null, drawable, null, null);
        ivClose.setVisibility(View.GONE);
        btnLeft.setVisibility(View.VISIBLE);
        // When StringUtil.isStrEmpty reports a label empty, the default fail label is used
        // instead.
        btnLeft.setText(StringUtil.isStrEmpty(textLeft) ? DEFAULT_LEFT_TEXT_ON_FAIL : textLeft);
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setText(StringUtil.isStrEmpty(textRight) ? DEFAULT_RIGHT_TEXT_ON_FAIL : textRight);
    }

    /**
     * Only the two result buttons call back; the close icon is handled inside the dialog.
     */
    public interface OnFinishActionPerformer {
        void performLeftClick();

        void performRightClick();
    }

    private OnFinishActionPerformer onFinishActionPerformer;
}
