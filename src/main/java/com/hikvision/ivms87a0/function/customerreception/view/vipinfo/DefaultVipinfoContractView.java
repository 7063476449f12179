/*
 * No-op view for the vip-info contract: both edit callbacks ignore their argument and getContext
 * returns null, so VipinfoPresenter's getDefaultView has a placeholder to return.
 */
package com.hikvision.ivms87a0.function.customerreception.view.vipinfo;

import android.content.Context;

import com.hikvision.ivms87a0.function.customerreception.bean.EditInfoRes;

public class DefaultVipinfoContractView implements VipinfoContract.View {
    @Override
    public void editInfoSuccess(EditInfoRes editInfoRes) {

    }

    @Override
    public void editInfoFail(String msg) {

    }

    @Override
    public Context getContext() {
        return null;
    }
}
