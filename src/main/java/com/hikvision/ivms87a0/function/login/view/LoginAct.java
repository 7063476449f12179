/*
 * Runs the sign-in screen. It reads the user name, the password and, when its row is shown, a
 * captcha, then checks connectivity and empty fields. It passes them with the device ID and a push
 * token to LoginPresenter, which answers through onSuccess, onFail or onError. A success waits one
 * second and starts the app-wide EZSDK init; on either outcome of that init, the screen routes to
 * VerifyAct or, through phoneVerifyPass, to UpdatePwdAct or HomeAct. Failure codes lead to toasts,
 * captcha reloads or a force-login dialog. EventBus subscribers registered in onCreate and dropped
 * in onDestroy handle the verification and password-change outcomes, and a cancel there logs out
 * through LogoutPre.
 */
package com.hikvision.ivms87a0.function.login.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.adapter.TextWatcherAdapter;
import com.hikvision.ivms87a0.application.GetApplicationKey;
import com.hikvision.ivms87a0.application.RoboApp;
import com.hikvision.ivms87a0.application.RoboApp.OnEZSDKInitCallBack;
import com.hikvision.ivms87a0.config.FolderConstant;
import com.hikvision.ivms87a0.config.Spf_Config;
import com.hikvision.ivms87a0.function.gesture.PatternLockUtils;
import com.hikvision.ivms87a0.function.home.HomeAct;
import com.hikvision.ivms87a0.function.login.bean.LoginResponse;
import com.hikvision.ivms87a0.function.login.bean.Spf_LoginInfo;
import com.hikvision.ivms87a0.function.login.biz.GetErrorMsgBiz;
import com.hikvision.ivms87a0.function.login.presenter.LoginPresenter;
import com.hikvision.ivms87a0.function.mine.presenter.LogoutPre;
import com.hikvision.ivms87a0.function.mine.view.ChangeLanguageAct;
import com.hikvision.ivms87a0.function.mine.view.IFgMineView;
import com.hikvision.ivms87a0.function.upodatepwd.UpdatePwdAct;
import com.hikvision.ivms87a0.http.MyHttpURL;
import com.hikvision.ivms87a0.http.async.AsyncHttpExecute;
import com.hikvision.ivms87a0.http.async.SyncHttpExecute;
import com.hikvision.ivms87a0.http.download.PicDownloadListener;
import com.hikvision.ivms87a0.http.download.PicDownloader;
import com.hikvision.ivms87a0.log.P;
import com.hikvision.ivms87a0.util.KeyboardUtil;
import com.hikvision.ivms87a0.util.StringUtil;
import com.hikvision.ivms87a0.util.Toaster;
import com.hikvision.ivms87a0.widget.Dialog.WaitDialog;
import com.hikvision.ivms87a0.widget.dialogplus.DialogPlus;
import com.hikvision.ivms87a0.widget.dialogplus.OnClickListener;
import com.hikvision.ivms87a0.widget.dialogplus.ViewHolder;
import com.hikvision.ivms87a0.widget.edittext.ClearEditText;
import com.hikvision.ivms87a0.widget.softkeyboard.AndroidBug5497Workaround;
import com.hikvision.ivms87a0.widget.softkeyboard.ResizeLayout;

import java.util.HashMap;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * App登陆界面<br>
 */
