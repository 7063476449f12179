/*
 * Fetches a page of tasks through AbarBiz and forwards the list or the error strings to an
 * IAbarView. Biz replies are posted to a Handler made in the constructor, so view methods run on
 * that Handler's thread, and destroy() clears the view so any reply arriving later is dropped.
 */
package com.hikvision.ivms87a0.function.tasks.pre;

import android.content.Context;
import android.os.Handler;

import com.hikvision.ivms87a0.base.BaseAbstractPresenter;
import com.hikvision.ivms87a0.function.tasks.bean.ObjTask;
import com.hikvision.ivms87a0.function.tasks.biz.AbarBiz;
import com.hikvision.ivms87a0.function.tasks.biz.IOnGetAbarLsn;
import com.hikvision.ivms87a0.function.tasks.biz.ITaskBiz;
import com.hikvision.ivms87a0.function.tasks.view.IAbarView;

import java.util.List;

public class AbarPre extends BaseAbstractPresenter {

    private ITaskBiz biz;
    private IAbarView view;
    private Handler handler;

    public AbarPre(IAbarView view) {
        this.view = view;
        biz = new AbarBiz();
        // new Handler() binds to the constructing thread's Looper, so this presenter must be
        // created on a thread that has one, normally the main thread.
        handler = new Handler();
    }

    @Override
    public void destroy() {
        view = null;
    }

    public void getAbar(String sessionId, String storeId, final int page, final int pageSize) {
        biz.getAbarTask(sessionId, storeId, page, pageSize, new IOnGetAbarLsn() {
            @Override
            public void onSuccess(final List<ObjTask> data) {
                // view is read inside run(), not at post time, so a destroy() between posting and
                // running still suppresses the call.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (view != null) {
                            view.getAbarSuccess(data);
                        }
                    }
                });

            }

            @Override
            public void onFail(final String code, final String msg, final String detail) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (view != null) {
                            view.getAbarFail(code, msg, detail);
                        }
                    }
                });
            }
        });
    }

    /**
     * Navigation is delegated unchanged to the biz layer's routing.
     */
    public void gotoDetail(ObjTask item, Context context) {
        biz.gotoDetail(item, context);
    }
}
