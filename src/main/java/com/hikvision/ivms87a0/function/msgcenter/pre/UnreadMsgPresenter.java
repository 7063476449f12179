package com.hikvision.ivms87a0.function.msgcenter.pre;

import com.hikvision.ivms87a0.base.GenericPresenter;
import com.hikvision.ivms87a0.function.msgcenter.bean.UnreadMsgCount;
import com.hikvision.ivms87a0.function.msgcenter.biz.IOnGetUnreadMsgCountListener;
import com.hikvision.ivms87a0.function.msgcenter.biz.IUnReadMessageBiz;
import com.hikvision.ivms87a0.function.msgcenter.biz.MessageBiz;
import com.hikvision.ivms87a0.function.msgcenter.view.IUnreadMsgView;

/**
 * The view, handler and lock come from GenericPresenter. Results are posted and dropped once view
 * is null.
 */
public class UnreadMsgPresenter extends GenericPresenter<IUnreadMsgView> {
    private IUnReadMessageBiz iMessageBiz;

    public UnreadMsgPresenter(IUnreadMsgView iUnreadMsgView) {
        super(iUnreadMsgView);
    }

    /**
     * getUnreadMsgCount needs this to have run first, or iMessageBiz is null.
     */
    @Override
    public void initBiz() {
        iMessageBiz = new MessageBiz();
    }

    public void getUnreadMsgCount(String sessionId) {
        iMessageBiz.getUnreadMessageCount(sessionId, new IOnGetUnreadMsgCountListener() {
            @Override
            public void onSuccess(final UnreadMsgCount unreadMsgCount) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Guarding on view lets a count that arrives after the view is gone be
                        // ignored.
                        synchronized (lock) {
                            if (null != view) {
                                view.onGetUnreadMsgCount(unreadMsgCount);
                            }
                        }
                    }
                });
            }

            // The three failure strings are passed to the view unchanged.
            @Override
            public void onFail(final String code, final String msg, final String detail) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (lock) {
                            if (null != view) {
                                view.onGetUnreadMsgCountFail(code, msg, detail);
                            }
                        }
                    }
                });
            }
        });
    }
}
