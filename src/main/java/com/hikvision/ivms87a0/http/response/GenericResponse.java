/*
 * Response bean whose payload is a BaseData of rows, with checks that turn a bad code or missing
 * data into a ValidateResult; null means the check passed.
 */
package com.hikvision.ivms87a0.http.response;

import com.hikvision.ivms87a0.http.bean.BaseData;
import com.hikvision.ivms87a0.http.bean.BaseHttpBean;
import com.hikvision.ivms87a0.http.bean.BaseRow;
import com.hikvision.ivms87a0.util.StringSubUtil;
import com.hikvision.ivms87a0.util.StringUtil;

public class GenericResponse<DATA extends BaseData<ROW>, ROW extends BaseRow>
        extends BaseHttpBean implements IResponseValidatable {
    protected DATA data;

    public DATA getData() {
        return data;
    }

    public void setData(DATA data) {
        this.data = data;
    }

    @Override
    public ValidateResult validate() {
        return checkCode();
    }

    @Override
    protected ValidateResult checkCode() {
        ValidateResult validateResult;
        // Any code other than "200", including null, counts as an error; the error code is taken
        // from the code by StringSubUtil.getLast2P, or "-1" when that yields null.
        if (!"200".equals(getCode())) {
            String errCode = StringSubUtil.getLast2P(code);
            if (errCode == null) errCode = "-1";
            String errMsg = StringUtil.getTrustString(getMessage());
            validateResult = new ValidateResult(errCode, errMsg);
        } else {
            validateResult = null;
        }
        return validateResult;
    }

    protected ValidateResult checkData() {
        return data == null ? new ValidateResult("0003", "服务端未返回数据") : null;
    }

    /**
     * Assumes data is non-null, so checkData should be run first.
     */
    protected ValidateResult checkRow() {
        return data.getRows() == null ? new ValidateResult("0003", "服务端未返回数据") : null;
    }

}
