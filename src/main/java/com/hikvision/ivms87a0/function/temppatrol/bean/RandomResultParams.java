/*
 * Request bean for submitting a temporary or offline patrol result: store, resource, an int score,
 * an assessment text, the offLine flag and a picData string, all set through setters with no
 * getters.
 */
package com.hikvision.ivms87a0.function.temppatrol.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

/**
 * 提交临时巡查/离线巡查结果，图片以文件上传
 */
public class RandomResultParams extends BaseHttpBean {
    private String sessionId;
    private String storeId;
    private String resourceId;
    private int score;
    private String assessment;
    /**
     * 1 离线巡查
     */
    private int offLine;
    private String picData;

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setAssessment(String assessment) {
        this.assessment = assessment;
    }

    /**
     * Pass 1 for an offline patrol; the field stays 0 unless set.
     */
    public void setOffLine(int offLine) {
        this.offLine = offLine;
    }

    public void setPicData(String picData) {
        this.picData = picData;
    }
}
