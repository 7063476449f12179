/*
 * Hands a random patrol request and its files to RadomXunBiz and reports the outcome to the
 * attached view.
 */
package com.hikvision.ivms87a0.function.xundiankaopin.radomxunstore;

import com.hikvision.ivms87a0.base.BaseBiz;
import com.hikvision.ivms87a0.mvp.BasePresenterImpl;

import java.io.File;
import java.util.HashMap;

public class RadomXunStorePresenter extends BasePresenterImpl<RadomXunStoreContract.View> implements
        RadomXunStoreContract.Presenter {

    @Override
    public void radomXunStore(RadomXunReq radomXunReq, HashMap<String, File> fileHashMap) {
        // A new business object and callback are built on every call, so no request state is
        // shared between calls.
        RadomXunBiz radomXunBiz = new RadomXunBiz(new BaseBiz.CallBack() {
            @Override
            public void onSuccess(Object obj) {
                // The view may be detached before the response arrives, so each callback checks it
                // for null first.
                if (mView != null){
                    mView.radomXunStoreSuccess();
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                if (mView != null) {
                    // Only the message reaches the view; the error code is dropped.
                    mView.radomXunStoreError(errorMsg);
                }
            }
        });
        radomXunBiz.randomPatrolRecord(radomXunReq, fileHashMap);
    }
}
