/*
 * Contract for submitting one feedback entry, with the result reported through the given listener.
 */
package com.hikvision.ivms87a0.function.feedback.biz;

/**
 * 包名：     com.hikvision.ivms87a0.function.feedback.biz
 * 类描述：   提交反馈的接口
 */
public interface IFeedBackBiz {

    void commitFeedback(String sessionId, String title, String partnerId, String content, IOnFeedbackCommitLsn iOnFeedbackCommitLsn);
}
