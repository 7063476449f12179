/*
 * No-op view for the visitor-detail contract: both detail callbacks ignore their argument and
 * getContext returns null, giving a placeholder implementation of the view.
 */
package com.hikvision.ivms87a0.function.customerreception.view.visitordetail;

import android.content.Context;

import com.hikvision.ivms87a0.function.customerreception.bean.VipDetailRes;

public class DefaultVisitorDetailContractView implements VisitorDetailContract.View {
    @Override
    public void getVipDetailSuccess(VipDetailRes vipDetailRes) {

    }

    @Override
    public void getVipDetailFail(String msg) {

    }

    @Override
    public Context getContext() {
        return null;
    }
}
