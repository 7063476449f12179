/*
 * Starts a worker thread that posts the camera-info result back to the thread that built this
 * object, where the listener is called. The listener is one shared field: a later call replaces it
 * for pending posts too, and destroy clears it so nothing is delivered afterwards.
 */
package com.hikvision.ivms87a0.function.videopatrol.realplay.biz;

import android.os.Handler;

import com.videogo.openapi.bean.EZCameraInfo;

public class AsyncGetCameraInfo {

    /**
     * Created with the constructing thread's Looper, so that thread must have one, and every
     * callback runs on it.
     */
    private Handler handler = new Handler();
    private IOnGetCameraInfoLsn lsn;

    public void getEZCameraInfoFromCameraId(final String cameraId, IOnGetCameraInfoLsn lsn) {
        this.lsn = lsn;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final EZCameraInfo ezCameraInfo = null;
                if (AsyncGetCameraInfo.this.lsn != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Read again on the handler thread because destroy may have run after
                            // the post was queued.
                            IOnGetCameraInfoLsn currentLsn = AsyncGetCameraInfo.this.lsn;
                            if (currentLsn != null) {
                                currentLsn.onGetCameraInfo(ezCameraInfo);
                            }
                        }
                    });
                }
            }
        }).start();
    }

    public void destroy() {
        lsn = null;
    }

}
