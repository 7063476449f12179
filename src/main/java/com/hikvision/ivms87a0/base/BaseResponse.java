package com.hikvision.ivms87a0.base;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

/**
 * Base of the older response beans: the code, id and message of every reply (inherited from
 * BaseHttpBean, so a "402" code still raises the re-login event). Subclasses add their data and
 * call super.toString() from their own toString().
 */
public class BaseResponse extends BaseHttpBean {

    @Override
    public String toString() {
        return "code=" + code + ", id=" + id + ", message=" + message + ", ";
    }
}
