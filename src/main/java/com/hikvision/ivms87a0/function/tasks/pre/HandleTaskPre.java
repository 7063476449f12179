/*
 * Loads pages of handled tasks through HandleTaskBiz, hands the list or the error strings to an
 * IHandleTaskView, and forwards item taps to the biz layer's gotoDetail routing. Biz replies are
 * re-posted on a Handler created in the constructor, and destroy() nulls the view so later replies
 * are ignored.
 */
package com.hikvision.ivms87a0.function.tasks.pre;

import android.content.Context;
import android.os.Handler;

import com.hikvision.ivms87a0.base.BaseAbstractPresenter;
import com.hikvision.ivms87a0.function.tasks.bean.ObjTask;
import com.hikvision.ivms87a0.function.tasks.biz.HandleTaskBiz;
import com.hikvision.ivms87a0.function.tasks.biz.IOnGetHandleTaskLsn;
import com.hikvision.ivms87a0.function.tasks.biz.ITaskBiz;
import com.hikvision.ivms87a0.function.tasks.view.IHandleTaskView;

import java.util.List;

public class HandleTaskPre extends BaseAbstractPresenter {

    private ITaskBiz biz;
    private IHandleTaskView view;
    private Handler handler;

    public HandleTaskPre(IHandleTaskView view) {
        this.view = view;
        biz = new HandleTaskBiz();
        // new Handler() ties this field to the constructing thread's Looper, so construction must
        // happen on a thread that has one.
        handler = new Handler();
    }


    public void getHandleTask(int type, int page, int pageSize) {
        biz.getHandleTask(type, page, pageSize, new IOnGetHandleTaskLsn() {
            @Override
            public void onSuccess(final List<ObjTask> data) {
                // Posting moves the view update off whatever thread the biz listener runs on, onto
                // the Handler's thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (view != null) {
                            view.getHandleTaskSuccess(data);
                        }
                    }
                });
            }

            @Override
            public void onFail(final String code, final String msg, final String detail) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // view is rechecked at run time, so a failure arriving after destroy() is
                        // dropped silently.
                        if (view != null) {
                            view.getHandleTaskFail(code, msg, detail);
                        }

                    }
                });
            }
        });
    }

    public void gotoDetail(ObjTask item, Context context) {
        biz.gotoDetail(item, context);
    }

    @Override
    public void destroy() {
        view = null;
    }
}
