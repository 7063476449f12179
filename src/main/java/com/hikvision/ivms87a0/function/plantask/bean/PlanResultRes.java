/*
 * Server reply to a plan result commit. validate only returns the generic code check, and callers
 * treat a non-null result as a server-side error.
 */
package com.hikvision.ivms87a0.function.plantask.bean;

import com.hikvision.ivms87a0.http.response.GenericResponse;
import com.hikvision.ivms87a0.http.response.IResponseValidatable;

/**
 * -----------------------------------------------------------------------------
 * Description： 巡检结果提交结果
 * <p>
 */
public class PlanResultRes extends GenericResponse {
    @Override
    public IResponseValidatable.ValidateResult validate() {
        return checkCode();
    }
}
