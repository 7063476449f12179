/*
 * Screen callbacks for a feedback submission result, called by FeedBackPre through its handler.
 */
package com.hikvision.ivms87a0.function.feedback.view;

import com.hikvision.ivms87a0.http.bean.BaseFailObj;

/**
 * 包名：     com.hikvision.ivms87a0.function.feedback.view
 * 类描述：   提交反馈界面的接口
 */
public interface IFeedBackCommitView {
    void onCommitSuccess();
    void onCommitFail(BaseFailObj baseFailObj);
}
