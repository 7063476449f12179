/*
 * Request parameters for submitting a task result, filled through setters. They hold session,
 * store and record ids, the source, operation and result types, a comment id, an improvement
 * message, and two picture lists. Neither this class nor its nested Pic implements Parcelable.
 */
package com.hikvision.ivms87a0.function.tasks.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

import java.util.List;

/**
 * @Description: 任务结果参数
 */

public class AbarResultParams extends BaseHttpBean {

    /**
     * Role codes kept as the strings "0" and "1"; nothing in this class reads them or checks any
     * field against them.
     */
    public static final String TASK_ROLE_PATROLLER = "0";
    public static final String TASK_ROLE_MANAGER = "1";
    private String sessionId;
    private String storeId;
    private String fuckingId;
    private String sourceType;
    private String taskOperateType;
    private String resultType;
    private String commentId;

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    /**
     * Declared after its accessors; Java field order has no effect on access, so getRecordId and
     * setRecordId above work on this field.
     */
    private String recordId;
    private String impMessage;
    /**
     * pics holds Pic entries with a uuid, URLs and a resource id; picsArr holds UnChangedPic, a
     * separate type, so the two lists cannot be swapped.
     */
    private List<Pic> pics;


    private List<UnChangedPic> picsArr;

    public List<UnChangedPic> getPicsArr() {
        return picsArr;
    }

    public void setPicsArr(List<UnChangedPic> picsArr) {
        this.picsArr = picsArr;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getFuckingId() {
        return fuckingId;
    }

    public void setFuckingId(String fuckingId) {
        this.fuckingId = fuckingId;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getTaskOperateType() {
        return taskOperateType;
    }

    public void setTaskOperateType(String taskOperateType) {
        this.taskOperateType = taskOperateType;
    }

    public String getResultType() {
        return resultType;
    }

    public void setResultType(String resultType) {
        this.resultType = resultType;
    }

    public String getImpMessage() {
        return impMessage;
    }

    public void setImpMessage(String impMessage) {
        this.impMessage = impMessage;
    }

    public List<Pic> getPics() {
        return pics;
    }

    public void setPics(List<Pic> pics) {
        this.pics = pics;
    }

    /**
     * One picture reference inside a result submission; it has accessors only, and every field
     * starts as null.
     */
    public static class Pic {

        private String uuId;
        private String urlBig;
        private String urlSmall;
        private String resourceId;

        public String getUuId() {
            return uuId;
        }

        public void setUuId(String uuId) {
            this.uuId = uuId;
        }

        public String getUrlBig() {
            return urlBig;
        }

        public void setUrlBig(String urlBig) {
            this.urlBig = urlBig;
        }

        public String getUrlSmall() {
            return urlSmall;
        }

        public void setUrlSmall(String urlSmall) {
            this.urlSmall = urlSmall;
        }

        public String getResourceId() {
            return resourceId;
        }

        public void setResourceId(String resourceId) {
            this.resourceId = resourceId;
        }
    }
}
