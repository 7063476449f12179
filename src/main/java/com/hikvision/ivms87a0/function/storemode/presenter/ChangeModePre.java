/*
 * Asks ChangeModeBiz to switch a store to the given mode and reports success or failure to an
 * IChangeStoreModeView. Results are delivered on the thread that created the presenter, through a
 * Handler built in the constructor. The biz callbacks only post tasks, and the view is touched
 * only inside those tasks. destroy() clears the view, so later or still-queued results are
 * ignored.
 */
package com.hikvision.ivms87a0.function.storemode.presenter;

import android.os.Handler;

import com.hikvision.ivms87a0.function.storemode.biz.ChangeModeBiz;
import com.hikvision.ivms87a0.function.storemode.biz.IModeBiz;
import com.hikvision.ivms87a0.function.storemode.view.IChangeStoreModeView;

public class ChangeModePre {

    private Handler handler;
    private IModeBiz biz;

    private IChangeStoreModeView view;

    /**
     * Must run on a thread with a Looper, because new Handler() binds to the current thread's
     * Looper and view calls will run there.
     */
    public ChangeModePre(IChangeStoreModeView view) {
        this.view = view;
        biz = new ChangeModeBiz();
        handler = new Handler();
    }

    public void destroy() {
        view = null;
    }

    public void changeMode(String sessionID, String storeID, int mode) {
        biz.changeMode(sessionID, storeID, mode, new IModeBiz.IOnChangeModeLsn() {
            @Override
            public void onSuccess() {
                // The view is checked on the biz callback thread before posting, and again inside
                // the posted task.
                if (view != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The field is read once into a local, so the null check and the call
                            // use the same reference even if the field changes in between.
                            IChangeStoreModeView v = view;
                            if (v != null) {
                                v.onChangeStoreModeSuccess();
                            }
                        }
                    });
                }
            }

            // The three strings are final so the posted task can capture them and hand them to the
            // view unchanged.
            @Override
            public void onFail(final String resultCode, final String errorCode, final String msgStr) {
                if (view != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            IChangeStoreModeView v = view;
                            if (v != null) {
                                v.onChangeStoreModeFail(resultCode, errorCode, msgStr);
                            }
                        }
                    });
                }
            }
        });
    }
}
