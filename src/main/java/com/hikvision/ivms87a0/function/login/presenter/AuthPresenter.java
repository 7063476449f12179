/*
 * Forwards phone-number and verification-code checks to an AuthBiz created in the constructor and
 * relays each asynchronous result to the IAuthView. Every success or failure callback is posted
 * through the handler inherited from BaseAbstractPresenter, so the view method runs on that
 * handler's thread, not on the thread the biz calls back on. After destroy clears the view,
 * results that still arrive are dropped by the null checks.
 */
package com.hikvision.ivms87a0.function.login.presenter;

import com.hikvision.ivms87a0.base.BaseAbstractPresenter;
import com.hikvision.ivms87a0.function.login.biz.AuthBiz;
import com.hikvision.ivms87a0.function.login.biz.IAuthBiz;
import com.hikvision.ivms87a0.function.login.biz.IOnAuthPhoneNumLsn;
import com.hikvision.ivms87a0.function.login.biz.IOnAuthVerificationCodeLsn;
import com.hikvision.ivms87a0.function.login.view.IAuthView;
import com.hikvision.ivms87a0.http.bean.BaseFailObj;

/**
 * 验证Presenter
 */

public class AuthPresenter extends BaseAbstractPresenter {
    /**
     * 验证视图。
     */
    private IAuthView view;
    /**
     * 逻辑处理类。
     */
    private IAuthBiz biz;
    private boolean isSuccess = false;

    /**
     * The biz is created here, so each presenter owns its own AuthBiz.
     */
    public AuthPresenter(IAuthView view){
        this.view = view;
        biz = new AuthBiz();
    }

    /**
     * 校验验证码
     * @param code 验证码
     * @param phoneNumber 手机号
     */
    public void authVerificationCode(String code,String phoneNumber) {
        biz.authPhoneVerificationCode(code, phoneNumber, new IOnAuthVerificationCodeLsn() {
            @Override
            public void onSuccess() {
                // Posting instead of calling the view directly keeps UI work on the handler's
                // thread, and the null check inside runs at delivery time, so a result that lands
                // after destroy is ignored.
                AuthPresenter.this.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if(view != null){
                            view.onAuthVerificationCodeSuccess();
                        }
                    }
                });
            }

            @Override
            public void onFail(final BaseFailObj baseFailObj) {
                AuthPresenter.this.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if(view != null){
                            view.onAuthVerificationCodeFail(baseFailObj);
                        }
                    }
                });
            }
        });
    }

    /**
     * 校验手机号
     * @param phoneNum 电话
     */
    public void authPhoneNum(String phoneNum) {
        biz.authPhoneNum(phoneNum, new IOnAuthPhoneNumLsn() {
            @Override
            public void onSuccess() {
                AuthPresenter.this.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if(view != null){
                            view.onAuthPhoneNumSuccess();
                        }
                    }
                });
            }

            @Override
            public void onFail(final BaseFailObj baseFailObj) {
                // The failure object is final so the posted Runnable can carry it unchanged to the
                // view.
                AuthPresenter.this.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if(view != null){
                            view.onAuthPhoneNumFail(baseFailObj);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void destroy() {
        view = null;
    }
}
