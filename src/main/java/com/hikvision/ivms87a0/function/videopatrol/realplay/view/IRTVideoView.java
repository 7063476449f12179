/*
 * Receives the outcomes RTVideoPre posts through its Handler: a resource page, a collect or
 * uncollect result and the collected camera list, each with a failure counterpart; resetResError
 * gets only message text.
 */
package com.hikvision.ivms87a0.function.videopatrol.realplay.view;

import com.hikvision.ivms87a0.function.videopatrol.realplay.bean.ObjResource;
import com.hikvision.ivms87a0.http.bean.BaseFailObj;

import java.util.List;

public interface IRTVideoView {

    void resetRes(List<ObjResource> lists);

    void resetResError(String msg);

    /**
     * 收藏/移除收藏摄像头 成功回调
     * @param objResource
     */
    void onCollectCameraSuccess(ObjResource objResource);

    /**
     * 收藏/移除收藏摄像头 失败回调
     * @param baseFailObj
     */
    void onCollectCameraFail(BaseFailObj baseFailObj);


    void onGetColletedCameras(List<ObjResource> objResources);

    void getCollectCamerasFail(BaseFailObj obj);

}
