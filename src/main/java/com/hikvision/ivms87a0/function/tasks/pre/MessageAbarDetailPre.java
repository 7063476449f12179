/*
 * Presenter that fetches an Abar detail looked up by message ID, through
 * AbarBiz.getAbarDetailByMessageId, and forwards it to an IMessageAbarDetailView. On success it
 * delivers the MessageAbarDetailRes, and on failure the BaseFailObj, both unchanged. Each result
 * is first posted through the inherited handler, and only then is the view called. destroy drops
 * the view, and both posted runnables check it for null, so a reply that lands after destroy is
 * discarded.
 */
package com.hikvision.ivms87a0.function.tasks.pre;

import com.hikvision.ivms87a0.base.BaseAbstractPresenter;
import com.hikvision.ivms87a0.function.tasks.bean.MessageAbarDetailRes;
import com.hikvision.ivms87a0.function.tasks.biz.AbarBiz;
import com.hikvision.ivms87a0.function.tasks.biz.IOnGetMessageAbarDetailLsn;
import com.hikvision.ivms87a0.function.tasks.biz.ITaskBiz;
import com.hikvision.ivms87a0.function.tasks.view.IMessageAbarDetailView;
import com.hikvision.ivms87a0.http.bean.BaseFailObj;

/**
 * 获取 message 里整改详情
 */
public class MessageAbarDetailPre extends BaseAbstractPresenter {

    private IMessageAbarDetailView view;
    private ITaskBiz biz;

    public MessageAbarDetailPre(IMessageAbarDetailView view) {
        this.view = view;
        this.biz = new AbarBiz();
    }

    @Override
    public void destroy() {
        view = null;
    }

    /**
     * No argument is validated here. All four are passed straight to the biz in this order, and
     * the reply comes back through the listener below.
     */
    public void getMessageAbarDetail(String sessionId,
                                     String commentId, String taskType, String impMessageId) {
        biz.getAbarDetailByMessageId(sessionId,
                commentId, taskType, impMessageId,
                new IOnGetMessageAbarDetailLsn() {
                    @Override
                    public void onSuccess(final MessageAbarDetailRes res) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (view != null) {
                                    view.onGetMessageAbarDetailSuccess(res);
                                }
                            }
                        });
                    }

                    @Override
                    public void onFail(final BaseFailObj baseFailObj) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (view != null) {
                                    view.onGetMessageAbarDetailFail(baseFailObj);
                                }
                            }
                        });
                    }
                });
    }
}
