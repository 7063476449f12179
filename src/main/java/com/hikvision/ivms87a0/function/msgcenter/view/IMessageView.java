/*
 * Callbacks a message screen implements to receive a loaded message list, a load failure, or a
 * system-message result.
 */
package com.hikvision.ivms87a0.function.msgcenter.view;

import com.hikvision.ivms87a0.function.msgcenter.bean.MessageRes;
import com.hikvision.ivms87a0.function.msgcenter.bean.SystemResObj;
import com.hikvision.ivms87a0.http.bean.BaseFailObj;

public interface IMessageView {
    void onGetMessageSuccess(MessageRes messageRes);

    void onGetMessageFail(BaseFailObj baseFailObj);

    void onGetSystemMessageSuccess(SystemResObj systemResObj);
}
