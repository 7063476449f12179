/*
 * Request body for the process history. commentType holds the source type from the activity and
 * recordId holds the record id, and toParams is inherited from BaseHttpBean.
 */
package com.hikvision.ivms87a0.function.historykaopin.kaopinprocess;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

public class KaopinprocessReq extends BaseHttpBean {
    private int commentType;
    private String recordId;

    public int getCommentType() {
        return commentType;
    }

    public void setCommentType(int commentType) {
        this.commentType = commentType;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }
}
