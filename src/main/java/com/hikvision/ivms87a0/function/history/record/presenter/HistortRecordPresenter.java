/*
 * Loads history records for a store and comment result through the biz layer and hands the outcome
 * to the view. Each result is posted to a Handler bound to the thread that built the presenter. It
 * is dropped if destroy() has already cleared the view, so a reply that arrives after the screen
 * is gone does nothing.
 */
package com.hikvision.ivms87a0.function.history.record.presenter;

import android.os.Handler;

import com.hikvision.ivms87a0.function.history.record.bean.ObjHistoryRecordContent;
import com.hikvision.ivms87a0.function.history.record.biz.HistoryRecordBiz;
import com.hikvision.ivms87a0.function.history.record.biz.IHistoryRecordBiz;
import com.hikvision.ivms87a0.function.history.record.view.IHistoryRecordView;

import java.util.ArrayList;

public class HistortRecordPresenter {
    private IHistoryRecordView view;
    private IHistoryRecordBiz biz;
    /**
     * Bound to the constructing thread's Looper; both callbacks post here, so the view is only
     * touched on that thread, whatever thread the biz layer reports on.
     */
    private Handler handler = new Handler();


    public HistortRecordPresenter(IHistoryRecordView view) {
        this.view = view;
        biz = new HistoryRecordBiz();
    }

    public void destroy() {
        // Clearing the view makes every pending or later callback skip its update.
        view = null;
    }

    public void getHistoryRecordList(String sessionId, String storeId, String commentResultId) {
        biz.getHistoryRecordList(sessionId, storeId, commentResultId, new IHistoryRecordBiz.IOnGetHistoryRecordListener() {
            @Override
            public void onSuccess(final ArrayList<ObjHistoryRecordContent> list) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (view != null) {
                            view.onLoadHistoryRecord(list);
                        }
                    }
                });
            }

            @Override
            public void onFail(final String errType, final String errCode, final String errMsg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (view != null) {
                            view.onLoadHistoryRecordFail(errType, errCode, errMsg);
                        }
                    }
                });
            }
        });
    }

}
