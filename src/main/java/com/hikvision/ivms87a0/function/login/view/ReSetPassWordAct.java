/*
 * Screen for resetting a forgotten password by phone number. The send-code button requests an SMS
 * code through ResetPwdBiz and sends the device ID with it; the menu confirm action checks the
 * inputs, hashes the new password with SHA-256 and submits the reset. Replies arrive in onSuccess
 * and onError and are handled on the UI thread through runOnUiThread. A successful code request
 * starts a countdown that locks the phone field and button, and some error codes open a
 * picture-code dialog whose OK path resends the code request with the typed captcha.
 */
package com.hikvision.ivms87a0.function.login.view;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.base.BaseAct;
import com.hikvision.ivms87a0.base.BaseBiz;
import com.hikvision.ivms87a0.function.login.bean.MobileVerifyCodeReqObj;
import com.hikvision.ivms87a0.function.login.bean.MobileVerifyCodeResObj;
import com.hikvision.ivms87a0.function.login.bean.ResetForgetPasswordReqObj;
import com.hikvision.ivms87a0.function.login.bean.ResetForgetPasswordResObj;
import com.hikvision.ivms87a0.function.login.biz.ResetPwdBiz;
import com.hikvision.ivms87a0.util.StringUtil;
import com.hikvision.ivms87a0.util.Toaster;
import com.hikvision.ivms87a0.widget.Dialog.WaitDialog;

import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 重置密码
 */
public class ReSetPassWordAct extends BaseAct implements BaseBiz.CallBack {
    @BindView(R.id.e3)
    EditText         verifyCodeEdit;
    @BindView(R.id.appraisal_tb)
    Toolbar          appraisalTb;
    @BindView(R.id.e1)
    EditText         phoneEdit;
    @BindView(R.id.b1)
    TextView         getCodeButton;
    @BindView(R.id.e2)
    EditText         passwordEdit;
    @BindView(R.id.image1)
    ImageView        image1;       //隐藏显示
    ResetPwdBiz      resetPwdBiz;
    WaitDialog       mWaitDialog  = null;
    /**
     * Holds the most recently created countdown Timer; onDestroy cancels it, and so does the
     * countdown itself on reaching zero.
     */
    Timer            timer;

