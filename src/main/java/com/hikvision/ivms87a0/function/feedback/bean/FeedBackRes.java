/*
 * Response for a feedback submission, whose validation is just the inherited code check;
 * FeedBackBiz treats a null result as success.
 */
package com.hikvision.ivms87a0.function.feedback.bean;

import com.hikvision.ivms87a0.http.response.GenericResponse;
import com.hikvision.ivms87a0.http.response.IResponseValidatable;

/**
 * 包名：     com.hikvision.ivms87a0.function.feedback.bean
 * 类描述：   反馈返回封装类
 */
public class FeedBackRes extends GenericResponse{

    @Override
    public IResponseValidatable.ValidateResult validate() {
        return checkCode();
    }
}
