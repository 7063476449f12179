/*
 * Runs one shared background thread that, once per RECONNECT_SLEEP_UNIT_MS, calls every registered
 * callback in registration order while holding the list lock. The thread starts on the first
 * registration and is stopped and joined when an unregistration leaves the list empty, so a later
 * registration starts a fresh thread.
 */
package com.hikvision.ivms87a0.function.imgmanager.paly;

import java.util.ArrayList;

/**
 * 所有需要断开重连的播放部件共享本定时器
 *
 */

class ReconnectTimer implements Runnable {
    public static int RECONNECT_SLEEP_UNIT_MS = 1000;
    public static int RECONNECT_SLEEP_LOOP = 30;

    private static ReconnectTimer mSingleton = null;
    private Thread mThread = null;
    private volatile boolean mQuitFlag = false;
    private final ArrayList<IReconnectTimerCallback> mCallbackList = new ArrayList<IReconnectTimerCallback>();

    public static synchronized ReconnectTimer getInstance() {
        if (null == mSingleton) {
            mSingleton = new ReconnectTimer();
        }
        return mSingleton;
    }

    /**
     * Duplicates are allowed and each copy is called on every tick; remove drops only one copy.
     */
    public synchronized void registerReconnectCallback(IReconnectTimerCallback callback) {
        synchronized (mCallbackList) {
            mCallbackList.add(callback);
        }

        if (null == mThread) {
            mQuitFlag = false;
            mThread = new Thread(this);
            mThread.start();
        }
    }

    public synchronized void unregisterReconnectCallback(IReconnectTimerCallback callback) {
        synchronized (mCallbackList) {
            mCallbackList.remove(callback);
        }

        if (mCallbackList.isEmpty()) {
            mQuitFlag = true;
            try {
                if (mThread != null) {
                    // The join can wait up to one sleep unit, 1000 ms by default, because the
                    // thread only sees the quit flag after it wakes.
                    mThread.join();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            mThread = null;
        }

    }

    public void run() {
        while (!mQuitFlag) {
            try {
                Thread.sleep(RECONNECT_SLEEP_UNIT_MS);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            synchronized (mCallbackList) {
                for (IReconnectTimerCallback callback : mCallbackList) {
                    callback.onTimerCallback();
                }
            }
        }
    }

    public interface IReconnectTimerCallback {
        public void onTimerCallback();
    }
}
