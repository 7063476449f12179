/*
 * Implements every crowd-status view callback as a no-op and returns a null context, so any result
 * or error routed to this object has no effect.
 */
package com.hikvision.ivms87a0.function.customercrowd.crowdstatus;

import android.content.Context;

import com.hikvision.ivms87a0.function.customercrowd.bean.CrowdAllRes;
import com.hikvision.ivms87a0.function.customercrowd.bean.CrowdOtherRes;
import com.hikvision.ivms87a0.function.customercrowd.bean.FetchHourCountRes;
import com.hikvision.ivms87a0.function.customercrowd.bean.FetchRemainTimeCountRes;

public class DefaultCrowdStatusContractView implements CrowdStatusContract.View {
    /**
     * Any caller that uses this context must handle null.
     */
    @Override
    public Context getContext() {
        return null;
    }

    /**
     * Results delivered here are discarded, as are the errors in the methods below.
     */
    @Override
    public void fetchFaceDataSuccess(CrowdAllRes crowdResidence) {

    }

    @Override
    public void fetchFaceDataError(String error) {

    }

    @Override
    public void fetchOherSuccess(CrowdOtherRes crowdOtherRes) {

    }

    @Override
    public void fetchOtherError(String error) {

    }

    @Override
    public void fetchHourCountSuccess(FetchHourCountRes fetchHourCountRes) {

    }

    @Override
    public void fetchHourCountError(String error) {

    }

    @Override
    public void fetchRemainTimeCountSuccess(FetchRemainTimeCountRes fetchRemainTimeCountRes) {

    }

    @Override
    public void fetchRemainTimeCountError(String error) {

    }
}
