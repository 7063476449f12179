/*
 * Implements the contract in two ways. It fetches every store's current mode and converts the
 * response into DeployDdefenceObj rows, and it forwards a mode change for one store to
 * ChangeModeBiz. Each outcome is passed to the view only while mView is non-null.
 */
package com.hikvision.ivms87a0.function.deployddefence;

import com.hikvision.ivms87a0.base.BaseBiz;
import com.hikvision.ivms87a0.function.deployddefence.bean.DeployDdefenceObj;
import com.hikvision.ivms87a0.function.deployddefence.bean.GetDeployDefenceReqObj;
import com.hikvision.ivms87a0.function.deployddefence.bean.GetDeployDefenceResObj;
import com.hikvision.ivms87a0.function.deployddefence.bean.SetDeployDdefenceReqObj;
import com.hikvision.ivms87a0.function.deployddefence.biz.DeployDefenceBiz;
import com.hikvision.ivms87a0.function.storemode.biz.ChangeModeBiz;
import com.hikvision.ivms87a0.function.storemode.biz.IModeBiz;
import com.hikvision.ivms87a0.mvp.BasePresenterImpl;

import java.util.ArrayList;
import java.util.List;

/** 调整部署，在线更改防区布撤防模式P层
 *
 */
public class DeployDdefencePresenter extends BasePresenterImpl<DeployDdefenceContract.View> implements DeployDdefenceContract.Presenter {

    @Override
    public void getDeployDdefence() {
        DeployDefenceBiz deployDefenceBiz = new DeployDefenceBiz(new BaseBiz.CallBack() {
            @Override
            public void onSuccess(Object result) {
                // A null response or a null data list ends here with neither view callback called,
                // so the view gets no reply in that case.
                GetDeployDefenceResObj getDeployDefenceResObj = (GetDeployDefenceResObj) result;
                if (getDeployDefenceResObj != null && getDeployDefenceResObj.getData() != null) {
                    List<DeployDdefenceObj> deployDdefenceObjs = new ArrayList<>();
                    for (GetDeployDefenceResObj.DataBean dataBean : getDeployDefenceResObj.getData()) {
                        // Only name, mode and id are copied. isCheck keeps its default of false,
                        // so a fresh fetch shows no row as checked.
                        DeployDdefenceObj deployDdefenceObj = new DeployDdefenceObj();
                        deployDdefenceObj.storeName = dataBean.getStoreName();
                        deployDdefenceObj.curMode = dataBean.getCurMode();
                        deployDdefenceObj.storeId = dataBean.getStoreId();

                        deployDdefenceObjs.add(deployDdefenceObj);
                    }

                    if (mView != null) {
                        mView.getDeployDdefenceSuccess(deployDdefenceObjs);
                    }
                }
            }

            @Override
            public void onError(String code, String msg) {
                if (mView != null) {
                    mView.getDeployDdefenceError(msg);
                }
            }
        });
        // The request object declares no fields of its own.
        deployDefenceBiz.getDeployDefence(new GetDeployDefenceReqObj());
    }

    @Override
    public void setDeployDdefence(SetDeployDdefenceReqObj setDeployDdefenceReqObj) {
        IModeBiz biz = new ChangeModeBiz();
        // Passes an empty string as the first argument and takes store id and mode from the
        // request object; a null request object throws here.
        biz.changeMode("", setDeployDdefenceReqObj.getStoreId(), setDeployDdefenceReqObj.getMode(), new IModeBiz.IOnChangeModeLsn() {
            @Override
            public void onSuccess() {
                if (mView != null) {
                    mView.setDeployDdefenceSuccess();
                }
            }

            @Override
            public void onFail(String code, String msg, String detail) {
                // Only msg reaches the view; code and detail are dropped.
                if (mView != null) {
                    mView.setDeployDdefenceError(msg);
                }
            }
        });
    }
}
