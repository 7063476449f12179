/*
 * Screen where a logged-in user changes their password. The confirm menu item runs onUpdatePwd,
 * which validates the three fields locally, hashes old and new passwords with SHA256Encrypt and
 * hands them with the saved session id to AsyncUpdatePwd. The result comes back through
 * onUpdatePwdLsn on the main thread. Success logs out, clears the stored password, posts an
 * EventBus event and opens LoginAct; failure shows a toast. The GO_TO_HOME_AFTER_MODIFY_SUCCESS
 * extra makes leaving without a change also log out.
 */
package com.hikvision.ivms87a0.function.upodatepwd;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.base.BaseAct;
import com.hikvision.ivms87a0.config.Spf_Config;
import com.hikvision.ivms87a0.function.login.bean.Spf_LoginInfo;
import com.hikvision.ivms87a0.function.login.view.LoginAct;
import com.hikvision.ivms87a0.function.mine.presenter.LogoutPre;
import com.hikvision.ivms87a0.function.mine.view.IFgMineView;
import com.hikvision.ivms87a0.util.StringUtil;
import com.hikvision.ivms87a0.util.Toaster;
import com.hikvision.ivms87a0.widget.pwdlevel.PasswordLevelView;
import com.hikvision.ivms87a0.widget.pwdlevel.PwdLevelUtil;

import java.util.HashMap;

import org.simple.eventbus.EventBus;

public class UpdatePwdAct extends BaseAct implements IFgMineView {
    private Toolbar mToolbar = null;
    private EditText mEtOldPwd = null;//原始密码
    private EditText mEtNewPwd = null;//新密码
    private EditText mEtAgainPwd = null;//确认密码
    private AsyncUpdatePwd mAsyncUpdate = null;
    private ProgressDialog mPD = null;
    private String mStrUsn = null;
    /**
     * Overrides for failure codes from AsyncUpdatePwd; codes not listed fall back to the message
     * passed with them.
     */
    private HashMap<String, String> mErrorMsg = null;
    /**
     * Read from the launching intent; when true, leaving via back or the toolbar home button logs
     * out first.
     */
    private boolean gotoHomeAfterModifySuccess = false;//修改密码成功后跳转主页
    private LogoutPre mLogoutPre;
    /**
     * 密码强度
     */
    private PasswordLevelView pswdLevelView;
    /**
     * Runs on the main thread because AsyncUpdatePwd posts through a Handler that is built in
     * onCreate.
     */
    private IOnUpdatePwdLsn onUpdatePwdLsn = new IOnUpdatePwdLsn() {

        @Override
        public void onSuccess() {
            if (mPD.isShowing()) {
                mPD.dismiss();
            }
            Toaster.showShort(mContext, getString(R.string.resetpw_reset_success));
            //改变当前登录账号密码为空
            mLogoutPre.logout(Spf_Config.getSessionID(mContext));
            // The saved password is emptied because the stored value is the one just replaced.
            Spf_LoginInfo.setLoginPwd(mContext, "");
            //跳转到登陆页面
            EventBus.getDefault().post(new Object(),"TAG_UPDATE_PASSWORD_SUCCESS");
            Intent intent = new Intent();
            // CLEAR_TOP drops activities above an existing LoginAct in the task, and finish then
            // removes this screen as well.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setClass(UpdatePwdAct.this,LoginAct.class);
            startActivity(intent);
            finish();
        }

        @Override
        public void onFail(String code, String msg) {
            if (mPD.isShowing()) {
                mPD.dismiss();
            }
            // Example: code 01 shows update_pw_old_error whatever msg says; code 0002 is not
            // mapped, so its own text is shown.
            if (mErrorMsg.containsKey(code)) {
                Toaster.showShort(mContext, mErrorMsg.get(code));
            } else {
                Toaster.showShort(mContext, msg);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_pwd_new_act);
        mLogoutPre = new LogoutPre(this);
        // Defaults to false, meaning plain back navigation with no logout.
        gotoHomeAfterModifySuccess = getIntent().getBooleanExtra("GO_TO_HOME_AFTER_MODIFY_SUCCESS", false);
        initView();
        initData();
        // Created here on the main thread so its Handler delivers results back to the UI thread.
        mAsyncUpdate = new AsyncUpdatePwd();
        mAsyncUpdate.setLsn(onUpdatePwdLsn);
    }

    @Override
    protected void onDestroy() {
        // Subscribers learn this screen is going away; stop then keeps a late result from reaching
        // the destroyed activity.
        EventBus.getDefault().post(new Object(), "TAG_UPDATE_PWD_ONDESTORY");
        if (mAsyncUpdate != null) {
            mAsyncUpdate.stop();
        }
        super.onDestroy();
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
            case android.R.id.home:
                //需在修改成功后回主页时，返回前先注销
                if (gotoHomeAfterModifySuccess) {
                    mLogoutPre.logout(Spf_Config.getSessionID(mContext));
                }
                goBackToLastActivity();
                break;
            case R.id.menu_confirm:
                onUpdatePwd();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void initData() {
        mStrUsn = Spf_LoginInfo.getLoginUsn(this);
        mErrorMsg = new HashMap<>();
        // Keys must match the codes handed to onFail, i.e. server codes after getLast2P in
        // AsyncUpdatePwd.
        mErrorMsg.put("01", getString(R.string.update_pw_old_error));
        mErrorMsg.put("-1", "未知错误");
    }

    private void initView() {
        mToolbar = (Toolbar) findViewById(R.id.updatePwd_tb);
        setCustomToolbar(mToolbar);
        mToolbar.setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.white_back_st));
        mPD = new ProgressDialog(this);
        mPD.setMessage(getString(R.string.update_pw_updateing));

        mEtOldPwd = (EditText) findViewById(R.id.updatePwd_etPwd);
        mEtNewPwd = (EditText) findViewById(R.id.updatePwd_etNewPwd);
        mEtAgainPwd = (EditText) findViewById(R.id.updatePwd_etAgainPwd);

        mEtNewPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Strength is recomputed on every keystroke from the username and the current
                // text; pswdLevelView is assigned below this registration but is only used once
                // the user types.
                PasswordLevelView.Level pswdLevel = PwdLevelUtil.getIns().calculatePswdLevel(mStrUsn,
                        s.toString());
                pswdLevelView.updateLevel(pswdLevel);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        pswdLevelView = (PasswordLevelView) findViewById(R.id.level_pswd);
    }

