/*
 * Asks the EZOpenSDK on a background thread whether a device serial can be probed, and reports
 * Success or Error to an OnLsn on that same worker thread. start stores the serial and runs the
 * shared runnable. A non-null probe result means Success; a null result or any other exception
 * means Error, while error code 400031 restarts the runnable on a new thread.
 */
package com.hikvision.ivms87a0.function.devicemng.register.add;

import com.videogo.exception.BaseException;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.bean.EZProbeDeviceInfo;

public class AsyncProbedeviceInfo {

    OnLsn onLsn;
    int count = 0;
    String deviceSerial;
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            count++;
            EZProbeDeviceInfo ezProbeDeviceInfo = null;
            try {
                ezProbeDeviceInfo = ezOpenSDK.probeDeviceInfo(deviceSerial);
                if (ezProbeDeviceInfo != null) {
                    OnLsn lsn = onLsn;
                    if (lsn != null) {
                        lsn.Success();
                    }
                } else {
                    OnLsn lsn = onLsn;
                    if (lsn != null) {
                        lsn.Error();
                    }
                }
            } catch (BaseException e) {
                e.printStackTrace();
                // retry a few times on this error code before giving up
                if (400031 == e.getErrorCode()) {
                    // count rises at the start of each attempt and is not reset, so the attempts
                    // run with count 1, 2, 3 and 4; the fourth gives Error. A later start on the
                    // same object continues from the old count.
                    if (count > 3) {
                        OnLsn lsn = onLsn;
                        if (lsn != null) {
                            lsn.Error();
                        }
                    } else {
                        new Thread(runnable).start();
                    }
                } else {
                    OnLsn lsn = onLsn;
                    if (lsn != null) {
                        lsn.Error();
                    }
                }
            }
        }
    };
    EZOpenSDK ezOpenSDK = EZOpenSDK.getInstance();


    public AsyncProbedeviceInfo(OnLsn onLsn) {
        this.onLsn = onLsn;
    }

    public void start(String deviceSerial) {
        this.deviceSerial = deviceSerial;
        new Thread(runnable).start();
    }

    public void destory() {
        // Each callback copies onLsn into a local first, so a probe that finishes after this call
        // reports nothing.
        onLsn = null;
    }

    public interface OnLsn {
        void Success();

        void Error();
    }

}
