/*
 * Checks image paths, starts an upload through RandomResultBiz and relays the upload's callbacks
 * to the view. Both uploadFile overloads wrap each view call in a Runnable posted to the Handler,
 * so the view is touched only on the Handler's thread. onDestory clears the view reference, and
 * every posted Runnable checks that reference first, so results arriving after it are dropped.
 */
package com.hikvision.ivms87a0.function.temppatrol.presneter;

import android.os.Handler;
import android.text.TextUtils;

import com.hikvision.ivms87a0.function.temppatrol.biz.IOnCommitLsn;
import com.hikvision.ivms87a0.function.temppatrol.biz.IRandomResultBiz;
import com.hikvision.ivms87a0.function.temppatrol.biz.RandomResultBiz;
import com.hikvision.ivms87a0.function.temppatrol.view.IRandomResultView;

import java.util.List;

public class RandomResultPre implements IRandomResultPre {

    private IRandomResultBiz tempBiz = null;
    private IRandomResultView tempView = null;
    private Handler handler = null;

    public RandomResultPre(IRandomResultView tempView) {
        this.tempView = tempView;
        tempBiz = new RandomResultBiz();
        // The no-argument Handler binds to the Looper of the thread running this constructor, so
        // the presenter must be built on a thread that has a Looper, normally the UI thread, for
        // posted view updates to land there.
        handler = new Handler();
    }

    @Override
    public void uploadFile(String sessionId, String storeId, int score, String assessment, int offline, String filePath, String resourceID) {
        // An empty or null path shows a toast and starts no upload.
        if (TextUtils.isEmpty(filePath)) {
            tempView.toaster("图片路径不正确");
            return;
        }
        tempBiz.uploadFile(sessionId, storeId, score, assessment, offline, filePath, resourceID,new IOnCommitLsn(){

            @Override
            public void onSuccess() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if(tempView!=null){
                            tempView.uploadFileSuccess();
                        }
                    }
                });
            }

            @Override
            public void onFail(final String code, final String msg, final String detail) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if(tempView!=null){
                            tempView.uploadFileFail(code, msg, detail);
                        }
                    }
                });
            }

            @Override
            public void onProgress(final long written, final long total) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if(tempView!=null){
                            tempView.onUploadProgress(written,total);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void uploadFile(String sessionId, String storeId, int score, String assessment, int offline, List<String> fileList) {
        // Any empty entry aborts the whole upload with a toast; an empty list passes this check
        // and is uploaded with no files.
        for (String s : fileList) {
            if (TextUtils.isEmpty(s)) {
                tempView.toaster("图片路径不正确");
                return;
            }
        }
        // Unlike the single-path overload, no resource ID is passed here; the biz layer sends
        // null.
        tempBiz.uploadFile(sessionId, storeId, score, assessment, offline, fileList, new IOnCommitLsn(){

            @Override
            public void onSuccess() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if(tempView!=null){
                            tempView.uploadFileSuccess();
                        }
                    }
                });
            }

            @Override
            public void onFail(final String code, final String msg, final String detail) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if(tempView!=null){
                            tempView.uploadFileFail(code, msg, detail);
                        }
                    }
                });
            }

            @Override
            public void onProgress(final long written, final long total) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if(tempView!=null){
                            tempView.onUploadProgress(written,total);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onDestory() {
        // Only the view is released; an upload already running keeps going, and its posted
        // callbacks find tempView null and do nothing.
        tempView = null;
    }
}
