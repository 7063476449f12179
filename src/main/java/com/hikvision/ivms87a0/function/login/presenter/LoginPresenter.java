/*
 * Sends a login request through a LoginBiz and hands the outcome to an ILoginView on the thread
 * that built the presenter. The password is hashed before it reaches the biz. Success and failure
 * are both posted through a Handler created in the constructor, and each Runnable rechecks the
 * view so that results arriving after destroy are dropped.
 */
package com.hikvision.ivms87a0.function.login.presenter;

import android.os.Handler;

import com.hikvision.ivms87a0.config.FolderConstant;
import com.hikvision.ivms87a0.function.login.bean.LoginResponse;
import com.hikvision.ivms87a0.function.login.biz.ILoginBiz;
import com.hikvision.ivms87a0.function.login.biz.IOnLoginResultLsn;
import com.hikvision.ivms87a0.function.login.biz.LoginBiz;
import com.hikvision.ivms87a0.function.login.view.ILoginView;
import com.hikvision.ivms87a0.util.StringUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * @desc 登录处理类。
 */

public class LoginPresenter implements ILoginPre {
    private ILoginBiz loginBiz = null;
    private ILoginView loginView = null;
    private Handler handler = null;

    /**
     * 构造函数。
     * @param loginView 登录视图。
     */
    public LoginPresenter(ILoginView loginView){
        loginBiz = new LoginBiz();
        this.loginView = loginView;
        // A Handler made with no arguments binds to the Looper of the constructing thread, so the
        // presenter must be built on a thread that has one, normally the UI thread, and all view
        // callbacks then run there.
        handler = new Handler();
    }

    @Override
    public void destroy() {
        // Only the view is released; a login already in flight still completes and its result is
        // discarded by the null checks.
        loginView = null;
    }

    @Override
    public void login(String usn, String pwd, final String deviceId,String captcha, final String pushToken, final int isForce) {
        // The biz receives StringUtil.SHA256Encrypt of the password, never the text the user
        // typed.
        final String finalpwd = StringUtil.SHA256Encrypt(pwd);
        loginBiz.login(usn, finalpwd, deviceId, captcha, pushToken, isForce,new IOnLoginResultLsn() {
            @Override
            public void onSuccess(final LoginResponse loginResponse) {
                LoginPresenter.this.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if(loginView != null){
                            loginView.onSuccess(loginResponse);
                        }
                    }
                });
            }

            @Override
            public void onFail(final String code, final String msg, String detail) {
                LoginPresenter.this.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if(loginView != null){
                            loginView.onFail(code,msg);
                        }
                    }
                });
            }
        });
    }

    private void write(String usn, String pwd, String finalpwd,String deviceId,String captcha,String pushToken,int isForce,String code,String msg)
    {
        File f = null;
        String path = FolderConstant.getErrorLogPath()+"/登入日志测试_"+new Date().getTime()+".txt";
        f = new File(path);

        if(!f.exists()){
            try {
                f.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        String str = getTime(false) +"\n"
                +" usn:"+usn
                +" pwd:"+pwd
                +" finalpwd:"+finalpwd
                +" deviceId:"+deviceId
                +" captcha:"+captcha
                + "  pushToken:"+pushToken
                +"  isForce:"+isForce
                +"  code:"+code
                + "  msg:"+msg;
        writeTxtFile(str,f);
    }

    private boolean writeTxtFile(String content, File file) {
        FileOutputStream o = null;
        try {
            o = new FileOutputStream(file);
            o.write(content.getBytes("UTF-8"));
            o.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            if(o != null){
                try {
                    o.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    /**
     * With isOnlyData true the pattern is yyyy-MM-dd, otherwise it adds HH:mm:ss in 24-hour form;
     * a new formatter is made on each call.
     */
    private final String getTime(boolean isOnlyData) {
        SimpleDateFormat sdf = null;
        String timeStr = "";
        if (isOnlyData) {
            sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            timeStr = sdf.format(new Date());
        } else {
            sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            timeStr = sdf.format(new Date());
        }
        return timeStr;
    }
}
