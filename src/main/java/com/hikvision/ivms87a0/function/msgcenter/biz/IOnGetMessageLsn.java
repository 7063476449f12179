package com.hikvision.ivms87a0.function.msgcenter.biz;

import com.hikvision.ivms87a0.function.msgcenter.bean.MessageRes;
import com.hikvision.ivms87a0.function.msgcenter.bean.SystemResObj;
import com.hikvision.ivms87a0.http.bean.BaseFailObj;

/**
 * Result of a message list request: the notice list, the system list, or a failure.
 */
public interface IOnGetMessageLsn {
    void onSuccess(MessageRes res);

    void onSuccess(SystemResObj res);

    void onFail(BaseFailObj baseFailObj);
}
