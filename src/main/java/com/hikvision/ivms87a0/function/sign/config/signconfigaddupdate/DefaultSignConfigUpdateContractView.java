/*
 * A View implementation whose getContext returns null, which SignConfigUpdatePresenter hands back
 * as its default view.
 */
package com.hikvision.ivms87a0.function.sign.config.signconfigaddupdate;

import android.content.Context;

/**
 * 未实现的View
 */
public class DefaultSignConfigUpdateContractView implements SignConfigUpdateContract.View {


    @Override
    public Context getContext() {
        return null;
    }
}
