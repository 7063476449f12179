/*
 * Presenter that runs a feedback submission through FeedBackBiz and relays the result to the
 * screen. Each listener callback is posted to the inherited handler, and the view field is read
 * inside the posted Runnable, so a result arriving after destroy() is dropped instead of reaching
 * a closed screen.
 */
package com.hikvision.ivms87a0.function.feedback.pre;

import com.hikvision.ivms87a0.base.BaseAbstractPresenter;
import com.hikvision.ivms87a0.function.feedback.biz.FeedBackBiz;
import com.hikvision.ivms87a0.function.feedback.biz.IFeedBackBiz;
import com.hikvision.ivms87a0.function.feedback.biz.IOnFeedbackCommitLsn;
import com.hikvision.ivms87a0.function.feedback.view.IFeedBackCommitView;
import com.hikvision.ivms87a0.http.bean.BaseFailObj;

/**
 * 包名：     com.hikvision.ivms87a0.function.feedback.pre
 */
public class FeedBackPre extends BaseAbstractPresenter{
    private IFeedBackBiz biz;
    private IFeedBackCommitView view;
    public FeedBackPre(IFeedBackCommitView feedBackCommitView){
        this.view = feedBackCommitView;
        biz = new FeedBackBiz();
    }

    /**
     * Returns at once; the outcome arrives later through one of the view's callbacks, unless
     * destroy() has cleared the view by then.
     */
    public void commitFeedBack(String sessionId,String title,String partnerId,String content){
        biz.commitFeedback(sessionId, title, partnerId, content, new IOnFeedbackCommitLsn() {
            @Override
            public void onSuccess() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if(view!=null){
                            view.onCommitSuccess();
                        }
                    }
                });
            }

            @Override
            public void onFail(final BaseFailObj baseFailObj) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if(view!=null){
                            view.onCommitFail(baseFailObj);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void destroy() {
        // Call from the screen's onDestroy; later callbacks see null and do nothing.
        view = null;
    }
}
