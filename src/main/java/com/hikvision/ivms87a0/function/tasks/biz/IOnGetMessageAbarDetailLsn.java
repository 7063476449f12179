/*
 * Callback for detail found by message id: the validated MessageAbarDetailRes on success, a
 * BaseFailObj otherwise.
 */
package com.hikvision.ivms87a0.function.tasks.biz;

import com.hikvision.ivms87a0.function.tasks.bean.MessageAbarDetailRes;
import com.hikvision.ivms87a0.http.bean.BaseFailObj;

public interface IOnGetMessageAbarDetailLsn {
    void onSuccess(MessageAbarDetailRes messageAbarDetailRes);
    void onFail(BaseFailObj failObj);
}
