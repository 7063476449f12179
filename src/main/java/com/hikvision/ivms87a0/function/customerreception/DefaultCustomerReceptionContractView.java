/*
 * Provides a do-nothing CustomerReceptionContract.View: list callbacks are ignored and getContext
 * returns null.
 */
package com.hikvision.ivms87a0.function.customerreception;

import android.content.Context;

import com.hikvision.ivms87a0.function.customerreception.bean.CustomerRes;

public class DefaultCustomerReceptionContractView implements CustomerReceptionContract.View {
    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void getListSuccess(CustomerRes customerRes) {

    }

    @Override
    public void getListFail(String msg) {

    }

}
