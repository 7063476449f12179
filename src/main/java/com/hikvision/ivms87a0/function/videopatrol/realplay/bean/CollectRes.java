/*
 * Response whose validation is only the inherited checkCode from GenericResponse, with no extra
 * checks on its content.
 */
package com.hikvision.ivms87a0.function.videopatrol.realplay.bean;

import com.hikvision.ivms87a0.http.response.GenericResponse;
import com.hikvision.ivms87a0.http.response.IResponseValidatable;

/**
 * @explain 监控点收藏
 */

public class CollectRes extends GenericResponse {
    @Override
    public IResponseValidatable.ValidateResult validate() {
        return checkCode();
    }
}
