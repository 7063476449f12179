/*
 * Runs a progress dialog that cannot be cancelled through two visual phases: a downloading phase
 * with a 0–100 progress bar and a close icon, and a finished phase with a success or failure
 * message, an icon and two buttons. show always returns it to the downloading phase and
 * updateProgress moves the bar. showSuccess or showFail switch to the finished phase and register
 * the performer that receives the button clicks. The buttons never dismiss the dialog themselves;
 * only the close icon does, and it also drops the performer.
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

/**
 * 自定义进度条Dialog
 */
public class DownloadProgressDialog extends Dialog
{
    private static final int STATE_WAIT = 0;        //等待下载
    private static final int STATE_UPLOADING = 1;   //正在下载
    private static final int STATE_SUCCESS = 2;     //下载成功
    private static final int STATE_FAIL = -1;       //下载失败

    private static final String DEFAULT_LEFT_TEXT_ON_SUCCESS = "返回";
    private static final String DEFAULT_RIGHT_TEXT_ON_SUCCESS = "继续";
    private static final String DEFAULT_LEFT_TEXT_ON_FAIL = "返回";
    private static final String DEFAULT_RIGHT_TEXT_ON_FAIL = "重试";


    private ProgressBar progressbar;
    private Button btnLeft;
    private Button btnRight;
    private TextView tvState;
    private ImageView ivClose;

    private String centerTextOnSuccess = "下载成功";

    private OnFinishActionPerformer onFinishActionPerformer;

    public DownloadProgressDialog(Context context) {
        super(context, R.style.TransparentProgressDialog);
        setContentView(R.layout.dialog_transparent_progress);
        setTitle(null);
        // Back presses and outside touches cannot cancel the dialog, so it is closed by the close
        // icon or by the caller's own code.
        setCancelable(false);
        setOnCancelListener(null);
        progressbar = (ProgressBar) findViewById(R.id.progressbar);
        // Progress is a percentage: updateProgress(45) fills the bar to 45 of 100.
        progressbar.setMax(100);
        progressbar.setProgress(0);

        btnLeft = (Button)findViewById(R.id.btnBack);
        // onClickListener is a field initializer, which Java runs before this constructor body, so
        // it is already non-null here.
        btnLeft.setOnClickListener(onClickListener);
        btnRight = (Button)findViewById(R.id.btnContinue);
        btnRight.setOnClickListener(onClickListener);

        tvState  =(TextView)findViewById(R.id.tvState);
        ivClose = (ImageView)findViewById(R.id.ivClose);
        ivClose.setOnClickListener(onClickListener);
    }

    @Override
    public void show() {
        super.show();
        // Every show starts again from 0 with the buttons hidden, even when the dialog is reused
        // after a finished download.
        reset();
    }

    public void updateProgress(int progress) {
        progressbar.setProgress(progress);
    }

    public void reset(){
        progressbar.setProgress(0);
        progressbar.setVisibility(View.VISIBLE);
        tvState.setText("下载中...");
        tvState.setCompoundDrawables(null, null, null, null);
        ivClose.setVisibility(View.VISIBLE);
        btnLeft.setVisibility(View.GONE);
        btnRight.setVisibility(View.GONE);
    }

    /**
     * Only showSuccess reads this text, so it has to be set before that call to change the
     * message.
     */
    public void setCenterTextOnSuccess(String text){
        this.centerTextOnSuccess = text;
    }

    public void showSuccess(OnFinishActionPerformer onFinishActionPerformer){
        showSuccess(DEFAULT_LEFT_TEXT_ON_SUCCESS, DEFAULT_RIGHT_TEXT_ON_SUCCESS, onFinishActionPerformer);
    }

    public void showSuccess(final String leftText, final String rightText, final OnFinishActionPerformer onFinishActionPerformer){
        this.onFinishActionPerformer = onFinishActionPerformer;

        progressbar.setVisibility(View.GONE);
        tvState.setText(centerTextOnSuccess);
        // setCompoundDrawables draws using the drawable's own bounds, so the bounds are set to its
        // minimum size first; without them the icon would not appear.
        Drawable d = ContextCompat.getDrawable(GetApplicationKey.getApplication(), R.drawable.progress_state_success);
        d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
        tvState.setCompoundDrawables(null, d, null, null);
        tvState.setCompoundDrawablePadding(50);
        ivClose.setVisibility(View.GONE);
        btnLeft.setVisibility(View.VISIBLE);
        btnLeft.setText(leftText);
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setText(rightText);
    }

    public void showFail(OnFinishActionPerformer onFinishActionPerformer){
        showFail(DEFAULT_LEFT_TEXT_ON_FAIL, DEFAULT_RIGHT_TEXT_ON_FAIL, onFinishActionPerformer);
    }

    public void showFail(final String leftText, final String rightText, final OnFinishActionPerformer onFinishActionPerformer){
        this.onFinishActionPerformer = onFinishActionPerformer;

        progressbar.setVisibility(View.GONE);
        tvState.setText("下载失败");
        Drawable d = ContextCompat.getDrawable(GetApplicationKey.getApplication(), R.drawable.progress_state_error);
        d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
        tvState.setCompoundDrawables(null, d, null, null);
        ivClose.setVisibility(View.GONE);
        btnLeft.setVisibility(View.VISIBLE);
        // Unlike showSuccess, empty or null texts fall back to the default failure labels here.
        btnLeft.setText(StringUtil.isStrEmpty(leftText)? DEFAULT_LEFT_TEXT_ON_FAIL: leftText);
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setText(StringUtil.isStrEmpty(rightText)? DEFAULT_RIGHT_TEXT_ON_FAIL: rightText);
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The left and right buttons only forward the click to the performer and do nothing
            // when none is set; closing the dialog is left to the performer.
            if(v == btnLeft){
                if(onFinishActionPerformer != null)
                    onFinishActionPerformer.performLeftClick();
            }else if(v == btnRight){
                if(onFinishActionPerformer != null)
                    onFinishActionPerformer.performRightClick();
            }else if(v == ivClose){
                // The close icon is visible only in the downloading phase; clearing the performer
                // stops an old one from receiving clicks after a later show.
                dismiss();
                onFinishActionPerformer = null;
            }
        }
    };

    /**
     * Receives the two button clicks of the finished phase; the dialog stays open unless the
     * implementation dismisses it.
     */
    public interface OnFinishActionPerformer {
        void performLeftClick();
        void performRightClick();
    }
}
