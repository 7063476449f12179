package com.hikvision.ivms87a0.function.upodatepwd.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

/**
 * Request of changePassword: the current password and the new one, as the screen passes them.
 */
public class UpdatePwdParams extends BaseHttpBean {

    private String sessionId;
    private String oldPassword;
    private String changedPassword;

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public void setChangedPassword(String changedPassword) {
        this.changedPassword = changedPassword;
    }
}
