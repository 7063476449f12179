package com.valtadex.ezplayerlib.util;

import android.util.SparseArray;

/**
 * Turns the camera-cloud SDK's error codes into text for the user. SDK codes are the open platform's
 * codes plus 100000 (e.g. 110002 for 10002), 4xxxxx are the SDK's own, -404 is this library's
 * "SDK not initialised". Unknown codes give the general text with the code.
 */
public class ErrorCodeUtil {
    private static final SparseArray<String> DETAILS = new SparseArray<>();

    static {
        DETAILS.put(-404, "播放器未初始化，请重试");
        DETAILS.put(110001, "参数错误");
        DETAILS.put(110002, "登录已失效，请重新登录");
        DETAILS.put(120002, "设备不存在");
        DETAILS.put(120007, "设备不在线");
        DETAILS.put(120023, "设备不在线，未注册到平台");
        DETAILS.put(400002, "参数错误");
    }

    public static String getErrorDetail(int errorCode) {
        String detail = DETAILS.get(errorCode);
        return detail != null ? detail : "操作失败，错误码：" + errorCode;
    }
}
