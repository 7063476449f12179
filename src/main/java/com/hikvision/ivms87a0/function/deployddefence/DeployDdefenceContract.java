/*
 * Declares the two sides of the screen for reading and changing store defence modes: the view
 * receives results, and the presenter starts the requests.
 */
package com.hikvision.ivms87a0.function.deployddefence;

import com.hikvision.ivms87a0.function.deployddefence.bean.DeployDdefenceObj;
import com.hikvision.ivms87a0.function.deployddefence.bean.SetDeployDdefenceReqObj;
import com.hikvision.ivms87a0.mvp.BasePresenter;
import com.hikvision.ivms87a0.mvp.BaseView;

import java.util.List;

/** 调整部署，在线更改防区布撤防模式
 *
 */
public class DeployDdefenceContract {

    /**
     * Callbacks the presenter uses to hand back a fetched mode list or an error message, and to
     * report whether a mode change went through.
     */
    interface View extends BaseView {
        /**
         * 获取布撤防模式成功
         * @param result
         */
        void getDeployDdefenceSuccess(List<DeployDdefenceObj> result);
        /**
         * 获取布撤防模式失败
         * @param msg
         */
        void getDeployDdefenceError(String msg);
        /**
         * 设置布撤防模式成功
         */
        void setDeployDdefenceSuccess();
        /**
         * 设置布撤防模式失败
         * @param msg
         */
        void setDeployDdefenceError(String msg);

    }

    /**
     * Both methods return void; in the presenter shown, results come back only through the View
     * callbacks.
     */
    interface Presenter extends BasePresenter<DeployDdefenceContract.View> {

        /**
         *  获取布撤防模式
         */
        void getDeployDdefence();
        /**
         * 设置布撤防模式
         * @param setDeployDdefenceReqObj 设置对象
         */
        void setDeployDdefence(SetDeployDdefenceReqObj setDeployDdefenceReqObj);

    }

}
