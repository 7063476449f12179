/*
 * Forwards each view request to a new EZFlowSetBiz and routes its callback back to the attached
 * view. A result of the expected response type goes to the matching success method. A result of
 * any other type is dropped with no view call, and an error passes on only its message, discarding
 * the code.
 */
package com.hikvision.ivms87a0.function.devicemng.ezflowset;

import com.hikvision.ivms87a0.base.BaseBiz;
import com.hikvision.ivms87a0.function.devicemng.ezflowset.bean.GetEZSetBeanReq;
import com.hikvision.ivms87a0.function.devicemng.ezflowset.bean.GetEZSetBeanRes;
import com.hikvision.ivms87a0.function.devicemng.ezflowset.bean.SaveEZSetBeanReq;
import com.hikvision.ivms87a0.function.devicemng.ezflowset.bean.SaveEZSetBeanRes;
import com.hikvision.ivms87a0.function.devicemng.ezflowset.biz.EZFlowSetBiz;
import com.hikvision.ivms87a0.mvp.BasePresenterImpl;

public class EZFlowSetPresenter extends BasePresenterImpl<EZFlowSetContract.View> implements EZFlowSetContract.Presenter {
    @Override
    public EZFlowSetContract.View getDefaultView() {
        return new DefaultEZFlowSetContractView();
    }

    @Override
    public void getEZFlowSet(GetEZSetBeanReq getEZSetBeanReq) {
        // Each call builds its own biz object with its own callback, so a get and a save report to
        // their own handlers.
        EZFlowSetBiz ezFlowSetBiz = new EZFlowSetBiz(new BaseBiz.CallBack() {
            @Override
            public void onSuccess(Object res) {
                if (res instanceof GetEZSetBeanRes) {
                    getView().getEZFlowSetSuccess((GetEZSetBeanRes) res);
                }
            }

            @Override
            public void onError(String errcode, String errmsg) {
                getView().getEZFlowSetFail(errmsg);
            }
        });
        ezFlowSetBiz.getEZFlowSet(getEZSetBeanReq);
    }

    @Override
    public void saveEZFlowSet(SaveEZSetBeanReq saveEZSetBeanReq) {
        EZFlowSetBiz ezFlowSetBiz = new EZFlowSetBiz(new BaseBiz.CallBack() {
            @Override
            public void onSuccess(Object res) {
                if (res instanceof SaveEZSetBeanRes) {
                    // A save result is only forwarded, and the view decides what to do next.
                    getView().saveEZFlowSetSuccess((SaveEZSetBeanRes) res);
                }
            }

            @Override
            public void onError(String errcode, String errmsg) {
                // Only errmsg reaches the view, which shows it as a toast.
                getView().saveEZFlowSetFail(errmsg);
            }
        });
        ezFlowSetBiz.saveEZFlowSet(saveEZSetBeanReq);
    }
}