    private void onUpdatePwd() {
        // Inputs are trimmed, so leading or trailing spaces never become part of either password.
        String oldPwd = mEtOldPwd.getText().toString().trim();//原密码
        String newPwd = mEtNewPwd.getText().toString().trim();//新密码
        String againPwd = mEtAgainPwd.getText().toString().trim();//确认修改密码

        // Checks run in this order and stop at the first failure, so only one toast appears per
        // attempt.
        if (TextUtils.isEmpty(oldPwd)) {
            Toaster.showShort(this, getString(R.string.update_pw_old_not_null));
            return;
        }

        if (TextUtils.isEmpty(newPwd)) {
            Toaster.showShort(this, getString(R.string.resetpw_new_pd_not_null));
            return;
        }


        if (TextUtils.isEmpty(againPwd)) {
            Toaster.showShort(this, getString(R.string.update_pw_new_not_null));
            return;
        }
        // Length is counted after trimming: 7 characters is rejected, while 8 to 16 go on to the
        // next check.
        if (newPwd.length() < 8 || newPwd.length() > 16) {
            Toaster.showShort(this, getString(R.string.resetpw_pw_length_not_enough));
            return;
        }
        if (!newPwd.equals(againPwd)) {
            Toaster.showShort(this, getString(R.string.update_pw_2_no));
            return;
        }
        // Compared on the trimmed plain text, before hashing.
        if (newPwd.equals(oldPwd)) {
            Toaster.showShort(this, getString(R.string.update_pw_new_old_not));
            return;
        }
        if (!StringUtil.isPswdLevelFit(newPwd)) {
            Toaster.showShort(this, this.getString(R.string.pswd_necessary1));
            return;
        }

        // The dialog is dismissed in both listener callbacks.
        if (!mPD.isShowing()) {
            mPD.show();
        }
        // Both passwords are hashed here, so the request carries SHA256Encrypt output rather than
        // the typed text.
        oldPwd = StringUtil.SHA256Encrypt(oldPwd);
        newPwd = StringUtil.SHA256Encrypt(newPwd);

        mAsyncUpdate.start(oldPwd, newPwd, Spf_Config.getSessionID(this));
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed, which has already started finishing the activity.
        if (gotoHomeAfterModifySuccess) {
            mLogoutPre.logout(Spf_Config.getSessionID(mContext));
            Spf_LoginInfo.setLoginPwd(mContext, "");
        }
        goBackToLastActivity();
    }

    private void goBackToLastActivity() {
        finish();
    }

    /**
     * Logout results from LogoutPre are ignored; navigation never waits for them.
     */
    @Override
    public void loginOutSuccess() {

    }

    @Override
    public void loginOutFail() {

    }
}
