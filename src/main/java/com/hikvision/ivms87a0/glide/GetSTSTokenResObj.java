package com.hikvision.ivms87a0.glide;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

/**
 * Reply of getSTSToken: the credentials sit beside code and message, and expireTime is the epoch
 * milliseconds until which they are valid.
 */
public class GetSTSTokenResObj extends BaseHttpBean {

    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;
    private long expireTime;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public void setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        this.accessKeySecret = accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public void setSecurityToken(String securityToken) {
        this.securityToken = securityToken;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }
}
