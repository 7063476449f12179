/*
 * Callback for an avatar update: success with the new picture URL, or failure details.
 */
package com.hikvision.ivms87a0.function.mine.view;

import com.hikvision.ivms87a0.http.bean.BaseFailObj;

/**
 * 类描述：更新头像 回调
 */
public interface IChangeUserPicView {
    void onChangeSuccess(String url);
    void onChangeFail(BaseFailObj baseFailObj);
}
