/*
 * Submits an abarbeitung result with locally stored picture files through
 * AbarBiz.commitLocalPictureAbarResult and reports success or a BaseFailObj to an IAbarResultView.
 * Replies are posted through the handler inherited from BaseAbstractPresenter, so view calls leave
 * the biz callback thread; destroy() nulls the view, and queued results then do nothing.
 */
package com.hikvision.ivms87a0.function.tasks.pre;

import com.hikvision.ivms87a0.base.BaseAbstractPresenter;
import com.hikvision.ivms87a0.function.tasks.bean.AbarResultParams;
import com.hikvision.ivms87a0.function.tasks.biz.AbarBiz;
import com.hikvision.ivms87a0.function.tasks.biz.IOnCommitAbarResultLsn;
import com.hikvision.ivms87a0.function.tasks.biz.ITaskBiz;
import com.hikvision.ivms87a0.function.tasks.view.IAbarResultView;
import com.hikvision.ivms87a0.http.bean.BaseFailObj;

import java.io.File;
import java.util.Map;

/**
 * 明目张胆、离线本地图片整改专用Presenter
 */
public class LocalPictureAbarResultPre extends BaseAbstractPresenter {

    private ITaskBiz biz;
    private IAbarResultView view;

    public LocalPictureAbarResultPre(IAbarResultView view) {
        this.view = view;
        biz = new AbarBiz();
    }


    /***
     * 明目张胆整改提交
     *
     * @param abarResultParams
     * @param fileMap
     */
    public void commitLocalPictureAbarResult(AbarResultParams abarResultParams, Map<String ,File> fileMap) {
        // fileMap goes to the biz layer as given; unlike AbarResultPre, any Map implementation is
        // accepted, not only a HashMap.
        biz.commitLocalPictureAbarResult(abarResultParams, fileMap, new IOnCommitAbarResultLsn() {
            @Override
            public void onSuccess() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (view != null) {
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
                        // view is read when run() executes, so a destroy() after the post but
                        // before execution still skips the call.
                        if (view != null) {
                            view.onCommitFail(baseFailObj);
                        }
                    }
                });
            }
        });
    }


    @Override
    public void destroy() {
        view = null;
    }
}
