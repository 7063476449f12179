/*
 * Request bean for submitting a plan-based evaluation: its name, source type, reform flag, user
 * ids, per-item detail as ParentItem entries, total and valid scores, record status, job id and
 * free-text comments. It is plain data with getters and setters and no checks or derived values.
 */
package com.hikvision.ivms87a0.function.xundiankaopin.plankaopin;

import com.hikvision.ivms87a0.function.xundiankaopin.kaopinitem.ParentItem;
import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

import java.util.List;

public class PlanKaopinReq extends BaseHttpBean {

    private String commentName;
    private String sourceType;
    private boolean isReform;
    /**
     * The setters store lists as given, not copies, so later changes by the caller show up in this
     * request.
     */
    private List<String> userIds;
    private List<ParentItem> commentDetailInfoStr;
    /**
     * The scores are plain ints set by the caller; nothing here relates totalScore to
     * totalValidScore or to the detail items.
     */
    private int totalScore;
    private int totalValidScore;
    private String recordStatus;
    private String commentJobId;

    private String comments;

    public String getCommentName() {
        return commentName;
    }

    public void setCommentName(String commentName) {
        this.commentName = commentName;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    /**
     * Accessors are named getIsReform and setIsReform even though the field is isReform, and they
     * read and write that field directly.
     */
    public boolean getIsReform() {
        return isReform;
    }

    public void setIsReform(boolean reform) {
        isReform = reform;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    public int getTotalValidScore() {
        return totalValidScore;
    }

    public void setTotalValidScore(int totalValidScore) {
        this.totalValidScore = totalValidScore;
    }

    public List<String> getUserIds() {
        return userIds;
    }

    public void setUserIds(List<String> userIds) {
        this.userIds = userIds;
    }

    public List<ParentItem> getCommentDetailInfoStr() {
        return commentDetailInfoStr;
    }

    public void setCommentDetailInfoStr(List<ParentItem> commentDetailInfoStr) {
        this.commentDetailInfoStr = commentDetailInfoStr;
    }

    public String getRecordStatus() {
        return recordStatus;
    }

    public void setRecordStatus(String recordStatus) {
        this.recordStatus = recordStatus;
    }

    public String getCommentJobId() {
        return commentJobId;
    }

    public void setCommentJobId(String commentJobId) {
        this.commentJobId = commentJobId;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }
}
