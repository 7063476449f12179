/*
 * Request body for the user relation info call, carrying only userId.
 */
package com.hikvision.ivms87a0.function.mine.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

public class UserRelInfoReqObj extends BaseHttpBean {
    public String userId;
}
