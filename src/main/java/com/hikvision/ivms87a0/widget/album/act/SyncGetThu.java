/*
 * Creates a big and a small thumbnail for each chosen picture on a background thread, then posts
 * the names that succeeded back to the thread that built this object. stop() blocks later starts
 * and clears the listener, so an unfinished run reports nothing.
 */
package com.hikvision.ivms87a0.widget.album.act;

import android.os.Handler;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class SyncGetThu {
    private boolean isStop = false;
    private Handler handler = null;

    public SyncGetThu() {
        handler = new Handler();
    }

    /**
     * Each call starts its own thread unless the instance has already been stopped.
     */
    public void start(List<String> oriPathList, String thuBigFolder, String thuSmallFolder) {
        if (isStop) {
            return;
        }
        new Thread(new mRunnable(oriPathList, thuBigFolder, thuSmallFolder)).start();
    }

    public void stop() {
        isStop = true;
        mLsn = null;
    }

    private class mRunnable implements Runnable {
        private List<String> oriPathList = null;
        private String thuBigFolder = null;
        private String thuSmallFolder = null;
        private ArrayList<String> resultNameList = null;

        public mRunnable(List<String> oriPathList, String thuBigFolder, String thuSmallFolder) {
            this.oriPathList = oriPathList;
            this.thuBigFolder = thuBigFolder;
            this.thuSmallFolder = thuSmallFolder;
        }

        @Override
        public void run() {
            resultNameList = new ArrayList<String>();
            for (int i = 0; i < oriPathList.size(); i++) {
                // The name is the current time in milliseconds as text, with no extension, and the
                // same name is used in both folders.
                String name = System.currentTimeMillis() + "";
                String oriPath = oriPathList.get(i);
                Log.e("album_dev", "oriPath : " + oriPath);
                String thuBigPath = ImageCompression.compJpg(thuBigFolder + "/" + name, oriPath, 1024);
                String thuSmallPath = ImageCompression.compJpg(thuSmallFolder + "/" + name, oriPath, 200);
                // A name is kept only when both compJpg calls return non-null. For example, three
                // paths with one failure yield two names.
                if (thuSmallPath == null) {
                } else {
                    if (thuBigPath == null) {
                    } else {
                        resultNameList.add(name);
                    }
                }
            }

            // The list is posted even when it is empty.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (mLsn != null) {
                        mLsn.onGetThuPicResult(resultNameList);
                    }
                }
            });
        }

    }

    private IOnGetThuPicLsn mLsn = null;

    public interface IOnGetThuPicLsn {
        public void onGetThuPicResult(ArrayList<String> resultNameList);
    }

    public void setLsn(IOnGetThuPicLsn mLsn) {
        this.mLsn = mLsn;
    }
}
