/*
 * Connects the customer-analysis view to CustomerBiz. Each face-data request builds a new
 * CustomerBiz whose callback hands the result to whatever getView() returns. getDefaultView
 * supplies a view whose callbacks do nothing.
 */
package com.hikvision.ivms87a0.function.customerbase.customeranalysis;

import com.hikvision.ivms87a0.base.BaseBiz;
import com.hikvision.ivms87a0.function.customerbase.bean.FetchFaceResObj;
import com.hikvision.ivms87a0.function.customerbase.bean.FetcjFaceReqObj;
import com.hikvision.ivms87a0.function.customerbase.biz.CustomerBiz;
import com.hikvision.ivms87a0.mvp.BasePresenterImpl;

public class CustomeranalysisPresenter extends BasePresenterImpl<CustomeranalysisContract.View> implements CustomeranalysisContract.Presenter {

    @Override
    public CustomeranalysisContract.View getDefaultView() {
        return new DefaultCustomeranalysisContractView();
    }

    @Override
    public void fetchFaceData(FetcjFaceReqObj fetcjFaceReqObj) {

        CustomerBiz customerBiz = new CustomerBiz(new BaseBiz.CallBack() {
            @Override
            public void onSuccess(Object data) {
                // The cast assumes CustomerBiz delivers a FetchFaceResObj; any other payload type
                // throws ClassCastException here.
                getView().fetchFaceDataSuccess((FetchFaceResObj) data);
            }

            @Override
            public void onError(String errorCode, String desc) {

                // The error code is dropped; only desc reaches the view.
                getView().fetchFaceDataError(desc);
            }
        });
        customerBiz.fetchFaceData(fetcjFaceReqObj);
    }
}
