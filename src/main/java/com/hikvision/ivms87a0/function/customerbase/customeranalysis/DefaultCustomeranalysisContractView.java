/*
 * Implements the analysis view with no behaviour: getContext returns null and both result
 * callbacks ignore their argument, so calls made on it have no effect.
 */
package com.hikvision.ivms87a0.function.customerbase.customeranalysis;

import android.content.Context;

import com.hikvision.ivms87a0.function.customerbase.bean.FetchFaceResObj;

public class DefaultCustomeranalysisContractView implements CustomeranalysisContract.View {
    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void fetchFaceDataSuccess(FetchFaceResObj fetchFaceResObj) {

    }

    @Override
    public void fetchFaceDataError(String desc) {

    }
}
