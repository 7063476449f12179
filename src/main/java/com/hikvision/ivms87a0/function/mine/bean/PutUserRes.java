/*
 * Response for the update-user request; validate returns the inherited checkCode result, and
 * callers treat non-null as failure.
 */
package com.hikvision.ivms87a0.function.mine.bean;

import com.hikvision.ivms87a0.http.response.GenericResponse;
import com.hikvision.ivms87a0.http.response.IResponseValidatable;

/**
 * 用户服务-更新用户数据返回
 */

public class PutUserRes extends GenericResponse {

    @Override
    public IResponseValidatable.ValidateResult validate() {
        return checkCode();
    }
}
