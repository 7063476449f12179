/*
 * Response for the change-avatar request; validate delegates to the inherited checkCode, and
 * callers treat a non-null result as failure.
 */
package com.hikvision.ivms87a0.function.mine.bean;

import com.hikvision.ivms87a0.http.response.GenericResponse;
import com.hikvision.ivms87a0.http.response.IResponseValidatable;

/**
 * 用户服务-更换用户头像返回数据
 */

public class ChangeUserPicRes extends GenericResponse {
    @Override
    public IResponseValidatable.ValidateResult validate() {
        return checkCode();
    }
}
