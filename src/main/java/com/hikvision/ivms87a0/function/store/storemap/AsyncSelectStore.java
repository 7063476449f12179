/*
 * Loads every Store row for a login account from LitePal on a new thread and hands the result to a
 * listener on the thread that created this object. The Handler binds to the creating thread's
 * Looper, so the object must be constructed on a thread that has one. An empty result or a failed
 * query is reported as onFail("", ""). stop clears the listener so that pending results are
 * dropped.
 */
package com.hikvision.ivms87a0.function.store.storemap;

import android.os.Handler;

import com.hikvision.ivms87a0.db.litepal.table.Store;

import java.util.List;

import org.litepal.crud.DataSupport;

class AsyncSelectStore{

    private Handler handler = null;
    private ISelectStoreList lsn = null;

    public AsyncSelectStore() {
        this.handler = new Handler();
    }

    public void setLsn(ISelectStoreList lsn) {
        this.lsn = lsn;
    }

    /**
     * Each call starts its own thread, so overlapping calls may deliver results in any order.
     */
    public void start(int page, int pageSize, String loginAccount) {
        new Thread(new mRunnable(page, pageSize, loginAccount)).start();
    }

    /**
     * Does not halt the query; callbacks are suppressed because the listener is checked for null
     * both before posting and when the posted task runs.
     */
    public void stop() {
        lsn = null;
    }

    private class mRunnable implements Runnable {
        private String loginAccount;
        private List<Store> result = null;

        private mRunnable(int page, int pageSize, String loginAccount) {
            this.loginAccount = loginAccount;
        }

        @Override
        public void run() {
            try {
                // An exception here leaves result null, which is then reported as a failure.
                result = DataSupport.where("loginAccount = ? ", loginAccount).
                        find(Store.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (result == null || result.size() == 0) {
                if (lsn != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Checked again because stop may run between posting and execution.
                            if (lsn != null) {
                                lsn.onFail("", "");
                            }
                        }
                    });
                }
            } else {
                if (lsn != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (lsn != null) {
                                lsn.onSuccess(result);
                            }
                        }
                    });
                }
            }
        }
    }
}
