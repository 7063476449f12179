package com.hikvision.ivms87a0.function.feedback.bean;

import com.hikvision.ivms87a0.http.bean.BaseData;
import com.hikvision.ivms87a0.http.response.GenericResponse;
import com.hikvision.ivms87a0.http.response.IResponseValidatable;

/**
 * Reply of getPartnerList: data.rows holds the partners.
 */
public class PartnerRes extends GenericResponse<PartnerRes.Data, Partner> {

    public static class Data extends BaseData<Partner> {
    }

    /**
     * Accepts the reply only with code 200 and a data object that has rows.
     */
    @Override
    public IResponseValidatable.ValidateResult validate() {
        IResponseValidatable.ValidateResult result = checkCode();
        if (result == null) {
            result = checkData();
        }
        if (result == null) {
            result = checkRow();
        }
        return result;
    }
}
