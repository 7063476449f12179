package com.hikvision.ivms87a0.function.mine.bean;

/**
 * Result of a logout handed to IOnLogoutCallback: the server's code, request id and message.
 */
public class ObjLogout {

    private String code;
    private String id;
    private String message;

    public void setCode(String code) {
        this.code = code;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
