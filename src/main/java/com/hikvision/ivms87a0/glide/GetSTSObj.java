/*
 * Plain holder of the three credential strings with getters and setters. Unlike GetSTSTokenResObj,
 * it carries no expiry time or reply code, so holding one says nothing about whether the
 * credentials are still valid.
 */
package com.hikvision.ivms87a0.glide;

/**
 * Temporary credentials for the picture storage: access key id, secret and security token.
 */
public class GetSTSObj {

    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;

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
}
