/*
 * Validates a task-result submission response by returning the parent's checkCode() result, with
 * no payload check.
 */
package com.hikvision.ivms87a0.function.tasks.bean;

import com.hikvision.ivms87a0.http.response.GenericResponse;
import com.hikvision.ivms87a0.http.response.IResponseValidatable;

/**
 * @Description: Abar任务结果结果
 */

public class AbarResultRes extends GenericResponse {

    @Override
    public IResponseValidatable.ValidateResult validate() {
        return checkCode();
    }
}
