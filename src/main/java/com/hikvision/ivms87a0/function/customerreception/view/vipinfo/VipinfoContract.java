/*
 * Pairs the view and presenter interfaces for editing a VIP's info: the presenter takes an
 * EditInfoReq through editInfo or makerCustomer and reports back through the view's
 * editInfoSuccess or editInfoFail.
 */
package com.hikvision.ivms87a0.function.customerreception.view.vipinfo;

import com.hikvision.ivms87a0.function.customerreception.bean.EditInfoReq;
import com.hikvision.ivms87a0.function.customerreception.bean.EditInfoRes;
import com.hikvision.ivms87a0.mvp.BasePresenter;
import com.hikvision.ivms87a0.mvp.BaseView;

public class VipinfoContract {

     interface View extends BaseView {
        void editInfoSuccess(EditInfoRes editInfoRes);
        void editInfoFail(String msg);
    }

     interface Presenter extends BasePresenter<VipinfoContract.View> {
        void editInfo(EditInfoReq editInfoReq);
        void makerCustomer(EditInfoReq editInfoReq);
    }
}
