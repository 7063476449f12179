/*
 * Pairs the presenter call that requests a record's process history with the two view callbacks,
 * one receiving the parsed response and the other an error message.
 */
package com.hikvision.ivms87a0.function.historykaopin.kaopinprocess;

import com.hikvision.ivms87a0.mvp.BasePresenter;
import com.hikvision.ivms87a0.mvp.BaseView;

/**
 * 考评处理流程
 */
public class KaopinprocessContract {

    interface Presenter extends BasePresenter<View> {
        void getCommentMessageReocrd(KaopinprocessReq kaopinprocessReq);

    }

    interface View extends BaseView {

        void getCommentMessageReocrdSuccess(KaopinprocessRes res);
        void getCommentMessageReocrdError(String msg);
    }
}
