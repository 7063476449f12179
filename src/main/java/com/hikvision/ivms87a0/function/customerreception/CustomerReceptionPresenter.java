/*
 * Each getCustomerList call builds a new CustomerReceptionBiz and gives it a callback. On success
 * the callback casts the result to CustomerRes and passes it to getListSuccess; on error it passes
 * only the message, not the code, to getListFail. Both go through getView(), and getDefaultView
 * supplies a view whose methods do nothing.
 */
package com.hikvision.ivms87a0.function.customerreception;

import com.hikvision.ivms87a0.base.BaseBiz;
import com.hikvision.ivms87a0.function.customerreception.bean.CustomerReq;
import com.hikvision.ivms87a0.function.customerreception.bean.CustomerRes;
import com.hikvision.ivms87a0.function.customerreception.biz.CustomerReceptionBiz;
import com.hikvision.ivms87a0.mvp.BasePresenterImpl;

public class CustomerReceptionPresenter extends BasePresenterImpl<CustomerReceptionContract.View> implements CustomerReceptionContract.Presenter {

    @Override
    public CustomerReceptionContract.View getDefaultView() {
        return new DefaultCustomerReceptionContractView();
    }

    @Override
    public void getCustomerList(CustomerReq customerReq) {
        CustomerReceptionBiz customerReceptionBiz = new CustomerReceptionBiz(new BaseBiz.CallBack() {

            @Override
            public void onSuccess(Object result) {
                // The cast throws ClassCastException if the biz reports a result of any other
                // type.
                getView().getListSuccess((CustomerRes) result);
            }

            @Override
            public void onError(String code, String msg) {
                getView().getListFail(msg);

            }
        });
        customerReceptionBiz.getCustomerList(customerReq);
    }

}
