/*
 * Contract for fetching history results: the caller passes query params and a listener that
 * receives either the converted list or an error code, message and detail.
 */
package com.hikvision.ivms87a0.function.history.list.biz;

import com.hikvision.ivms87a0.function.history.list.bean.HistoryResultParams;
import com.hikvision.ivms87a0.function.history.list.bean.ObjHistory;

import java.util.ArrayList;

public interface IHistoryResultBiz {
    void getHistoryResult(HistoryResultParams historyResultParams, IOnGetHistoryResultListener listener);

    interface IOnGetHistoryResultListener {
        void onSuccess(ArrayList<ObjHistory> list);

        void onFail(String code, String msg, String detail);
    }
}
