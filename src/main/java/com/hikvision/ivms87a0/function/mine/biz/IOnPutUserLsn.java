/*
 * Listener for profile updates; success carries no data, failure a BaseFailObj.
 */
package com.hikvision.ivms87a0.function.mine.biz;

import com.hikvision.ivms87a0.http.bean.BaseFailObj;

/**
 * 修改用户资料回调
 */
public interface IOnPutUserLsn {
    void onSuccess();

    void onFail(BaseFailObj baseFailObj);
}
