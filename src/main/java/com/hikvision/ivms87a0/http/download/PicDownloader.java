/*
 * Downloads a batch of images, given as a map from URL to local file path, on a background thread,
 * and reports the outcome to a listener. DownloadRunnable walks the map and hands each URL to one
 * shared BinaryHttpResponseHandler. That handler saves the bytes, optionally registers the file
 * with the system media store, and records the result. Depending on the callback mode, results are
 * reported per file or once after the loop. Every listener call is posted through a Handler under
 * a shared lock, so destroy() can cut off pending and future callbacks.
 */
package com.hikvision.ivms87a0.http.download;

import android.content.Context;
import android.os.Handler;

import cn.forward.androids.utils.ImageUtils;

import com.hikvision.ivms87a0.http.async.SyncHttpExecute;
import com.hikvision.ivms87a0.util.FileUtil;
import com.loopj.android.http.BinaryHttpResponseHandler;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.apache.http.Header;

public class PicDownloader {
    /**
     * Keys are URLs and values are the destination file paths; requests run in the map's iteration
     * order.
     */
    private Map<String,String>requestMap;
    private Map<String,Throwable>failMap;
    private Map<String,String>resultMap;
    private PicDownloadListener picDownloadListener;
    private CallBackEnum callBackEnum = CallBackEnum.Together;
    private boolean isDestoryed = false;
    private Object lock =  new Object();
    /**
     * The no-argument Handler binds to the Looper of the constructing thread, so the object must
     * be built on a Looper thread, usually the main one; listener callbacks run there.
     */
    private Handler handler = new Handler();

    private Context context;
    private boolean isNeedAddSystem = false;
    /**
     * Counts successful files in the current run and feeds the progress figure; failures do not
     * advance it.
     */
    private int count = 0;
    /**
     * url and filePath hold the request being issued, and the shared response handler reads them
     * to know which entry a response belongs to.
     */
    private String url;
    private String filePath;

    public void setPicDownloadListener(PicDownloadListener picDownloadListener){
        this.picDownloadListener = picDownloadListener;
    }
    public void setCallBackMode(CallBackEnum mode){
        this.callBackEnum = mode;
    }
    public PicDownloader(Map<String, String> map){
        this.requestMap = map;
    }

    public void needAddSystem(boolean isNeedAddSystem){
        this.isNeedAddSystem = isNeedAddSystem;
    }

    public PicDownloader(Map<String, String> map,Context context){
        this.requestMap = map;
        this.context = context;
    }

    /**
     * After this call the listener is gone, queued callbacks are removed and any later downloadPic
     * run fails in check().
     */
    public void destroy(){
        synchronized (lock){
            picDownloadListener = null;            isDestoryed = true;
        }
        handler.removeCallbacksAndMessages(null);
    }


    private void check(){
        if (isDestoryed){
            throw new RuntimeException("The PicDownloader has already been destroyed.");
        }
    }


    /**
     * Each call starts a new thread, and every run shares this object's maps, counter and current
     * url/filePath fields.
     */
    public void downloadPic(){
        new Thread(new DownloadRunnable()).start();
    }
    private class DownloadRunnable implements Runnable{
        @Override
        public void run() {
            count = 0;
            // Throws on the worker thread after destroy(), so that run ends before any request is
            // made.
            check();
            if (resultMap==null){
                resultMap = new HashMap<>();
            }
            resultMap.clear();
            // failMap is created only on the first failure, so with an empty request map the
            // Together branch calls onFailCallBack with null.
            failMap = null;
            final Set<String>urls = requestMap.keySet();
            for (String currentUrl:urls) {
                    url = currentUrl;
                    filePath = requestMap.get(currentUrl);
                    // The Together summary below reads resultMap right after the loop, so it
                    // depends on each get having delivered its callback before returning.
                    SyncHttpExecute.getIns().get(currentUrl,binaryHttpResponseHandler);
            }
            // In Together mode one success callback is sent if any file succeeded, carrying only
            // the successes; for example, with 3 URLs and 1 success the listener gets a one-entry
            // map and no failure call.
            if (callBackEnum!=CallBackEnum.Single){
                Set<String>successKey = resultMap.keySet();
                if (successKey.size()==0){
                    onFailCallBack(failMap);
                }else {
                    onSuccessCallBack(resultMap);
                }
            }
        }
    }
    private BinaryHttpResponseHandler binaryHttpResponseHandler = new BinaryHttpResponseHandler() {

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] binaryData) {
            // The file is written first, so the path passed to ImageUtils.addImage and to the
            // listener already holds the data.
            FileUtil.save(filePath,binaryData);
            if (isNeedAddSystem&&context!=null){
                ImageUtils.addImage(context.getContentResolver(),filePath);
            }
            count++;
            // Single mode reports each file at once in a fresh one-entry map, while Together mode
            // collects it for the summary after the loop.
            if (callBackEnum ==CallBackEnum.Single){
                Map<String,String>tempMap = new HashMap<>();
                tempMap.put(url,filePath);
                onSuccessCallBack(tempMap);
            }else if (callBackEnum ==CallBackEnum.Together){
                resultMap.put(url,filePath);
            }
        }

        @Override
        public void onProgress(long bytesWritten, long totalSize) {
            // Under destroy()'s lock, as the success and fail callbacks are.
            synchronized (lock){
                if (picDownloadListener!=null){
                    // Treats the file in flight as done: with 4 URLs and 1 earlier success this
                    // gives (1+1)*100/4 = 50.
                    final int progress = (count+1)*100/requestMap.keySet().size();
                    // Posts only when a file's transfer reaches its total size, so the listener
                    // sees one step per file rather than a byte-level stream.
                    if (bytesWritten>=totalSize){
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                picDownloadListener.onProgress(progress);
                            }
                        });
                    }
                }
            }

        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] binaryData, Throwable error) {
            // Created lazily here because DownloadRunnable resets it to null at the start of each
            // run.
            if (failMap==null){
                failMap = new HashMap<>();
            }
            if (callBackEnum ==CallBackEnum.Single){
                Map<String,Throwable>tempMap = new HashMap<>();
                tempMap.put(url,error);
                onFailCallBack(tempMap);
            }else if (callBackEnum ==CallBackEnum.Together){
                failMap.put(url,error);
            }
        }
    };

    private void onSuccessCallBack(final Map<String,String>map){
        // Takes the same lock as destroy(), so the listener check and the post cannot be split by
        // a destroy; a callback posted before a destroy is dropped by it.
        synchronized (lock){
            if (picDownloadListener!=null){
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        picDownloadListener.onDownloadSuccess(map);
                    }
                });
            }
        }
    }
    /**
     * Failure counterpart of onSuccessCallBack, with the same locking and posting through the
     * handler.
     */
    private void onFailCallBack(final Map<String,Throwable>map){
        synchronized (lock){
            if (picDownloadListener!=null){
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        picDownloadListener.onDownloadFail(map);
                    }
                });
            }
        }
    }
}
