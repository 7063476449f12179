/*
 * Presenter for the simple VIP detail screen: getVipDetail sends the request through a new
 * VisitorDetailBiz and passes success or failure on to the attached View. getDefaultView supplies
 * a View whose callbacks do nothing.
 */
package com.hikvision.ivms87a0.function.customerreception.view.visitorsimple;

import com.hikvision.ivms87a0.base.BaseBiz;
import com.hikvision.ivms87a0.function.customerreception.bean.VipDetailReq;
import com.hikvision.ivms87a0.function.customerreception.bean.VipDetailRes;
import com.hikvision.ivms87a0.function.customerreception.biz.VisitorDetailBiz;
import com.hikvision.ivms87a0.mvp.BasePresenterImpl;

public class VisitorsimplePresenter extends BasePresenterImpl<VisitorsimpleContract.View>
        implements VisitorsimpleContract.Presenter {
    @Override
    public VisitorsimpleContract.View getDefaultView() {
        return new DefaultVisitorsimpleContractView();
    }

    @Override
    public void getVipDetail(VipDetailReq vipDetailReq) {
        VisitorDetailBiz visitorDetailBiz = new VisitorDetailBiz(new BaseBiz.CallBack() {
            @Override
            public void onSuccess(Object obj) {
                // Only a VipDetailRes reaches the View; any other result is dropped without
                // notice.
                if (obj instanceof VipDetailRes)
                    getView().getVipDetailSuccess((VipDetailRes) obj);
            }

            @Override
            public void onError(String code, String error) {
                // The error code is discarded, and only the message is passed on.
                getView().getVipDetailFail(error);
            }
        });
        visitorDetailBiz.getCustomerDetail(vipDetailReq);

    }
}
