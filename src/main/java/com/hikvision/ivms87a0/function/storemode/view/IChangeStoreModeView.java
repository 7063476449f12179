/*
 * Callbacks that report whether a store mode change succeeded or failed.
 */
package com.hikvision.ivms87a0.function.storemode.view;

public abstract interface IChangeStoreModeView {

    public abstract void onChangeStoreModeSuccess();

    public abstract void onChangeStoreModeFail(String errorCode, String errorMsg, String page);
}