    /**
     * Device ID read once in onCreate and sent with every code request, both from the button and
     * from the picture-code dialog.
     */
    String           phoneImeICode=null;
    /**
     * Counts 04 error replies for the life of the screen; only the increment in onError changes
     * it, so once it passes 3 it stays past 3.
     */
    int              errorPhonenNumCount=0;
    /**
     * Set when a code request carries a captcha; the next 04 reply clears it instead of opening
     * the dialog.
     */
    boolean          isVerifyCode=false;
    DialogVerifyCode dialogVerifyCode;
    /**
     * OK resends the code request for the phone field's current text, this time with the typed
     * captcha; cancel does nothing.
     */
    DialogVerifyCode.IOnRenameLsn iOnRenameLsn=new DialogVerifyCode.IOnRenameLsn() {
        @Override
        public void onOK(String text) {
            if (mWaitDialog != null) {
                mWaitDialog.setWaitText("");
                mWaitDialog.show();
            }
            // Set before posting so that onError can tell a 04 reply to this captcha request from
            // a 04 reply to a plain request.
            isVerifyCode=true;
            MobileVerifyCodeReqObj obj=new MobileVerifyCodeReqObj();
            obj.setImei(phoneImeICode);
            obj.setCaptcha(text);
            obj.setMobile(phoneEdit.getText().toString().trim());
            resetPwdBiz.postVerifyCode(obj);
        }

        @Override
        public void onCancel() {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reset_password_act);
        // Binding must come before setCustomToolbar, which needs appraisalTb to be filled in.
        ButterKnife.bind(this);
        setCustomToolbar(appraisalTb);
        resetPwdBiz = new ResetPwdBiz(this);
        // Not cancelable, so the wait state can't be dismissed by the user; only onSuccess or
        // onError closes it.
        mWaitDialog = new WaitDialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        mWaitDialog.setCancelable(false);
        dialogVerifyCode=new DialogVerifyCode(this);
        dialogVerifyCode.setLsn(iOnRenameLsn);

        TelephonyManager TelephonyMgr = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        phoneImeICode = TelephonyMgr.getDeviceId();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_comfirm, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The toolbar's up arrow closes the screen.
            case android.R.id.home:
                finish();
                break;
            case R.id.menu_confirm:
                String phoneNum = phoneEdit.getText().toString().trim();
                String pw = passwordEdit.getText().toString().trim();
                String verNum = verifyCodeEdit.getText().toString().trim();
                // Checks run in a fixed order and the first failure shows its toast and leaves the
                // switch without sending. For example, a filled phone with an empty code stops at
                // the second check, before the password is looked at.
                if (TextUtils.isEmpty(phoneNum)) {
                    Toaster.showShort(this, getString(R.string.resetpw_num_not_null));
                    break;
                }
                if (TextUtils.isEmpty(verNum)) {
                    Toaster.showShort(this, getString(R.string.resetpw_verify_not_null));
                    break;
                }
                if (TextUtils.isEmpty(pw)) {
                    Toaster.showShort(this, getString(R.string.resetpw_new_pd_not_null));
                    break;
                }
                // Length is counted after trimming. 8 and 16 characters both pass; 7 or 17 fail.
                if (pw.length() < 8 || pw.length() > 16) {
                    Toaster.showShort(this, getString(R.string.resetpw_pw_length_not_enough));
                    break;
                }
                if (!StringUtil.isPswdLevelFit(pw)) {
                    Toaster.showShort(this, getString(R.string.pswd_necessary1));
                    break;
                }
                if (mWaitDialog != null) {
                    mWaitDialog.setWaitText("");
                    mWaitDialog.show();
                }
                ResetForgetPasswordReqObj resetForgetPasswordReqObj = new ResetForgetPasswordReqObj();
                resetForgetPasswordReqObj.setMobile(phoneNum);
                // Only the SHA-256 digest of the new password is sent; the phone and code go as
                // typed, trimmed.
                resetForgetPasswordReqObj.setNewPassword(StringUtil.SHA256Encrypt(pw));
                resetForgetPasswordReqObj.setVerifyCode(verNum);
                resetPwdBiz.resetForgetPassword(resetForgetPasswordReqObj);
                break;
        }
        // The superclass result is returned for every item, including the ones handled above.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Starts true to match a field that shows dots; each tap on the eye icon flips it.
     */
    boolean isHideText=true;//密码是否隐藏
    @OnClick({R.id.b1,R.id.image1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image1:
                if (isHideText) {
                    isHideText=!isHideText;
                    // HideReturnsTransformationMethod shows the plain characters; the caret is put
                    // back at the end after the swap so typing continues there.
                    passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    passwordEdit.setSelection(passwordEdit.getText().length());
                    image1.setImageResource(R.drawable.icon_eye_kejian);
                } else {
                    isHideText=!isHideText;
                    passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    passwordEdit.setSelection(passwordEdit.getText().length());
                    image1.setImageResource(R.drawable.icon_eye_bukejian);
                }
                break;
            case R.id.b1:
                final String phoneNumber= phoneEdit.getText().toString().trim();
                // Accepts exactly 11 digits that begin with 1 followed by a digit from 3 to 9; an
                // 11-digit number whose second digit is 2 is rejected with a toast.
                String regEx = "^[1][3456789][0-9]{9}$";
                Pattern pattern = Pattern.compile(regEx);
                Matcher matcher = pattern.matcher(phoneNumber);
                boolean rs = matcher.matches();
                if (!rs) {
                    Toaster.showShort(this,getString(R.string.resetpw_phone_ruler));
                    return;
                }
                if (StringUtil.isStrEmpty(phoneNumber) || phoneNumber.length() < 11) {
                    return;
                }
                if (mWaitDialog != null) {
                    mWaitDialog.setWaitText("");
                    mWaitDialog.show();
                }
                MobileVerifyCodeReqObj obj=new MobileVerifyCodeReqObj();
                obj.setImei(phoneImeICode);
                obj.setMobile(phoneNumber);
                // No countdown starts here; it begins only in onSuccess, so the button stays
                // clickable until the server answers.
                resetPwdBiz.postVerifyCode(obj);
                break;
        }
    }

