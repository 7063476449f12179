/*
 * Requests a store's detail through StoreDetailBiz, which takes only the store id. The resulting
 * StoreDetail, or the failure codes and message, are posted to an IStoreDetailView. The handler
 * used for posting is inherited from BaseAbstractPresenter. Each posted task checks the view when
 * it runs, so results landing after destroy() are dropped.
 */
package com.hikvision.ivms87a0.function.storemode.presenter;

import com.hikvision.ivms87a0.base.BaseAbstractPresenter;
import com.hikvision.ivms87a0.function.store.storeinfo.bean.StoreDetailRes;
import com.hikvision.ivms87a0.function.store.storeinfo.biz.StoreDetailBiz;
import com.hikvision.ivms87a0.function.store.storeinfo.view.IStoreDetailView;

public class StoreDetailPre extends BaseAbstractPresenter {


    private IStoreDetailView iStoreDetailView;
    private StoreDetailBiz storeDetailBiz;

    public StoreDetailPre(IStoreDetailView iStoreDetailView) {
        this.iStoreDetailView = iStoreDetailView;
        storeDetailBiz=new StoreDetailBiz();
    }

    public void getStoreDetail(String storeID){
        storeDetailBiz.getStoreDetail(storeID, new StoreDetailBiz.IOnGetStoreDetailListener() {
            @Override
            public void onSuccess(final StoreDetailRes.StoreDetail storeDetail) {
                handler.post(new Runnable() {
                    @Override
                    public synchronized  void run() {
                        if (iStoreDetailView!=null){
                            iStoreDetailView.onGetStoreDetailSuccess(storeDetail);
                        }
                    }
                });
            }

            // The three failure strings are final so the posted task can capture them and pass
            // them on unchanged.
            @Override
            public void onFail(final String resultCode, final String errorCode, final String msgStr) {
                handler.post(new Runnable() {
                    @Override
                    public synchronized void run() {
                        if (iStoreDetailView!=null){
                            iStoreDetailView.onGetStoreDetailFail(resultCode,errorCode,msgStr);
                        }
                    }
                });
            }
        });
    }

    /**
     * Synchronized on the presenter and only drops the view reference; the biz request is not
     * cancelled.
     */
    @Override
    public synchronized void destroy() {
        iStoreDetailView=null;
    }
}
