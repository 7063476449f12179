/*
 * Receives a page of collected camera resources, which may be null, or a failure object.
 */
package com.hikvision.ivms87a0.function.videopatrol.realplay.biz;

import com.hikvision.ivms87a0.function.videopatrol.realplay.bean.ObjResource;
import com.hikvision.ivms87a0.http.bean.BaseFailObj;

import java.util.List;

public interface IOnGetCollectCameraLsn {
    void onSuccess(List<ObjResource> objResources);

    void onFail(BaseFailObj failObj);
}
