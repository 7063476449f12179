/*
 * Submits an abarbeitung result through AbarBiz, either from params alone or together with a map
 * of image files, and reports success or a BaseFailObj to an IAbarResultView. Both overloads post
 * the biz reply through the handler inherited from BaseAbstractPresenter, since this class
 * declares none of its own, so view calls run on that handler's thread. destroy() nulls the view,
 * after which pending results are discarded.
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
import java.util.HashMap;

public class AbarResultPre extends BaseAbstractPresenter {

    private ITaskBiz biz;
    private IAbarResultView view;

    public AbarResultPre(IAbarResultView view) {
        this.view = view;
        biz = new AbarBiz();
    }

    /**
     * Submits without files; the success callback carries no data, so the view only learns that
     * the commit went through.
     */
    public void commitAbarResult(AbarResultParams abarResultParams) {
        biz.commitAbarResult(abarResultParams, new IOnCommitAbarResultLsn() {
            @Override
            public void onSuccess() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Checked when run() executes, not when posting, so a destroy() while the
                        // post is queued still stops the view call.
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
                        if (view != null) {
                            view.onCommitFail(baseFailObj);
                        }
                    }
                });
            }
        });
    }

    /**
     * 明目张胆整改提交
     *
     * @param abarResultParams
     * @param stringFileHashMap 图片地址
     */
    public void commitAbarResult(AbarResultParams abarResultParams, HashMap<String, File> stringFileHashMap) {
        // stringFileHashMap goes straight to the biz layer; its keys and files are not checked
        // here.
        biz.commitAbarResult(abarResultParams, stringFileHashMap, new IOnCommitAbarResultLsn() {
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
                        if (view != null) {
                            view.onCommitFail(baseFailObj);
                        }
                    }
                });
            }
        });
    }

    /**
     * Only the view reference is dropped; a request already sent is not cancelled, and its reply
     * then finds view null.
     */
    @Override
    public void destroy() {
        view = null;
    }
}
