/*
 * Parses the response for viewing an abnormal result from a message; validate is meant to run
 * before Data is read. Data is a slimmer counterpart of AbarDetailResponse.Data, with the score as
 * a string, the assessment text and the before, new and score-detail lists, and it is not
 * Parcelable.
 */
package com.hikvision.ivms87a0.function.tasks.bean;

import com.hikvision.ivms87a0.http.bean.BaseData;
import com.hikvision.ivms87a0.http.bean.BaseRow;
import com.hikvision.ivms87a0.http.response.GenericResponse;
import com.hikvision.ivms87a0.http.response.IResponseValidatable;
import com.hikvision.ivms87a0.util.StringSubUtil;
import com.hikvision.ivms87a0.util.StringUtil;

import java.util.List;

/**
 * 消息中 查看异常结果的解析响应
 */

public class MessageAbarDetailRes extends GenericResponse<MessageAbarDetailRes.Data, BaseRow> {

    /**
     * Returns null when the response is usable. Any code other than "200", null included, yields
     * StringSubUtil.getLast2P of that code, or "-1" when that gives null, paired with
     * StringUtil.getTrustString of the message. Code "200" with no data yields "0003" and a fixed
     * message.
     */
    @Override
    public IResponseValidatable.ValidateResult validate() {
        IResponseValidatable.ValidateResult result = null;
        // Comparing from the literal side avoids an exception on a null code and sends it to the
        // error branch.
        if (!"200".equals(getCode())) {
            String code = StringSubUtil.getLast2P(getCode());
            if (code == null) {
                code = "-1";
            }
            String msg = StringUtil.getTrustString(getMessage());
            result = new IResponseValidatable.ValidateResult(code, msg);
        } else {
            // Only the data object is checked; null or empty lists inside it still pass.
            if (getData() == null) {
                result = new IResponseValidatable.ValidateResult("0003",
                        "\u670d\u52a1\u7aef\u672a\u8fd4\u56de\u6570\u636e");
            }
        }
        return result;
    }

    public static class Data extends BaseData<BaseRow> {
        private String score;

        private String assessments;

        private List<ImprovePic> beforeImprovePics;

        private List<ImprovePic> newImprovePics;

        private List<CommentScoreDetail> commentScoreDetail;

        public List<CommentScoreDetail> getCommentScoreDetail() {
            return commentScoreDetail;
        }

        public void setCommentScoreDetail(List<CommentScoreDetail> commentScoreDetail) {
            this.commentScoreDetail = commentScoreDetail;
        }

        public List<ImprovePic> getNewImprovePics() {
            return newImprovePics;
        }

        public void setNewImprovePics(List<ImprovePic> newImprovePics) {
            this.newImprovePics = newImprovePics;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getAssessments() {
            return assessments;
        }

        public void setAssessments(String assessments) {
            this.assessments = assessments;
        }

        public List<ImprovePic> getBeforeImprovePics() {
            return beforeImprovePics;
        }

        public void setBeforeImprovePics(List<ImprovePic> beforeImprovePics) {
            this.beforeImprovePics = beforeImprovePics;
        }
    }
}
