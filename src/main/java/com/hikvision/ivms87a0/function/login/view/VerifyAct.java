/*
 * Phone verification screen: the user enters a number, sends a code through AuthPresenter, then
 * submits the code received. On success the number is saved in Spf_LoginInfo, an event tagged
 * TAG_Verify_SUCCESS is posted on EventBus, and the screen closes. The countdown starts as soon as
 * a send passes validation, and the presenter's callbacks then either unlock the code entry or
 * stop the countdown early. The verify button starts disabled and is first enabled by a successful
 * send.
 */
package com.hikvision.ivms87a0.function.login.view;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.base.BaseAct;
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

public class VerifyAct extends BaseAct implements IAuthView {
    private EditText etPhoneNum;
    private EditText etVerifyCode;
    private Button btnSend;
    private Button btnVerify;
    private Toolbar toolbar;
    /**
     * Created with the activity on the main thread, so the Timer thread posts button updates
     * through it; onDestroy clears anything still queued.
     */
    private Handler handler = new Handler();
    private AuthPresenter authPresenter;
    private Timer timer;
    /**
     * Set only when a send passes validation, and kept after that for the verify step and the
     * success store.
     */
    private String persistPhoneNumber;//用于持久化存储状态

    private View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v == btnSend) {
               final String phoneNumber= etPhoneNum.getText().toString().trim();
                // Same 11-digit rule as the reset screen: 1, then a digit from 3 to 9, then nine
                // more digits.
                String regEx = "^[1][3456789][0-9]{9}$";
                Pattern pattern = Pattern.compile(regEx);
                Matcher matcher = pattern.matcher(phoneNumber);
                boolean rs = matcher.matches();
                if (!rs) {
                    Toaster.showShort(VerifyAct.this,VerifyAct.this.getString(R.string.verify_edit_verify_ruler));
                    return;
                }
                if (StringUtil.isStrEmpty(phoneNumber) || phoneNumber.length() < 11) {
                    return;
                }
                persistPhoneNumber = phoneNumber;
                // Disabled before the request goes out, so a second tap can't start another
                // countdown while this one runs.
                btnSend.setEnabled(false);
                oneMinuteLimit();//计时
                if (authPresenter == null) {
                    authPresenter = new AuthPresenter(VerifyAct.this);
                }
                // Built on the first send and reused afterwards; the verify branch relies on it,
                // which holds because the verify button is enabled only after a send.
                authPresenter.authPhoneNum(phoneNumber);
            } else if (v == btnVerify) {
                String code = etVerifyCode.getText().toString().trim();
                P.I("btnVerify>>");
                // An empty code does nothing and shows no toast.
                if (!StringUtil.isStrEmpty(code)) {
                    btnVerify.setText(R.string.verify_verifying);
                    // The code is checked against the number it was sent to, which is also the
                    // one stored on success.
                    authPresenter.authVerificationCode(code, persistPhoneNumber);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_verify);
        EventBus.getDefault().register(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        // Drops countdown updates that were posted but have not yet run.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void initView() {
        etPhoneNum = (EditText) findViewById(R.id.editText);
        etVerifyCode = (EditText) findViewById(R.id.editText2);
        btnSend = (Button) findViewById(R.id.btnButton);
        btnVerify = (Button) findViewById(R.id.btnNext);
        toolbar = (Toolbar) findViewById(R.id.appraisal_tb);
        // Both start locked and are opened by the reply to a send.
        btnVerify.setEnabled(false);
        etVerifyCode.setEnabled(false);
        btnSend.setOnClickListener(onClickListener);
        btnVerify.setOnClickListener(onClickListener);

        setCustomToolbar(toolbar);
        toolbar.setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.white_back_st));

    }

    /**
     * Same tick scheme as the reset screen: the first run at once shows 59 with the label, and the
     * 60th restores the send button and phone field and cancels the timer.
     */
    private synchronized void oneMinuteLimit() {
        timer = new Timer();
        timer.schedule(new TimerTask() {
            int i = 60;

            @Override
            public void run() {
                if (i != 0) {
                    i--;
                } else {
                    return;
                }
                if (i == 0) {//equal to 0
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            btnSend.setEnabled(true);
                            etPhoneNum.setEnabled(true);
                            btnSend.setText(R.string.verify_send);
                            timer.cancel();
                        }
                    });
                } else {//more than 0
                    final int left = i;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            btnSend.setText(left + getString(R.string.verify_after_send));
                        }
                    });
                }
            }
        }, 0, 1000);
    }

    private synchronized void resetTimer() {
        // timer is set here because a code check can only follow a send, and each send creates
        // one.
        timer.cancel();
        btnSend.setEnabled(true);
        etPhoneNum.setEnabled(true);
        btnSend.setText(R.string.verify_send);
    }

    @Override
    public void onAuthPhoneNumSuccess() {
        etPhoneNum.setEnabled(false);
        etVerifyCode.setEnabled(true);
        btnVerify.setEnabled(true);
    }

    @Override
    public void onAuthPhoneNumFail(BaseFailObj baseFailObj) {
        P.I("发送失败，可能是因为该 手机号码已经存在");
        // Stops the countdown early so the number can be sent again at once; the phone field was
        // never locked on this path.
        timer.cancel();
        etVerifyCode.setEnabled(true);
        btnSend.setEnabled(true);
        btnSend.setText(R.string.verify_send);
        Toaster.showShort(this, getString(R.string.verift_send_error1) + baseFailObj.msg);
    }

    @Override
    public void onAuthVerificationCodeSuccess() {
        P.I("发送成功了");
        Spf_LoginInfo.setPhoneNumber(this, persistPhoneNumber);
        // The posted object carries no data; subscribers to this tag learn only that verification
        // succeeded.
        EventBus.getDefault().post(new Object(), "TAG_Verify_SUCCESS");
        finish();
    }

    @Override
    public void onAuthVerificationCodeFail(BaseFailObj baseFailObj) {
        P.I("onAuthVerfication>>no");
        // A wrong code unlocks the send button and phone field so the number can be changed or
        // sent again, and the entered code is cleared.
        resetTimer();
        btnVerify.setText(getString(R.string.verift_next));
        btnVerify.setEnabled(true);
        etVerifyCode.setText("");
        Toaster.showShort(this, getString(R.string.verify_verify_error1) + baseFailObj.msg);
    }
}
