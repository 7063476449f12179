/*
 * Callbacks the presenter uses to deliver a history record's detail, a success and a failure
 * method for each of the two record types, all run on the presenter's Handler thread.
 */
package com.hikvision.ivms87a0.function.history.detail.view;

import android.support.annotation.NonNull;

import com.hikvision.ivms87a0.function.history.detail.bean.HistoryCheckDetailResponse;
import com.hikvision.ivms87a0.function.tasks.bean.AbarDetailResponse;

public interface IHistoryCheckDetailView {

    void onHistoryCheckDetailSuccess(@NonNull HistoryCheckDetailResponse response);

    void onAbarbeitungDetailSuccess(AbarDetailResponse response);

    void onAbarbeitungDetailFail(String errorCode, String msg, String object);

    void onHistoryCheckDetailFail(String errorCode, String msg, String object);

}
