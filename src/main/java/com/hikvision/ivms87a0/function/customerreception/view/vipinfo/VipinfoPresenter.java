/*
 * Sends VIP-info edit requests through EditInfoBiz and passes the outcome to the attached view.
 * editInfo and makerCustomer each build a fresh EditInfoBiz with their own callback and differ
 * only in which EditInfoBiz method they call. Both map success and failure onto the same two view
 * methods, so the view cannot tell which request finished.
 */
package com.hikvision.ivms87a0.function.customerreception.view.vipinfo;

import com.hikvision.ivms87a0.base.BaseBiz;
import com.hikvision.ivms87a0.function.customerreception.bean.EditInfoReq;
import com.hikvision.ivms87a0.function.customerreception.bean.EditInfoRes;
import com.hikvision.ivms87a0.function.customerreception.biz.EditInfoBiz;
import com.hikvision.ivms87a0.mvp.BasePresenterImpl;

public class VipinfoPresenter extends BasePresenterImpl<VipinfoContract.View> implements VipinfoContract.Presenter {
    @Override
    public VipinfoContract.View getDefaultView() {
        return new DefaultVipinfoContractView();
    }

    @Override
    public void editInfo(EditInfoReq editInfoReq) {
        EditInfoBiz editInfoBiz = new EditInfoBiz(new BaseBiz.CallBack() {
            @Override
            public void onSuccess(Object result) {
                // A result that is not an EditInfoRes, including null, is dropped, and the view
                // hears nothing for that request.
                if (result instanceof EditInfoRes) {
                    getView().editInfoSuccess((EditInfoRes) result);
                }
            }

            @Override
            public void onError(String code, String msg) {
                // Only the message reaches the view; the error code is discarded.
                getView().editInfoFail(msg);
            }
        });
        editInfoBiz.editInfo(editInfoReq);
    }

    @Override
    public void makerCustomer(EditInfoReq editInfoReq) {
        EditInfoBiz editInfoBiz = new EditInfoBiz(new BaseBiz.CallBack() {
            @Override
            public void onSuccess(Object result) {
                if (result instanceof EditInfoRes) {
                    getView().editInfoSuccess((EditInfoRes) result);
                }
            }

            @Override
            public void onError(String code, String msg) {
                getView().editInfoFail(msg);
            }
        });
        editInfoBiz.markCustomer(editInfoReq);
    }
}
