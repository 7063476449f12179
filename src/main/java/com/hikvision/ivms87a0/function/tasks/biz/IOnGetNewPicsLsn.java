/*
 * Picture-list callback: success gets NewPicsRes.Pic items; failure gets an error code,
 * description and response text.
 */
package com.hikvision.ivms87a0.function.tasks.biz;

import com.hikvision.ivms87a0.function.tasks.bean.NewPicsRes;

import java.util.List;

public interface IOnGetNewPicsLsn {
    public void onSuccess(List<NewPicsRes.Pic> pics);
    public void onFail(String errorCode, String errorDesc, String responseString);
}
