/*
 * Receives PicDownloader results on the downloader's handler thread: the URL-to-path or
 * URL-to-error maps, and the batch progress in percent.
 */
package com.hikvision.ivms87a0.http.download;

import java.util.Map;

public interface PicDownloadListener {
    public void onDownloadFail(Map<String,Throwable>failMap);
    public void onDownloadSuccess(Map<String,String>map);
    public void onProgress(int progress);
}
