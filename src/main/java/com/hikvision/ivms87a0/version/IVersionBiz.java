/*
 * Declares the version-update operations: reading the installed version name, fetching the
 * server's latest record, downloading the package to a folder, and deciding from two version
 * strings whether to update.
 */
package com.hikvision.ivms87a0.version;

import android.content.Context;

import com.hikvision.ivms87a0.http.response.IEmptyCallback;
import com.hikvision.ivms87a0.http.response.IGenericCallback;

/**
 * 版本biz接口
 */
public interface IVersionBiz {

    String getLocalVersion(Context context);

    void getServerVersion(String sessionId, IGenericCallback<VersionObj> callback);

    void downloadVersion(String apkURL, String pathToSave, IEmptyCallback iDownloadCallback);

    /**
     * @return true:需要更新(有新版本需要更新) false:不需要更新
     */
    boolean compare(String localVersion, String serverVersion);

}
