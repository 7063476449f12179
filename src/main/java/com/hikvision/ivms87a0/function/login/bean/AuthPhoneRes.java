/*
 * A response type whose validate() is just the inherited GenericResponse.checkCode().
 */
package com.hikvision.ivms87a0.function.login.bean;

import com.hikvision.ivms87a0.http.response.GenericResponse;
import com.hikvision.ivms87a0.http.response.IResponseValidatable;

public class AuthPhoneRes extends GenericResponse {
    @Override
    public IResponseValidatable.ValidateResult validate() {
        return checkCode();
    }
}
