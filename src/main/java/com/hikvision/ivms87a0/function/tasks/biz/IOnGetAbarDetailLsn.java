/*
 * Detail callback: success gets the parsed AbarDetailResponse; failure gets a code, message and
 * raw text.
 */
package com.hikvision.ivms87a0.function.tasks.biz;

import com.hikvision.ivms87a0.function.tasks.bean.AbarDetailResponse;

public interface IOnGetAbarDetailLsn {
    public void onSuccessAbarbeitung(AbarDetailResponse mResponse);
    public void onFailAbarbeitung(String errorCode, String errorDesc,String result);
}
