/*
 * Callback for saving edited profile info: success, or failure with its details.
 */
package com.hikvision.ivms87a0.function.mine.view;

import com.hikvision.ivms87a0.http.bean.BaseFailObj;

/**
 * 类描述：修改个人信息回调
 */
public interface IPutUserView {
    void onPutUserSuccess();
    void onPutUserFail(BaseFailObj baseFailObj);
}
