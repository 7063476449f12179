package com.hikvision.ivms87a0.http.bean;

/**
 * A failed request as handed to the views: the error code (the last two characters of the
 * server's code, or a local one such as "0002" for no network), the message to show, and the raw
 * response or exception text.
 */
public class BaseFailObj {

    public String code;

    public String msg;

    public String description;

    public BaseFailObj(String code, String msg, String description) {
        this.code = code;
        this.msg = msg;
        this.description = description;
    }
}
