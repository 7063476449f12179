/*
 * Submits an offline store patrol by passing the request and files to RadomXunBiz's
 * randomPatrolRecord. It turns that call's success or error callback into the matching
 * OfflineXunContract.View call. Each submit builds a new RadomXunBiz with its own callback.
 */
package com.hikvision.ivms87a0.function.xundiankaopin.offlinexun;

import com.hikvision.ivms87a0.base.BaseBiz;
import com.hikvision.ivms87a0.function.xundiankaopin.radomxunstore.RadomXunBiz;
import com.hikvision.ivms87a0.function.xundiankaopin.radomxunstore.RadomXunReq;
import com.hikvision.ivms87a0.mvp.BasePresenterImpl;

import java.io.File;
import java.util.HashMap;

/**
 * 离线巡店模块presenter
 */
public class OfflineXunPresenter extends BasePresenterImpl<OfflineXunContract.View> implements OfflineXunContract.Presenter{

    @Override
    public void offlineXunStore(RadomXunReq offLineXunStoreReq, HashMap<String, File> files) {
        RadomXunBiz biz = new RadomXunBiz(new BaseBiz.CallBack() {
            @Override
            public void onSuccess(Object o) {
                // The view may be gone when the callback arrives, so results are dropped when
                // mView is null.
                if(mView != null)
                    mView.offlineXunStoreSuccess();
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                if(mView != null)
                    mView.offlineXunStoreError(errorMsg);
            }
        });
        biz.randomPatrolRecord(offLineXunStoreReq,files);
    }
}
