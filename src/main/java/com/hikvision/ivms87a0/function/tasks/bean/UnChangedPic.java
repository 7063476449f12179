/*
 * Setter-only record of a picture reused in a rectification submission, holding the resource ID
 * and name, the big and small URLs and a long capture time.
 */
package com.hikvision.ivms87a0.function.tasks.bean;

/**
 * 整改提交时沿用（未重新上传文件）的图片
 */
public class UnChangedPic {
    private String resourceId;
    private String resourceName;
    private String urlBig;
    private String urlSmall;
    private long captureTime;

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public void setUrlBig(String urlBig) {
        this.urlBig = urlBig;
    }

    public void setUrlSmall(String urlSmall) {
        this.urlSmall = urlSmall;
    }

    /**
     * captureTime stays 0 if this setter is never called.
     */
    public void setCaptureTime(long captureTime) {
        this.captureTime = captureTime;
    }
}
