/*
 * Playback query callback giving cloud record files, or an error code and message.
 */
package com.valtadex.ezplayerlib.callback;

import com.videogo.openapi.bean.EZCloudRecordFile;

import java.util.List;

public interface OnGetPlayCloudBackLocalLsn {

    void onSuccess(List<EZCloudRecordFile> cloudRecordFiles);

    void onError(int code, String msg);
}
