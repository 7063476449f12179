/*
 * Declares the two sides of the flow-setting screen. The presenter takes a get or save request,
 * and the view receives a success or failure callback for each one; a failure carries only a
 * message.
 */
package com.hikvision.ivms87a0.function.devicemng.ezflowset;

import com.hikvision.ivms87a0.function.devicemng.ezflowset.bean.GetEZSetBeanReq;
import com.hikvision.ivms87a0.function.devicemng.ezflowset.bean.GetEZSetBeanRes;
import com.hikvision.ivms87a0.function.devicemng.ezflowset.bean.SaveEZSetBeanReq;
import com.hikvision.ivms87a0.function.devicemng.ezflowset.bean.SaveEZSetBeanRes;
import com.hikvision.ivms87a0.mvp.BasePresenter;
import com.hikvision.ivms87a0.mvp.BaseView;

public class EZFlowSetContract {
    interface View extends BaseView {

        void getEZFlowSetSuccess(GetEZSetBeanRes getEZSetBeanRes);

        void getEZFlowSetFail(String msg);

        void saveEZFlowSetSuccess(SaveEZSetBeanRes saveEZSetBeanRes);

        void saveEZFlowSetFail(String msg);
    }

    interface Presenter extends BasePresenter<View> {
        void getEZFlowSet(GetEZSetBeanReq getEZSetBeanReq);

        void saveEZFlowSet(SaveEZSetBeanReq saveEZSetBeanReq);
    }
}
