/*
 * Response wrapper that types its payload as ChartData. Its validation is only the inherited
 * response-code check.
 */
package com.hikvision.ivms87a0.function.chart.bean;

import com.hikvision.ivms87a0.http.bean.BaseRow;
import com.hikvision.ivms87a0.http.response.GenericResponse;
import com.hikvision.ivms87a0.http.response.IResponseValidatable;

public class ChartRes extends GenericResponse<ChartData, BaseRow> {

    @Override
    public IResponseValidatable.ValidateResult validate() {
        return checkCode();
    }

}
