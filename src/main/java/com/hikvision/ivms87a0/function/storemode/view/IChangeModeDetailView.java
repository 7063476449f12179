/*
 * Callbacks that report whether a change of mode details succeeded or failed.
 */
package com.hikvision.ivms87a0.function.storemode.view;

public interface IChangeModeDetailView {
    void onChangeModeDetailSuccess();

    void onChangeModeDetailFail(String errorCode, String errorMsg, String page);
}
