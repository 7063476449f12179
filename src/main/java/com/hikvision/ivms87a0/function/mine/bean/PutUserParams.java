package com.hikvision.ivms87a0.function.mine.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

/**
 * Request of putUserInfo: the whole editable profile of the logged-in user. gender is "1" for
 * male and "2" for female.
 */
public class PutUserParams extends BaseHttpBean {

    private String sessionId;
    private String name;
    private String gender;
    private String phoneNumber;
    private String email;

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
