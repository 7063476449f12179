/*
 * Implements the app's version-update workflow as a lazily created singleton. It reads the
 * installed package's version name, asks the server for the latest release record with an
 * asynchronous JSON POST, and downloads a package file with an asynchronous binary GET. It also
 * decides from two version strings whether an update is needed. Network results reach the caller
 * only through the supplied callbacks, and the object keeps no state besides the singleton
 * reference, so its methods need no particular call order.
 */
package com.hikvision.ivms87a0.version;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.hikvision.ivms87a0.http.MyHttpRequestHelper;
import com.hikvision.ivms87a0.http.MyHttpURL;
import com.hikvision.ivms87a0.http.async.AsyncHttpExecute;
import com.hikvision.ivms87a0.http.response.GenericHandler;
import com.hikvision.ivms87a0.http.response.IEmptyCallback;
import com.hikvision.ivms87a0.http.response.IGenericCallback;
import com.hikvision.ivms87a0.log.P;
import com.hikvision.ivms87a0.util.FileUtil;
import com.hikvision.ivms87a0.util.StringUtil;
import com.loopj.android.http.BinaryHttpResponseHandler;

import java.io.File;
import java.io.IOException;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Version Biz
 */
public class DefaultVersionBiz implements IVersionBiz {

    private static DefaultVersionBiz instance = null;
    private static Object lock = new Object();

    private DefaultVersionBiz() {
    }

    public static DefaultVersionBiz getInstance() {
        // The second check inside the lock stops two threads that both passed the first check from
        // each building an instance.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new DefaultVersionBiz();
                }
            }
        }
        return instance;
    }

    /**
     * 获取本地版本号信息
     */
    @Override
    public String getLocalVersion(Context context) {
        PackageManager manager = context.getPackageManager();
        PackageInfo info = null;
        String versionName = null;
        try {
            // When the package manager cannot find the app's own package, the stack trace is
            // printed and null is returned, so callers must handle a null version.
            info = manager.getPackageInfo(context.getPackageName(), 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * 获取服务器最新版本号
     */
    @Override
    public void getServerVersion(String sessionId, final IGenericCallback<VersionObj> callback) {

        VersionParam param = new VersionParam();
        param.setSessionId(sessionId);

        // The parameter object goes into the request JSON twice, once as its parameter map and
        // once as the bean itself, together with a fixed code.
        JSONObject requestJson = MyHttpRequestHelper.getRequestJson(param.toParams(), param, "12580");
        AsyncHttpExecute.executeHttpPost(MyHttpURL.CHECK_APK_VERSION, requestJson.toString(), new GenericHandler<VersionResponse>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString, VersionResponse response) {
                // The HTTP call succeeded but the body carries its own status code; any code other
                // than "200" goes to the caller with the server's message.
                if (!response.getCode().equals("200")) {//请求失败
                    callback.onFail(response.getCode(), response.getMessage());
                } else {//请求成功
                    if (response.getData() != null && response.getData().size() != 0) {//获取到了相关数据
                        VersionObj data = null;
                        // Every entry is scanned and the last one with type 2 wins; if none
                        // matches, data stays null and onSuccess still receives null.
                        for (VersionObj obj : response.getData()) {
                            if (obj.getType() == 2) {//是Android的版本信息
                                data = obj;
                            }
                        }
                        callback.onSuccess(data);
                    } else {
                        // A missing or empty list is also a success with null, so callers must
                        // null-check the result.
                        callback.onSuccess(null);
                    }
                }
            }

            @Override
            public void onFail(int statusCode, Header[] headers, String responseString, Exception error) {
                // Transport failures report the HTTP status code as a string with a fixed message;
                // the exception itself is not passed on.
                callback.onFail("" + statusCode, "请求服务器失败");
            }
        });

    }

    /**
     * 下载APK
     */
    @Override
    public void downloadVersion(String apkURL, final String pathToSave, final IEmptyCallback iEmptyCallback) {
        // BinaryHttpResponseHandler accepts only responses whose Content-Type matches this list;
        // any other type is delivered to onFailure instead.
        AsyncHttpExecute.getIns().get(apkURL, new BinaryHttpResponseHandler(new String[]{"application/vnd.android.package-archive"}) {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] binaryData) {
                // The download is always written to the same file name inside pathToSave,
                // replacing any earlier copy.
                String path = pathToSave + "/hiklsy.apk";
                File file = new File(path);
                if (file.exists()) {
                    file.delete();
                }
                // A failed createNewFile is only printed; the bytes are still handed to
                // FileUtil.save and onSuccess is still called.
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                FileUtil.save(path, binaryData);

                iEmptyCallback.onSuccess();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] binaryData, Throwable error) {
                P.I("下载失败：" + statusCode + ":" + error.toString());
                iEmptyCallback.onFail("" + statusCode, "请求服务器失败");
            }
        });
    }

    /**
     * 版本比较
     *
     * @param localVersion  本地版本号
     * @param serverVersion 服务器版本号
     * @return true:需要更新(有新版本需要更新) false:不需要更新
     */
    @Override
    public boolean compare(String localVersion, String serverVersion) {
        //比较
        if (!StringUtil.isStrEmpty(localVersion)
                && !StringUtil.isStrEmpty(serverVersion)
                && localVersion.substring(0, 1).toUpperCase().equals("V")
                && serverVersion.substring(0, 1).toUpperCase().equals("V")
                ) {
            // Reached only when both strings are non-empty and begin with "V" or "v"; the prefix
            // is stripped, so "V1.2.10" becomes "1.2.10".
            String local = localVersion.substring(1);
            String server = serverVersion.substring(1);
            String[] locals = local.split("\\.");
            String[] servers = server.split("\\.");

            if (locals != null && locals.length >= 3
                    && servers != null && servers.length >= 3) {
                for (int i = 0; i < 3; i++) {
                    int lo = 0;
                    int se = 0;
                    try {
                        // Parts are parsed one position at a time, so an earlier difference
                        // decides first: "V1.x.3" against "V2.0.0" returns true at the first part,
                        // while a non-numeric part reached while the parts are still equal returns
                        // false.
                        lo = Integer.valueOf(locals[i]);
                        se = Integer.valueOf(servers[i]);
                    } catch (NumberFormatException e) {
                        return false;
                    }
                    // The first differing part decides: local "V1.2.10" against server "V1.3.0"
                    // gives 2 < 3 at the second part and returns true.
                    if (se < lo) {
                        return false;
                    } else if (se > lo) {
                        return true;
                    }
                }

            }
        }
        // Equal versions, a missing prefix, fewer than three parts or an empty string all end here
        // as no update needed.
        return false;
    }
}
