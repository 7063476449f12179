/*
 * Loads one page of a store's recorded-video resources through RecordBiz and hands the result to
 * an IRecordView. Biz callbacks are re-posted through a Handler, so the view is updated on the
 * thread whose Looper the Handler was bound to when the presenter was built.
 */
package com.hikvision.ivms87a0.function.videopatrol.record.presenter;

import android.os.Handler;

import com.hikvision.ivms87a0.function.videopatrol.record.bean.ObjRecordResource;
import com.hikvision.ivms87a0.function.videopatrol.record.biz.IOnGetRecordResLsn;
import com.hikvision.ivms87a0.function.videopatrol.record.biz.IRecordBiz;
import com.hikvision.ivms87a0.function.videopatrol.record.biz.RecordBiz;
import com.hikvision.ivms87a0.function.videopatrol.record.view.IRecordView;

import java.util.List;

/**
 * Description: 视频录像的资源列表（按门店统一加载）
 */
public class RecordPre implements IRecordPre {
    private IRecordView recordView = null;      //资源列表显示的视图
    private IRecordBiz biz = null;              //加载数据业务处理
    private Handler handler = null;             //线程交互

    public RecordPre(IRecordView recordView) {
        this.recordView = recordView;
        this.biz = new RecordBiz();
        // The no-argument Handler binds to the current thread's Looper, so the presenter must be
        // constructed on a thread that has one, such as the UI thread.
        this.handler = new Handler();
    }

    @Override
    public void loadResVideo(int page, int pageSize, String storeID, String sessionID) {
        this.biz.get(page, pageSize, storeID, sessionID, new IOnGetRecordResLsn() {
            @Override
            public void onSuccess(final List<ObjRecordResource> lists) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        recordView.resetRes(lists);
                        recordView.ResRefreshComplete();
                    }
                });
            }

            @Override
            public void onFail(String code, String msg, String deatil) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        recordView.ResRefreshComplete();
                    }
                });
            }
        });
    }
}