public class LoginAct extends Activity implements ILoginView, IFgMineView {
    /**
     * Its bottom padding is switched by the keyboard listener below, so the form stays clear of
     * the soft keyboard.
     */
    private RelativeLayout relativeLayout1;
    // UI界面，登陆按钮
    private Button mBtnLogin = null;
    // UI界面，用户名、密码输入栏
    private ClearEditText mEtUsn = null,
            mEtPwd = null;
    // 忘记密码
    private TextView forgetPw;
    // 登陆界面根布局
    private LinearLayout login_rlRoot = null;
    // 登陆界面等待对话框
    private WaitDialog mWaitDialog = null;
    // 强制登陆确认对话框
    private DialogPlus mDPLogin = null;
    // 登陆界面图片下载器
    private PicDownloader picDownloader = null;
    // 登陆界面表示层
    private LoginPresenter mLoginPre = null;
    // 手机硬件标识码
    private String deviceID = null;
    // 登陆返回码对应错误信息
    private HashMap<String, String> mLoginError = null;
    /**
     * Holds this activity, so anonymous inner classes can use it for Glide and for Intents without
     * qualifying LoginAct.this.
     */
    private Context mContext = this;
    /**
     * Created at the end of onCreate and used only by the cancel subscribers; its outcome comes
     * back through loginOutSuccess and loginOutFail.
     */
    private LogoutPre mLogoutPre;
    private TextView changLanguage;
    /**
     * Captcha row. Its visibility decides whether login() demands a captcha, and it is made
     * visible once the server returns code "02".
     */
    private View login_llVerify;
    // 更换verify按钮
    private ImageView login_verifyCode;
    // 输入verifycode
    private EditText login_etVerify;
    private String sessionId;
    /**
     * Set only inside the delayed success runnable; phoneVerifyPass reads its flag, so that method
     * relies on a successful login having already stored it.
     */
    private LoginResponse loginRes;
    private ResizeLayout layoutView;
    // 获取错误信息实例
    GetErrorMsgBiz getErrorMsgBiz;
    /**
     * 软键盘状态监听器
     */
    private ResizeLayout.onKybdsChangeListener onKybdsChangeListener = new ResizeLayout.onKybdsChangeListener() {
        @Override
        public void onKeyBoardStateChange(int state) {
            // Any state other than -2 and -3 leaves the padding as it was.
            switch (state) {
                case -2:
                    // 键盘弹出状态
                    relativeLayout1.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.login_padding_bottom));
                    break;
                case -3:
                    // 键盘收起状态
                    relativeLayout1.setPadding(0, 0, 0, 0);
                    break;
            }
        }
    };

    /**
     * 监听器
     */
    // 监听器，监听登陆按钮、验证码图片、忘记密码、LinearLayout的触击事件
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        // Dispatches by comparing view identity, because one listener object serves the login
        // button, the root layout, the captcha image and the forgot-password text.
        public void onClick(View v) {
            if (v == mBtnLogin) { // 用户点击登陆按钮
                // A button press always starts a non-forced attempt; only the confirm button of
                // the force-login dialog passes 1.
                login(0);
            } else if (v == login_rlRoot) // 用户点击登陆父控件
            {
                // 隐藏软键盘
                KeyboardUtil.hideKeyboard(LoginAct.this);
            } else if (v == login_verifyCode) { // 用户更换验证码
                refreshVerifyCode();
            } else if (v == forgetPw) {
                Intent intent = new Intent(LoginAct.this, ReSetPassWordAct.class);
                startActivity(intent);
            }

        }
    };

    /**
     * Created during construction on the main thread, so the runnable posted in onSuccess runs on
     * the UI thread.
     */
    private Handler handler = new Handler();

    /**
     * 重写方法
     */

    @TargetApi(19)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView looks up views, or every findViewById there would
        // return null.
        setContentView(R.layout.login_act);
        AndroidBug5497Workaround.assistActivity(this);
        EventBus.getDefault().register(this);
        // The translucent status bar flag is applied only from API 19 up, which matches the
        // @TargetApi(19) annotation.
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // An optional message sent in the launching Intent under RELOGIN_MSG is shown once, as
        // soon as the screen is created.
        String reloginMsg = getIntent().getStringExtra("RELOGIN_MSG");
        if (!StringUtil.isStrEmpty(reloginMsg)) {
            Toaster.showShortLoginOut(this, reloginMsg);
        }
        // sessionId is read here, and read again before each later logout call from this screen.
        sessionId = Spf_Config.getSessionID(this);
        // 初始化UI控件
        initView();
        // 初始化数据成员
        initData();

        // The device ID is read once here and sent unchanged with every login request from this
        // screen.
        TelephonyManager tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
        deviceID = tm.getDeviceId();
        // The boolean result is discarded here; the call only logs the state of each network.
        isNetworkAvailable();

        mLogoutPre = new LogoutPre(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both HTTP executors are torn down each time this screen comes to the foreground.
        AsyncHttpExecute.getIns().destoryHttpExecute();
        SyncHttpExecute.getIns().destoryHttpExecute();
    }

    @Override
    protected void onDestroy() {
        // 做销毁操作
        mLoginPre.destroy();
        if (getErrorMsgBiz != null) {
            getErrorMsgBiz.destory();
        }
        // picDownloader exists only after at least one captcha refresh, hence the null check.
        if (picDownloader != null) {
            picDownloader.destroy();
        }
        // Unregistering stops the subscriber methods from firing on a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initView() {
        layoutView = (ResizeLayout) findViewById(R.id.layoutView);
        // Connects the keyboard listener above, so padding changes follow keyboard show and hide.
        layoutView.setOnkbdStateListener(onKybdsChangeListener);
        relativeLayout1 = (RelativeLayout) findViewById(R.id.relativeLayout1);
        forgetPw = (TextView) findViewById(R.id.forgetPw);
        forgetPw.setOnClickListener(onClickListener);

        login_rlRoot = (LinearLayout) findViewById(R.id.login_rlRoot);
        login_rlRoot.setOnClickListener(onClickListener);
        mBtnLogin = (Button) findViewById(R.id.login_btnLogin);
        mBtnLogin.setOnClickListener(onClickListener);
        mEtUsn = (ClearEditText) findViewById(R.id.login_etUsn);
        mEtPwd = (ClearEditText) findViewById(R.id.login_etPwd);
        // The user name watcher only toggles that field's clear icon; it does not affect the login
        // button.
        mEtUsn.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString().trim())) {
                    mEtUsn.setClearIconVisible(false);

                } else {
                    mEtUsn.setClearIconVisible(true);
                }
            }
        });
        // The password field gates the button. A password that trims to empty, such as three
        // spaces, shows the disabled background and removes the click listener, so taps do nothing
        // until a non-blank password is typed.
        mEtPwd.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString().trim())) {
                    mEtPwd.setClearIconVisible(false);
                    mBtnLogin.setBackgroundResource(R.drawable.login_btn_white_no);
                    // Until the password text first changes, the listener set in initView stays
                    // active; login() still rejects an empty password on its own.
                    mBtnLogin.setOnClickListener(null);

                } else {
                    mEtPwd.setClearIconVisible(true);
                    mBtnLogin.setBackgroundResource(R.drawable.login_btn_white_st);
                    mBtnLogin.setOnClickListener(onClickListener);
                }
            }
        });
        // Returning true consumes the long press, so it never reaches the click listener or any
        // other handler.
        mBtnLogin.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        // Prefills the saved user name; setText fires the watcher above, which shows the clear
        // icon when the name is not blank.
        String strUsn = Spf_LoginInfo.getLoginUsn(this);
        if (strUsn != null)
            mEtUsn.setText(strUsn);
        changLanguage = (TextView) findViewById(R.id.changLanguage);
        changLanguage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intentLanguage = new Intent();
                intentLanguage.setClass(LoginAct.this, ChangeLanguageAct.class);
                // ChangeLanguageAct is always started from this screen with the extra "type" set
                // to 1.
                intentLanguage.putExtra("type", 1);
                startActivity(intentLanguage);
            }
        });
        login_llVerify = findViewById(R.id.login_llVerify);
        // 更换verify按钮
        login_verifyCode = (ImageView) findViewById(R.id.login_verifyCode);
        login_verifyCode.setOnClickListener(onClickListener);
        // 输入verifycode
        login_etVerify = (EditText) findViewById(R.id.login_etVerify);

        // 登陆界面等待对话框
        mWaitDialog = new WaitDialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        // The presenter receives this activity as its ILoginView, so its results arrive in
        // onSuccess, onFail and onError below.
        mLoginPre = new LoginPresenter(this);
    }

    private void initData() {
        // 登陆返回码对应错误信息
        mLoginError = new HashMap<String, String>();
        // For codes present in this map, onFail shows these fixed texts instead of the server
        // message; for example "01" shows the loginError01 string.
        mLoginError.put("-1", "未知错误");
        mLoginError.put("01", this.getResources().getString(R.string.loginError01));
        mLoginError.put("220204", "账号服务已到期");
    }

    /**
     * 处理控件的逻辑代码
     */
    private void login(int isForce) {
        // Without any connected network, no request is sent and no loading dialog appears.
        if (!isNetworkAvailable()) { // 判断网络连接状态
            Toaster.showShort(LoginAct.this, getString(R.string.loginError04));
            return;
        }
        // 获得用户名、密码
        String usn = mEtUsn.getText().toString().trim();
        String pwd = mEtPwd.getText().toString().trim();
        // The captcha is always read and sent, even when blank, but it is only required while its
        // row is visible.
        String captcha = login_etVerify.getText().toString().trim();
        // 检查用户名、密码是否为空
        if (TextUtils.isEmpty(usn) || TextUtils.isEmpty(pwd)) {
            Toaster.showShort(LoginAct.this, getString(R.string.loginTip_notNull));
            return;
        } else {
            // With the captcha row visible and the captcha empty, only a hint is toasted and no
            // request is made.
            if (login_llVerify.getVisibility() == View.VISIBLE && StringUtil.isStrEmpty(captcha)) {
                Toaster.showShort(LoginAct.this, getString(R.string.login_verifycode_hint));
            } else {
                // The dialog is shown before the request; onSuccess (after the SDK init), onFail
                // and onError each hide it.
                showLoading();
                mLoginPre.login(usn, pwd, deviceID, captcha, GetApplicationKey.getyomengToken(), isForce);
            }
        }
    }

    /**
     * 检查网络状态
     *
     * @return true: 有网络 ;   false:无网络
     */
    public boolean isNetworkAvailable() {
        Context context = getApplicationContext();
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns true as soon as any entry is CONNECTED. For example, with Wi-Fi disconnected at
        // index 0 and mobile connected at index 1, the loop returns true at i = 1.
        if (connectivityManager == null) { // 判断网络服务是否可用
            return false;
        } else {
            NetworkInfo[] networkInfo = connectivityManager.getAllNetworkInfo(); // 获取网络连接信息
            if (networkInfo != null && networkInfo.length > 0) { // 判断是否有网络连接
                for (int i = 0; i < networkInfo.length; i++) { // 逐一检查所有网络连接
                    P.I(i + "===状态===" + networkInfo[i].getState());
                    P.I(i + "===类型===" + networkInfo[i].getTypeName());
                    if (networkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void showLoading() {
        // Dismissing first means an already visible dialog is shown again from scratch rather than
        // shown twice.
        if (mWaitDialog.isShowing()) {
            mWaitDialog.dismiss();
        }
        mWaitDialog.show();

    }

    @Override
    public void hideLoading() {
        if (mWaitDialog.isShowing()) {
            mWaitDialog.dismiss();
        }
    }

    /**
     * 取消手机验证后注销登录
     */
    @Subscriber(tag = "TAG_VerifyDialog_cancel")
    public void phoneVerifyCancel(Object o) {
        // The session ID is read again because the stored value may have changed since onCreate,
        // and the logout must send the current one.
        sessionId = Spf_Config.getSessionID(this);
        mLogoutPre.logout(sessionId);
    }

    @Subscriber(tag = "TAG_Verify_SUCCESS")
    public void phoneVerifyPass(Object o) {
        // 1.清除手势密码
        PatternLockUtils.resetPattern();
        // 2.判断是否需要修改密码
        String flag = loginRes.getData().getFlag();
        // A flag that is present and not "1" forces a password change. For example, "0" opens
        // UpdatePwdAct with GO_TO_HOME_AFTER_MODIFY_SUCCESS true and leaves this screen open,
        // while null or "1" goes straight home.
        if (flag != null && !flag.equals("1")) {
            Intent intent = new Intent();
            intent.setClass(mContext, UpdatePwdAct.class);
            intent.putExtra("GO_TO_HOME_AFTER_MODIFY_SUCCESS", true);
            startActivity(intent);
        } else {
            gotoHomeAct();
            finish();
        }
    }

    @Subscriber(tag = "TAG_UPDATE_PWD_ONDESTORY")
    public void updatePWDOndestory(Object o) {
        // Clearing the password also runs the watcher above, which disables the login button
        // again.
        mEtPwd.setText("");
    }

    private void gotoHomeAct() {
        Intent intent = new Intent();
        intent.setClass(this, HomeAct.class);
        startActivity(intent);
        // Finishing takes the login screen off the back stack, so Back from HomeAct does not
        // return here.
        finish();

    }

    @Subscriber(tag = "TAG_UPDATE_PASSWORD_CANCEL")
    public void updatePasswordCancel(Object o) {
        // Declining the password change ends the session; the same fresh read of the session ID
        // applies as in phoneVerifyCancel.
        sessionId = Spf_Config.getSessionID(this);
        mLogoutPre.logout(sessionId);
    }

    @Override
    public void onSuccess(final LoginResponse loginResponse) {
        // Success is handled after a 1000 ms delay, and the loading dialog stays up for that whole
        // time.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Stored before the SDK init, so phoneVerifyPass can read the password flag
                // whichever way the init ends.
                loginRes = loginResponse;
                // 1.登陆成功后,initEZSDK
                RoboApp.getInstance().initEZSDK(new OnEZSDKInitCallBack() {
                    @Override
                    public void onFinish() {
                        // Posts back to the UI thread before touching the dialog or starting
                        // activities.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // 1.隐藏登陆界面等待对话框
                                hideLoading();
                                //2.判断是否进行手机验证
                                String phoneVerify = loginResponse.getData().getPhoneVerify();
                                // A phoneVerify value that is present and not "1" opens VerifyAct;
                                // this screen then waits for the verification events it subscribes
                                // to. A null value or "1" skips verification.
                                if (phoneVerify != null && !phoneVerify.equals("1")) {
                                    Intent intent = new Intent(LoginAct.this, VerifyAct.class);
                                    startActivity(intent);
                                } else {
                                    phoneVerifyPass(new Object());
                                }
                            }
                        });
                    }

                    @Override
                    public void onFail() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // 1.隐藏登陆界面等待对话框
                                hideLoading();
                                //2.判断是否进行手机验证
                                String phoneVerify = loginResponse.getData().getPhoneVerify();
                                if (phoneVerify != null && !phoneVerify.equals("1")) {
                                    Intent intent = new Intent(LoginAct.this, VerifyAct.class);
                                    startActivity(intent);
                                } else {
                                    phoneVerifyPass(new Object());
                                }
                            }
                        });
                    }
                });
                // The flag is cleared right after the init is started, before either init callback
                // has run.
                RoboApp.getInstance().isLogout = false;//整个应用程序第一次登录成功，isLogout设置为false
            }
        }, 1000);
    }

    @Override
    public void onFail(String code, String msg) {
        //如果第一登陆失败进到此处，此时要注意许清除登录产生的变量，
        RoboApp.isLogout = false;
        hideLoading();
        String msgg = null;
        // Known codes clear the password and captcha input, reload the captcha image and toast the
        // mapped text.
        if (mLoginError.containsKey(code)) {
            mEtPwd.getText().clear();
            msgg = mLoginError.get(code);
            // 刷新验证码
            refreshVerifyCode();
            login_etVerify.setText("");
            Toaster.showShort(LoginAct.this, msgg);

        } else {
            //其他错误信息,statusCode: int,msg: string
            if (code.equals("04")) {//已有人登录,强制登陆
                if (mDPLogin != null) {
                    mDPLogin.dismiss();
                    mDPLogin = null;
                }
                ViewHolder holder = new ViewHolder(R.layout.dialog_login_confirm);
                mDPLogin = DialogPlus.newDialog(LoginAct.this).setContentHolder(holder)
                        .setCancelable(true).setGravity(Gravity.CENTER).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        switch (view.getId()) {
                            case R.id.login_cancel:
                                mDPLogin.dismiss();
                                break;
                            case R.id.login_confirm:
                                // The retry rereads the fields; for code "04" the password was not
                                // cleared, so the same credentials are sent with isForce 1.
                                login(1);
                                mDPLogin.dismiss();
                                break;
                            default:
                                break;
                        }

                    }
                }).create();
                mDPLogin.show();
            } else if (code.equals("03")) {
                //证明请求也过来了，服务器也转发了，但是验证码不对
                Toaster.showShort(this, msg);
                // Code "03" shows the server text, then reloads the captcha and clears both
                // password and captcha.
                refreshVerifyCode();
                mEtPwd.getText().clear();
                login_etVerify.setText("");
            } else if (code.equals("02")) {
                Toaster.showShort(LoginAct.this, getString(R.string.loginError05));
                login_etVerify.setText("");
                mEtPwd.getText().clear();
                // Code "02" reveals the captcha row, so every later attempt must include a
                // captcha.
                login_llVerify.setVisibility(View.VISIBLE);
                refreshVerifyCode();
            } else {
                // Any other code shows the server message and resets password and captcha in the
                // same way.
                mEtPwd.getText().clear();
                Toaster.showShort(LoginAct.this, msg);
                refreshVerifyCode();
                login_etVerify.setText("");
            }
        }
    }

    @Override
    public void onError(String msg) {
        // Unlike onFail, errors leave all input fields and the captcha untouched.
        hideLoading();
        Toaster.showShort(this, msg);
    }

    /**
     * 刷新验证码
     */
    private void refreshVerifyCode() {
        // Maps the captcha URL to one fixed local file, which each refresh overwrites.
        Map<String, String> map = new HashMap<String, String>();
        map.put(MyHttpURL.GET_CAPTCHA, FolderConstant.getVerifyPicPath() + "/" + "verify");
        // The previous downloader is destroyed before a new one is made, so only the latest one is
        // kept.
        if (picDownloader != null) {
            picDownloader.destroy();
        }
        picDownloader = new PicDownloader(map);
        picDownloader.setPicDownloadListener(new PicDownloadListener() {

            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onDownloadSuccess(Map<String, String> urlPathMap) {
                // Memory and disk caching are turned off because the file path never changes; a
                // cached copy would show the old captcha.
                Glide.with(mContext)
                        .load(FolderConstant.getVerifyPicPath() + "/verify")
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(login_verifyCode);
            }

            @Override
            public void onDownloadFail(Map<String, Throwable> errorUrlMap) {

            }
        });
        picDownloader.downloadPic();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void loginOutSuccess() {
        // After a logout, only the stored password is blanked; the saved user name still prefills
        // the field next time.
        Spf_LoginInfo.setLoginPwd(mContext, "");
    }

    @Override
    public void loginOutFail() {

    }
}