    /**
     * Counts down once a second on the Timer thread and posts each value to the UI thread. With i
     * at 60, the first run (at once) shows 59s, the 59th shows 1s, and the 60th unlocks the phone
     * field, shows the re-get label and cancels, about 59 seconds in all.
     */
    private synchronized void oneMinuteLimit() {
        timer = new Timer();
        timer.schedule(new TimerTask() {
            int i = 60;
            @Override
            public void run() {
                // Any run that still arrives after zero, before the cancel takes effect, returns
                // here without touching the UI.
                if (i != 0) {
                    i--;
                } else {
                    return;
                }
                if (i == 0) {//equal to 0
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            phoneEdit.setEnabled(true);
                            getCodeButton.setBackgroundResource(R.drawable.getverifity_bg);
                            getCodeButton.setText(R.string.resetpw_reget);
                            getCodeButton.setClickable(true);
                            timer.cancel();
                        }
                    });
                } else {//more than 0
                    final int left = i;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            phoneEdit.setEnabled(false);
                            getCodeButton.setClickable(false);
                            getCodeButton.setBackgroundResource(R.drawable.getverifity_bg2);
                            // The value of i is taken when this is posted, not when it runs.
                            getCodeButton.setText(left + "s");
                        }
                    });
                }
            }
        }, 0, 1000);
    }

   @Override
    protected void onDestroy() {
        // Stops the countdown so no further UI updates are posted to a screen that is going away.
        if (timer != null) {
            timer.cancel();
        }
        if (resetPwdBiz != null) {
            // The null check skips the release call when onCreate never created the biz object.
            resetPwdBiz.destory();
        }
       // Dismissed only if it is showing, because a dialog left showing after its activity is
       // destroyed leaks its window; the field is cleared only in that case.
       if (dialogVerifyCode!=null&&dialogVerifyCode.isShowing()) {
           dialogVerifyCode.dismiss();
           dialogVerifyCode = null;
       }
        super.onDestroy();
    }

    @Override
    public void onSuccess(Object o) {
        // Replies are told apart by type: a code-request result closes the waiting UI and starts
        // the countdown, and a reset result reports success and closes the screen. Any other type
        // is ignored and the wait dialog stays up.
        if (o instanceof MobileVerifyCodeResObj) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mWaitDialog != null) {
                        // Dismiss is wrapped so that a failure when the reply arrives late is
                        // printed rather than thrown on the UI thread.
                        try {
                            mWaitDialog.setWaitText(null);
                            mWaitDialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Closes the picture-code dialog when the code was requested from it.
                    if (dialogVerifyCode!=null&&dialogVerifyCode.isShowing()) {
                        dialogVerifyCode.dismiss();
                    }
                    oneMinuteLimit();//计时
                }
            });
        } else if (o instanceof ResetForgetPasswordResObj) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mWaitDialog != null) {
                        try {
                            mWaitDialog.setWaitText(null);
                            mWaitDialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    toastShort(getString(R.string.resetpw_reset_success));
                    finish();
                }
            });
        }
    }

    @Override
    public void onError(final String code,final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mWaitDialog != null) {
                    try {
                        mWaitDialog.setWaitText(null);
                        mWaitDialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Within 01, one message text only toasts, the other also opens the picture-code
                // dialog, and any other text shows nothing.
                if (code.equals("01")) {
                    if (msg.equals("验证码错误")) {
                        toastShort("验证码错误");
                    } else if(msg.equals("请输入验证码")){
                        toastShort(msg);
                        if (dialogVerifyCode != null) {
                            dialogVerifyCode.show();
                        }
                    }
                }
                else if(code.equals("00")) {
                    if (dialogVerifyCode != null) {
                        // Only the dialog's title and picture change here; nothing in this branch
                        // opens the dialog.
                        dialogVerifyCode.setTextTitle(getString(R.string.resetpw_pic_not_exit));
                        dialogVerifyCode.refreshVerifyCode();
                    }
                }
                else if (code.equals("04")) {
                    if (dialogVerifyCode!=null&&dialogVerifyCode.isShowing()) {
                        dialogVerifyCode.dismiss();
                    }
                    // Example: with no captcha request pending, the first three 04 replies only
                    // toast, and the fourth makes the count 4 and opens the dialog.
                    errorPhonenNumCount++;
                    toastShort(getString(R.string.resetpw_num_not_exit));
                    if (!isVerifyCode) {
                        if (errorPhonenNumCount > 3) {
                            if (dialogVerifyCode != null) {
                                dialogVerifyCode.show();
                            }
                        }
                    }else {
                        // A 04 reply to a captcha request only clears the flag, so the next plain
                        // 04 reply can open the dialog again.
                        isVerifyCode=false;
                    }
                }
                else if(code.equals("00")){
                    toastShort(getString(R.string.resetpw_verify_outtime));
                    if (dialogVerifyCode != null) {
                        dialogVerifyCode.refreshVerifyCode();
                    }
                }
                else {
                    // Any code not handled above shows the server's message as it is.
                    toastShort(msg);
                }
            }
        });
    }
}
