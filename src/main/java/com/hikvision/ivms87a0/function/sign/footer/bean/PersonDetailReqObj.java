/*
 * Request bean carrying one sign-in id, on top of the shared HTTP request fields it inherits.
 */
package com.hikvision.ivms87a0.function.sign.footer.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

public class PersonDetailReqObj extends BaseHttpBean {
    private String signinId;

    public String getSigninId() {
        return signinId;
    }

    public void setSigninId(String signinId) {
        this.signinId = signinId;
    }
}
