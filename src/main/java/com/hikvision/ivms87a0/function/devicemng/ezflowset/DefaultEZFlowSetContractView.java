/*
 * A do-nothing EZFlowSetContract.View. Each get and save callback ignores its argument, so the
 * results are discarded.
 */
package com.hikvision.ivms87a0.function.devicemng.ezflowset;

import android.content.Context;

import com.hikvision.ivms87a0.function.devicemng.ezflowset.bean.GetEZSetBeanRes;
import com.hikvision.ivms87a0.function.devicemng.ezflowset.bean.SaveEZSetBeanRes;

public class DefaultEZFlowSetContractView implements EZFlowSetContract.View{

    /**
     * Always returns null, so any caller that uses this context must handle null.
     */
    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void getEZFlowSetSuccess(GetEZSetBeanRes getEZSetBeanRes) {

    }

    @Override
    public void getEZFlowSetFail(String errorMsg) {

    }

    @Override
    public void saveEZFlowSetSuccess(SaveEZSetBeanRes saveEZSetBeanRes) {

    }

    @Override
    public void saveEZFlowSetFail(String errorMsg) {

    }
}
