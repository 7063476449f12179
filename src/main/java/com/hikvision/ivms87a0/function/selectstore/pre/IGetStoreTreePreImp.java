/*
 * Loads the area and store tree through GetStoreTreeListBizImp and hands the result to the
 * attached view. getTree gives the business layer a callback. On success the list goes to the
 * view; on failure the view gets null, so the view must treat null as a failed load. destory
 * clears the view reference, and the null checks then drop any callback that arrives later.
 */
package com.hikvision.ivms87a0.function.selectstore.pre;

import android.os.Handler;

import com.hikvision.ivms87a0.function.selectstore.bean.StoreTreeObj;
import com.hikvision.ivms87a0.function.selectstore.biz.GetStoreTreeListBiz;
import com.hikvision.ivms87a0.function.selectstore.biz.GetStoreTreeListBizImp;
import com.hikvision.ivms87a0.function.selectstore.view.IGetStoreTreeView;
import com.hikvision.ivms87a0.http.response.IGenericListCallback;

import java.util.List;

public class IGetStoreTreePreImp implements IGetStoreTreePre {

    private GetStoreTreeListBiz getStoreTreeListBiz;
    private IGetStoreTreeView iGetStoreTreeView;
    private Handler handler = null;

    public IGetStoreTreePreImp(IGetStoreTreeView iGetStoreTreeView) {
        this.iGetStoreTreeView = iGetStoreTreeView;
        // new Handler() binds to the calling thread's Looper, so this presenter has to be built on
        // a thread that has one, such as the main thread.
        handler = new Handler();
        getStoreTreeListBiz = new GetStoreTreeListBizImp();
    }

    @Override
    public void getTree() {
        getStoreTreeListBiz.getStoreTreeList(new IGenericListCallback<StoreTreeObj>() {
            @Override
            public void onSuccess(List<StoreTreeObj> resultList) {
                if (iGetStoreTreeView != null) {
                    iGetStoreTreeView.getTree(resultList);
                }
            }

            @Override
            public void onFail(String code, String msg) {
                // The failure code and message are dropped; the view only sees null.
                if (iGetStoreTreeView != null) {
                    iGetStoreTreeView.getTree(null);
                }
            }
        });
    }


    @Override
    public void destory() {
        // Callbacks that are still pending after this are ignored rather than reaching a dead
        // view.
        iGetStoreTreeView = null;
    }

}
