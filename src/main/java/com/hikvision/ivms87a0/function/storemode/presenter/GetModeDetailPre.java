/*
 * Fetches a store's mode configuration through GetModeDetailBiz and hands it to an
 * IGetModeDetailView on the Handler's thread. The biz returns separate outdoor and indoor
 * ObjModeConfig arrays. Both callbacks skip posting when the view is already null and check again
 * when the task runs, because destroy() may clear it in between.
 */
package com.hikvision.ivms87a0.function.storemode.presenter;

import android.os.Handler;

import com.hikvision.ivms87a0.function.storemode.bean.ObjModeConfig;
import com.hikvision.ivms87a0.function.storemode.biz.GetModeDetailBiz;
import com.hikvision.ivms87a0.function.storemode.biz.IModeBiz;
import com.hikvision.ivms87a0.function.storemode.view.IGetModeDetailView;

public class GetModeDetailPre {

    private IModeBiz biz;
    private IGetModeDetailView view;
    private Handler handler;

    /**
     * Construct on a thread with a Looper; that thread is where the view callbacks will run.
     */
    public GetModeDetailPre(IGetModeDetailView view) {
        this.view = view;
        biz = new GetModeDetailBiz();
        handler = new Handler();
    }


    public void getModeDetail(String sessionID, String storeID) {
        biz.getModeDetail(sessionID, storeID, new IModeBiz.IOnGetModeDetailLsn() {
            @Override
            public void onSuccess(final ObjModeConfig[] outDoorArray, final ObjModeConfig[] inDoorArray) {
                if (view != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (view != null) {
                                view.getModeDetailSuccess(outDoorArray, inDoorArray);
                            }
                        }
                    });
                }
            }

            @Override
            public void onFail(final String resultCode, final String errorCode, final String msgStr) {
                if (view != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (view != null) {
                                view.getModeDetailFail(resultCode, errorCode, msgStr);
                            }
                        }
                    });
                }
            }
        });
    }

    public void destroy() {
        view = null;
    }
}
