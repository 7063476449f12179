/*
 * Placeholder View for the simple VIP detail screen: every callback does nothing and getContext
 * returns null, so calls made through it have no effect.
 */
package com.hikvision.ivms87a0.function.customerreception.view.visitorsimple;

import android.content.Context;

import com.hikvision.ivms87a0.function.customerreception.bean.VipDetailRes;

/**
 * 贵宾简单详情
 */

public class DefaultVisitorsimpleContractView implements VisitorsimpleContract.View {
    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void getVipDetailSuccess(VipDetailRes vipDetailRes) {

    }

    @Override
    public void getVipDetailFail(String msg) {

    }
}
