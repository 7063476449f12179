/*
 * Same shared-thread pattern as the reconnect timer but with a fixed one-second sleep: the thread
 * starts on the first registration, calls each callback in list order on every tick while holding
 * the list lock, and is stopped and joined once the list becomes empty.
 */
package com.hikvision.ivms87a0.function.imgmanager.paly;

import java.util.Iterator;
import java.util.LinkedList;

class RecordTimer implements Runnable {
	static RecordTimer mInstance = null;

	private Thread mThread = null;
	private volatile boolean mQuitFlag = false;
	private LinkedList<IRecordTimerCallback> mObServerList = new LinkedList<IRecordTimerCallback>();

	public static synchronized RecordTimer getInstance() {
		if(mInstance == null) {
			mInstance = new RecordTimer();
		}
		return mInstance;
	}

	public synchronized void registerRecordTimerCallback(IRecordTimerCallback callback) {
		synchronized (mObServerList) {
			mObServerList.add(callback);
		}

		if(mThread == null) {
			mQuitFlag = false;
			mThread = new Thread(this);
			mThread.start();
		}
	}

	/**
	 * Removal under the list lock means the callback is not called again after this returns;
	 * joining when the list empties can take up to about one second.
	 */
	public synchronized void unregisterRecordTimerCallback(IRecordTimerCallback callback) {
		synchronized (mObServerList) {
			mObServerList.remove(callback);
		}

		if(mObServerList.isEmpty()) {
			mQuitFlag = true;
			try {
				if (mThread != null) {
					mThread.join();
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			mThread = null;
		}

	}

	public void run() {
		while(!mQuitFlag) {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			synchronized (mObServerList) {
				Iterator<IRecordTimerCallback> iter = mObServerList.iterator();
				while(iter.hasNext()) {
					iter.next().OnRecordTimerCallback();
				}
			}
		}
	}

	public interface IRecordTimerCallback {
		public void OnRecordTimerCallback();
	}
}
