/*
 * Listener for the avatar change; UserBiz passes back the local picture path on success.
 */
package com.hikvision.ivms87a0.function.mine.biz;

import com.hikvision.ivms87a0.http.bean.BaseFailObj;

/**
 * 更换用户头像回调
 */
public interface IOnChangeUserPicLsn {

    void onSuccess(String pic);

    void onFail(BaseFailObj baseFailObj);
}
