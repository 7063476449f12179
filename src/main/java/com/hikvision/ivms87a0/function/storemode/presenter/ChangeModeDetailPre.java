/*
 * Passes a store mode-detail change to ChangeModeDetailBiz and delivers the result to an
 * IChangeModeDetailView. The Handler is created in the constructor, so results are posted to the
 * Looper of the thread that built the presenter, and that thread must have one. destroy() nulls
 * the view, and each posted task checks the view when it runs, so results arriving after destroy()
 * are dropped.
 */
package com.hikvision.ivms87a0.function.storemode.presenter;

import android.os.Handler;

import com.hikvision.ivms87a0.function.storemode.bean.AbilityInfo;
import com.hikvision.ivms87a0.function.storemode.biz.ChangeModeDetailBiz;
import com.hikvision.ivms87a0.function.storemode.biz.IModeBiz;
import com.hikvision.ivms87a0.function.storemode.view.IChangeModeDetailView;

public class ChangeModeDetailPre {
    private Handler handler;
    private IModeBiz biz;

    public ChangeModeDetailPre(IChangeModeDetailView view) {
        this.view = view;
        biz = new ChangeModeDetailBiz();
        handler = new Handler();
    }

    public void changeModeDetail(String sessionID, String storeID, AbilityInfo[] abilityInfos) {
        // Both callbacks post unconditionally and check the view only inside the posted task.
        biz.changeModeDetail(sessionID, storeID, abilityInfos, new IModeBiz.IOnChangeModeDetailLsn() {
            @Override
            public void onSuccess() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (view != null) {
                            view.onChangeModeDetailSuccess();
                        }
                    }
                });
            }

            @Override
            public void onFail(final String resultCode, final String errorCode, final String msgStr) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (view != null) {
                            view.onChangeModeDetailFail(resultCode, errorCode, msgStr);
                        }
                    }
                });
            }
        });
    }

    /**
     * Set in the constructor and cleared by destroy(); tasks still queued then find it null.
     */
    private IChangeModeDetailView view;

    public void destroy() {
        view = null;
    }

}
