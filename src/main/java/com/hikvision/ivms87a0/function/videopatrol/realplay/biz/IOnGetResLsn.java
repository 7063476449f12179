/*
 * Receives a list of video resources, or an error code, message and detail on failure.
 */
package com.hikvision.ivms87a0.function.videopatrol.realplay.biz;

import com.hikvision.ivms87a0.function.videopatrol.realplay.bean.ObjResource;

import java.util.List;

public interface IOnGetResLsn {
    void onSuccess(List<ObjResource> resList);

    void onFail(String errorCode, String msg, String detail);
}
