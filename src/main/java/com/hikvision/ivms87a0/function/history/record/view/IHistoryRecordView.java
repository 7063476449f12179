/*
 * Callbacks the presenter uses to deliver a load's outcome, run on the thread that created the
 * presenter.
 */
package com.hikvision.ivms87a0.function.history.record.view;

import com.hikvision.ivms87a0.function.history.record.bean.ObjHistoryRecordContent;

import java.util.ArrayList;

public interface IHistoryRecordView {

    void onLoadHistoryRecord( ArrayList<ObjHistoryRecordContent> list);

    void onLoadHistoryRecordFail(String errType, String errCode, String errMsg);
}
