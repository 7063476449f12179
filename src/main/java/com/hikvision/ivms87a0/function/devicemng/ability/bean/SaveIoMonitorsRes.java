/*
 * Reply whose validation is only the inherited response-code check.
 */
package com.hikvision.ivms87a0.function.devicemng.ability.bean;

import com.hikvision.ivms87a0.http.response.GenericResponse;
import com.hikvision.ivms87a0.http.response.IResponseValidatable;

public class SaveIoMonitorsRes extends GenericResponse {


    @Override
    public IResponseValidatable.ValidateResult validate() {
        // Returns checkCode's result unchanged.
        return checkCode();
    }
}
