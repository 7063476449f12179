/*
 * Callbacks for loading mode details: outdoor and indoor arrays on success, or error details on
 * failure.
 */
package com.hikvision.ivms87a0.function.storemode.view;

import com.hikvision.ivms87a0.function.storemode.bean.ObjModeConfig;

public interface IGetModeDetailView {
    void getModeDetailSuccess(ObjModeConfig[] outDoorArray, ObjModeConfig[] inDoorArray);

    void getModeDetailFail(String errorCode, String errorMsg, String page);
}
