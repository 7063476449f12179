/*
 * Callbacks for loading a store's mode: the ObjMode on success, or error details on failure.
 */
package com.hikvision.ivms87a0.function.storemode.view;

import com.hikvision.ivms87a0.function.storemode.bean.ObjMode;

public abstract interface IGetStoreModeView {
    public abstract void onLoadMode(ObjMode mode);

    public abstract void onLoadModeFail(String errorCode, String errorMsg, String page);
}
