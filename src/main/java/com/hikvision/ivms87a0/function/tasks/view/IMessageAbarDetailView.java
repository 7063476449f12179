/*
 * Callbacks MessageAbarDetailPre invokes after posting through its handler: the response on
 * success, the BaseFailObj on failure.
 */
package com.hikvision.ivms87a0.function.tasks.view;

import com.hikvision.ivms87a0.function.tasks.bean.MessageAbarDetailRes;
import com.hikvision.ivms87a0.http.bean.BaseFailObj;

/**信息中心获取整改详情
 *  获取整改详情
 */
public interface IMessageAbarDetailView {
    void onGetMessageAbarDetailSuccess(MessageAbarDetailRes res);
    void onGetMessageAbarDetailFail(BaseFailObj baseFailObj);
}
