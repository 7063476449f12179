/*
 * Response for the get-user request, typed with User as data and BaseRow as rows; validate returns
 * only the inherited checkCode result.
 */
package com.hikvision.ivms87a0.function.mine.bean;

import com.hikvision.ivms87a0.http.bean.BaseRow;
import com.hikvision.ivms87a0.http.response.GenericResponse;
import com.hikvision.ivms87a0.http.response.IResponseValidatable;

/**
 * 用户服务-获取用户数据返回数据
 */

public class GetUserRes extends GenericResponse<User, BaseRow> {
    @Override
    public IResponseValidatable.ValidateResult validate() {
        return checkCode();
    }
}
