/*
 * Connects a history result view to HistoryResultBiz. It asks the biz for results and reposts each
 * outcome through a Handler to the thread that created the presenter, where the view is called.
 * destroy clears the view so later results are dropped, while the request itself runs to
 * completion.
 */
package com.hikvision.ivms87a0.function.history.list.presenter;

import android.os.Handler;

import com.hikvision.ivms87a0.function.history.list.bean.HistoryResultParams;
import com.hikvision.ivms87a0.function.history.list.bean.ObjHistory;
import com.hikvision.ivms87a0.function.history.list.biz.HistoryResultBiz;
import com.hikvision.ivms87a0.function.history.list.biz.IHistoryResultBiz;
import com.hikvision.ivms87a0.function.history.list.view.IHistoryResultView;

import java.util.ArrayList;

public class HistoryResultPresenter {

    private IHistoryResultView view;
    private IHistoryResultBiz biz;
    /**
     * The no-argument Handler binds to the Looper of the constructing thread. The presenter must
     * therefore be created on a thread with a Looper, and the view is called there.
     */
    private Handler handler = new Handler();

    public HistoryResultPresenter(IHistoryResultView view) {
        this.view = view;
        biz = new HistoryResultBiz();
    }

    public void destroy() {
        // Only the view is cleared; the pending request is not cancelled.
        view = null;
    }

    public void getHistoryResultList(HistoryResultParams historyResultParams) {
        // Every call starts a new request. The biz detaches the previous listener, so only the
        // latest result reaches the view.
        biz.getHistoryResult(historyResultParams,
                new IHistoryResultBiz.IOnGetHistoryResultListener() {
                    @Override
                    public void onSuccess(final ArrayList<ObjHistory> list) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // The check runs when the runnable executes, not when it is
                                // posted. A destroy between the post and the run still suppresses
                                // the view call.
                                if (view != null) {
                                    view.onGetHistoryResultListSuccess(list);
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
                                    view.onGetHistoryResultListFail(code,
                                            msg, detail);
                                }
                            }
                        });
                    }
                });
    }

}
