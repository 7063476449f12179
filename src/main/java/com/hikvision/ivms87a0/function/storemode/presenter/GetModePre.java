/*
 * Loads a store's current mode through GetModeBiz and passes the ObjMode, or the failure codes and
 * message, to an IGetStoreModeView. Results are posted to the Handler created in the constructor.
 * The view is checked both before posting and when the task runs, so nothing reaches a view
 * removed by destroy().
 */
package com.hikvision.ivms87a0.function.storemode.presenter;

import android.os.Handler;

import com.hikvision.ivms87a0.function.storemode.bean.ObjMode;
import com.hikvision.ivms87a0.function.storemode.biz.GetModeBiz;
import com.hikvision.ivms87a0.function.storemode.biz.IModeBiz;
import com.hikvision.ivms87a0.function.storemode.view.IGetStoreModeView;

public class GetModePre {


    private Handler handler;
    private IModeBiz biz;

    private IGetStoreModeView view;

    public GetModePre(IGetStoreModeView view) {
        this.view = view;
        biz = new GetModeBiz();
        handler = new Handler();
    }

    /**
     * Clearing the view is the only teardown: a request already sent still completes, but its
     * result is dropped.
     */
    public void destroy() {
        view = null;
    }

    public void getMode(String sessionID, String storeID) {
        biz.getMode(sessionID, storeID, new IModeBiz.IOnGetModeLsn() {
            @Override
            public void onSuccess(final ObjMode mode) {
                if (view != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // mode goes to the view without a null check, so the view receives
                            // whatever the biz layer produced.
                            if (view != null) view.onLoadMode(mode);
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
                            if (view != null) view.onLoadModeFail(resultCode, errorCode, msgStr);

                        }
                    });
                }
            }
        });
    }

}
