/*
 * Receives a feedback submission's outcome: onSuccess alone, or onFail with code and message.
 */
package com.hikvision.ivms87a0.function.feedback.biz;

import com.hikvision.ivms87a0.http.bean.BaseFailObj;

/**
 * 包名：     com.hikvision.ivms87a0.function.feedback.biz
 */
public interface IOnFeedbackCommitLsn {
    void onSuccess();
    void onFail(BaseFailObj baseFailObj);
}
