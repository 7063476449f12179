/*
 * Receives the result of a collect request: the same resource on success, or failure details.
 */
package com.hikvision.ivms87a0.function.videopatrol.realplay.biz;

import com.hikvision.ivms87a0.function.videopatrol.realplay.bean.ObjResource;
import com.hikvision.ivms87a0.http.bean.BaseFailObj;

public interface IOnCollectCameraLsn {
    void onSuccess(ObjResource objResource);

    void onFail(BaseFailObj failObj);
}
