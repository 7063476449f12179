/*
 * Pairs the visitor-detail view and presenter interfaces: the presenter takes a VipDetailReq
 * through getVipDetail and answers on the view through getVipDetailSuccess or getVipDetailFail.
 */
package com.hikvision.ivms87a0.function.customerreception.view.visitordetail;

import com.hikvision.ivms87a0.function.customerreception.bean.VipDetailReq;
import com.hikvision.ivms87a0.function.customerreception.bean.VipDetailRes;
import com.hikvision.ivms87a0.mvp.BasePresenter;
import com.hikvision.ivms87a0.mvp.BaseView;

public class VisitorDetailContract {

     interface View extends BaseView {
        void getVipDetailSuccess(VipDetailRes vipDetailRes);
        void getVipDetailFail(String msg);
    }

     interface Presenter extends BasePresenter<VisitorDetailContract.View> {
        void getVipDetail(VipDetailReq vipDetailReq);
    }
}
