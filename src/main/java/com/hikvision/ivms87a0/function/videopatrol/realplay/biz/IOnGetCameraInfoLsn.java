/*
 * Callback that receives an EZCameraInfo once camera information is available.
 */
package com.hikvision.ivms87a0.function.videopatrol.realplay.biz;

import com.videogo.openapi.bean.EZCameraInfo;

public interface IOnGetCameraInfoLsn {
    public void onGetCameraInfo(EZCameraInfo info);
}
