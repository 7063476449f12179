/*
 * Declares the callbacks and the request that link the customer list screen to its presenter:
 * getCustomerList is answered through getListSuccess or getListFail.
 */
package com.hikvision.ivms87a0.function.customerreception;

import com.hikvision.ivms87a0.function.customerreception.bean.CustomerReq;
import com.hikvision.ivms87a0.function.customerreception.bean.CustomerRes;
import com.hikvision.ivms87a0.mvp.BasePresenter;
import com.hikvision.ivms87a0.mvp.BaseView;

public class CustomerReceptionContract {

    interface View extends BaseView {
        //成功获取数据
        void getListSuccess(CustomerRes customerRes);

        //获取失败
        void getListFail(String msg);


    }

    interface Presenter extends BasePresenter<View> {
        void getCustomerList(CustomerReq customerReq);

    }
}
