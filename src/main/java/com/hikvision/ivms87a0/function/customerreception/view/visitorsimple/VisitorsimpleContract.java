/*
 * Pairs the screen's presenter and view contracts: the presenter takes a detail request, and the
 * view receives either the parsed response or an error message.
 */
package com.hikvision.ivms87a0.function.customerreception.view.visitorsimple;

import com.hikvision.ivms87a0.function.customerreception.bean.VipDetailReq;
import com.hikvision.ivms87a0.function.customerreception.bean.VipDetailRes;
import com.hikvision.ivms87a0.mvp.BasePresenter;
import com.hikvision.ivms87a0.mvp.BaseView;

public class VisitorsimpleContract {
    interface Presenter extends BasePresenter<View> {
        void getVipDetail(VipDetailReq vipDetailReq);
    }

    interface View extends BaseView {
        void getVipDetailSuccess(VipDetailRes vipDetailRes);

        void getVipDetailFail(String msg);
    }
}
