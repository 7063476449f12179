/*
 * Runs a two-step phone check in a dialog: the user enters a mobile number and requests a code
 * through an AuthPresenter, then submits the code for that same number. The presenter answers
 * through the four IAuthView callbacks, which lock, unlock or reset the fields and buttons. A
 * java.util.Timer counts down sixty seconds on a background thread and sends each UI change
 * through the handler. The result goes out on the default EventBus under string tags. dismiss
 * tears down the presenter, timer, pending posts and EventBus registration that onCreate and the
 * send path set up.
 */
package com.hikvision.ivms87a0.function.login.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.function.login.bean.Spf_LoginInfo;
import com.hikvision.ivms87a0.function.login.presenter.AuthPresenter;
import com.hikvision.ivms87a0.http.bean.BaseFailObj;
import com.hikvision.ivms87a0.log.P;
import com.hikvision.ivms87a0.util.StringUtil;
import com.hikvision.ivms87a0.util.Toaster;

import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.simple.eventbus.EventBus;

public class VerifyDialog extends Dialog implements IAuthView{

    /**
     * Kept for resource strings, toasts and the preference store in Spf_LoginInfo.
     */
    private Context context = null;

    private EditText etPhoneNum = null;
    private EditText etVerifyCode = null;
    private TextView btnSend = null;
    private TextView btnVerify = null;
    private Timer timer = null;
    /**
     * Built on the thread that creates the dialog, so runnables posted from the timer thread run
     * on that thread's looper, where the views may be touched.
     */
    private Handler handler = new Handler();

    private AuthPresenter authPresenter = null;
    /**
     * The number a code was last requested for. It is set only when a send passes validation, then
     * passed to verification and saved on success.
     */
    private String persistPhoneNumber = null;
    public VerifyDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android refuses window features once content has
        // been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.login_verify_dialog);
        setCanceledOnTouchOutside(false);

        btnSend = (TextView) findViewById(R.id.btnSend);
        btnVerify = (TextView) findViewById(R.id.btnVerify);
        btnSend.setOnClickListener(onClickListener);
        btnVerify.setOnClickListener(onClickListener);

		/*
         * 默认情况下， 未输入验证码前不可用
		 */
        btnVerify.setEnabled(false);

        etPhoneNum = (EditText) findViewById(R.id.edit1);
        etVerifyCode = (EditText) findViewById(R.id.edit2);
        // The code field and verify button stay locked until the presenter reports on a send.
        etVerifyCode.setEnabled(false);

