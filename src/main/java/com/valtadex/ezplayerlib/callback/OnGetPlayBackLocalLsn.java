/*
 * Playback query callback giving device record files, or an error code and message.
 */
package com.valtadex.ezplayerlib.callback;

import com.videogo.openapi.bean.EZDeviceRecordFile;

import java.util.List;

public interface OnGetPlayBackLocalLsn {

    void onSuccess(List<EZDeviceRecordFile> recordFiles);

    void onError(int code, String msg);
}
