/*
 * Reports a result as a list of resources, or an error code and message.
 */
package com.hikvision.ivms87a0.function.videopatrol.realplay.biz;

import com.hikvision.ivms87a0.function.videopatrol.realplay.bean.ObjResource;

import java.util.List;

public interface IOnSelectLsn {
    void onSuccess(List<ObjResource> resList);

    void onFail(String errorCode,String msg);
}