        // Paired with the unregister in dismiss. Registering twice without dismissing would leave
        // the dialog subscribed twice.
        EventBus.getDefault().register(this);
    }
    @Override
    public void dismiss() {
        super.dismiss();
        if(authPresenter != null){
            authPresenter.destroy();
        }
        if(timer != null){
            timer.cancel();
        }
        // A null token removes every pending countdown runnable, so none touches views after the
        // dialog has closed.
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            //点击返回时发送取消事件
            EventBus.getDefault().post(new Object(), "TAG_VerifyDialog_cancel");
        }
        // The default handling still runs, so Back keeps its normal effect after the cancel event
        // is posted.
        return super.onKeyDown(keyCode, event);
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if(v == btnSend){
                String phoneNumber = etPhoneNum.getText().toString().trim();
                //正则表达式
                String regEx = "^[1][3456789][0-9]{9}$";
                Pattern pattern = Pattern.compile(regEx);
                Matcher matcher = pattern.matcher(phoneNumber);
                boolean rs = matcher.matches();
                if(!rs){
                    Toaster.showShort(context, context.getString(R.string.resetpw_phone_ruler));
                }else{
                    if(!StringUtil.isStrEmpty(phoneNumber) && phoneNumber.length() >= 11){
                        persistPhoneNumber = phoneNumber;

						/*
						 * 点击前禁止再次点击
						 */
                        btnSend.setEnabled(false);

						/*
						 * 进行倒计时，直到倒计时为0， 按钮可用
						 */
                        oneMinuteLimit();
                        // Created lazily on the first valid send and reused for later sends and
                        // for verification.
                        if(authPresenter == null){
                            authPresenter = new AuthPresenter(VerifyDialog.this);
                        }

						/*
						 * 进行真正的进行网络请求
						 */
                        authPresenter.authPhoneNum(phoneNumber);
                    }
                }
            }else if(v == btnVerify){
                String code = etVerifyCode.getText().toString().trim();
                P.I("btnVerify>>");
                if(!StringUtil.isStrEmpty(code)){
					/*
					 * 验证手机号
					 */
                    btnVerify.setText(R.string.verify_verifying);
                    // authPresenter is non-null here because btnVerify is enabled only after a
                    // send succeeded. It checks the number the code went to, not whatever the
                    // field holds now.
                    authPresenter.authVerificationCode(code, persistPhoneNumber);
                }
            }
        }
    };
    /*
	 * @返回参数： onAuthPhoneNumSuccess， onAuthPhoneNumFail
	 */
    @Override
    public void onAuthPhoneNumSuccess() {

		/*
		 * 手机号已经发送成功了
		 */
        etPhoneNum.setEnabled(false);

		/*
		 * 允许能够填写验证码
		 */
        etVerifyCode.setEnabled(true);
        btnVerify.setEnabled(true);
    }
    @Override
    public void onAuthPhoneNumFail(BaseFailObj baseFailObj) {
        P.I("发送失败，可能是因为该 手机号码已经存在");
        // Stops the countdown started by the send click so the button can show its send label
        // again.
        timer.cancel();

        etVerifyCode.setEnabled(true);
        btnSend.setEnabled(true);
        btnSend.setText(R.string.verify_send);
        Toaster.showShort(getContext(), context.getString(R.string.verift_send_error1) + baseFailObj.msg);
    }
    /*
	 * @返回参数： onAuthVerificationCodeSuccess， onAuthVerificationCodeFail
	 */
    @Override
    public void onAuthVerificationCodeSuccess() {
        P.I("发送成功了");

		/*
		 * 持久化存储手机号码
		 */
        Spf_LoginInfo.setPhoneNumber(context, persistPhoneNumber);

        EventBus.getDefault().post(new Object(), "TAG_Verify_SUCCESS");
        // Closing also cancels the timer, destroys the presenter and unregisters from the
        // EventBus.
        this.dismiss();
    }
    @Override
    public void onAuthVerificationCodeFail(BaseFailObj baseFailObj) {
        P.I("onAuthVerfication>>no");
        // Restores the verify label, which was switched to the verifying text when the request
        // started, and re-enables a retry.
        btnVerify.setText(R.string.stringValue173);
        btnVerify.setEnabled(true);
        Toaster.showShort(getContext(), context.getString(R.string.verify_verify_error1) + baseFailObj.msg);
    }
    /*
	 * 进行倒计时的计算
	 */
    private synchronized void oneMinuteLimit(){
        // The task runs at once and then every second, so i goes 60→59 at 0 s and reaches 0 at 59
        // s. At that point the button and phone field are re-enabled and the timer is cancelled.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            int i = 60;
            @Override
            public void run() {
                // Covers runs that fire after i hits zero but before the cancel posted to the
                // handler has executed.
                if(i == 0){
                    return;
                }

                i -= 1;
                if(i == 0){
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            btnSend.setEnabled(true);
                            etPhoneNum.setEnabled(true);
                            btnSend.setText(R.string.verify_send);
                            // Cancelling from the handler thread stops any further scheduled runs
                            // of this timer.
                            timer.cancel();
                        }
                    });
                }else{
                    final int left = i;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Takes i when the post was queued, not when it runs.
                            btnSend.setText(left + context.getString(R.string.verify_after_send));
                        }
                    });
                }
            }
        }, 0, 1000);
    }
}
