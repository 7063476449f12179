package com.hikvision.ivms87a0.function.msgcenter.pre;

import com.hikvision.ivms87a0.base.BaseAbstractPresenter;
import com.hikvision.ivms87a0.function.msgcenter.bean.MessageRes;
import com.hikvision.ivms87a0.function.msgcenter.bean.SystemResObj;
import com.hikvision.ivms87a0.function.msgcenter.biz.IMessageBiz;
import com.hikvision.ivms87a0.function.msgcenter.biz.IOnGetMessageLsn;
import com.hikvision.ivms87a0.function.msgcenter.biz.MessageBiz;
import com.hikvision.ivms87a0.function.msgcenter.view.IMessageView;
import com.hikvision.ivms87a0.http.bean.BaseFailObj;

/**
 * Presenter for message lists. Every result reaches the view only inside a Runnable posted to the
 * inherited handler, under the inherited lock, and only while view is non-null.
 */
public class MessagePre extends BaseAbstractPresenter {

    private IMessageView view;
    private IMessageBiz biz;

    public MessagePre(IMessageView view) {
        this.view = view;
        biz = new MessageBiz();
    }

    public void getMessageList(String sessionId, String type, int pageNo, int pageSize) {
        biz.getMessageList(sessionId, type, pageNo, pageSize, new IOnGetMessageLsn() {
            @Override
            public void onSuccess(final MessageRes res) {
                // The view is never called straight from the biz callback; the post runs it on the
                // handler's thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (lock) {
                            // After destroy() clears view, a result that arrives late is dropped.
                            if (null != view) {
                                view.onGetMessageSuccess(res);
                            }
                        }
                    }
                });
            }

            // One listener type serves both list kinds, so the system-list overload is left empty
            // here.
            @Override
            public void onSuccess(SystemResObj res) {

            }

            @Override
            public void onFail(final BaseFailObj baseFailObj) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (lock) {
                            if (null != view) {
                                view.onGetMessageFail(baseFailObj);
                            }
                        }
                    }
                });
            }
        });
    }

    public void getSystemMessageList(String sessionId, String type, int pageNo, int pageSize, long currentTime) {
        // The message-list overload of onSuccess is ignored for this request.
        biz.getSystemMessageList(sessionId, type, pageNo, pageSize, currentTime, new IOnGetMessageLsn() {
            @Override
            public void onSuccess(MessageRes res) {

            }

            @Override
            public void onSuccess(final SystemResObj res) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (lock) {
                            if (null != view) {
                                view.onGetSystemMessageSuccess(res);
                            }
                        }
                    }
                });
            }

            @Override
            public void onFail(final BaseFailObj baseFailObj) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (lock) {
                            if (null != view) {
                                // System-list failures reuse onGetMessageFail, so the view cannot
                                // tell which request failed.
                                view.onGetMessageFail(baseFailObj);
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Clearing view is what stops later posted results from reaching a closed screen.
     */
    @Override
    public synchronized void destroy() {
        view = null;
    }
}
