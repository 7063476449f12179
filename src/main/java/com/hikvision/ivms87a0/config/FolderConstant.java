/*
 * Builds fixed folder paths under the external storage root when the class loads and hands them
 * out through getters. Each getter calls createFolder before returning its constant, so the
 * directory is made on first need and later calls cost only an existence check. Only the
 * store-image and cover-image paths end in a separator.
 */
package com.hikvision.ivms87a0.config;

import android.os.Environment;

import java.io.File;

/***
 * 文件保存路径
 */
public class FolderConstant {

    // ====================== 根目录 ======================
    public static final String IIEM_COMMON_PATH = getSDPath() + "/hik/ivms87a0";
    /**
     * Static fields initialise in textual order, and Java rejects a simple-name forward reference
     * in an initializer, so IIEM_COMMON_PATH must stay above every path built from it; e.g. a root
     * of /sdcard gives /sdcard/hik/ivms87a0/error.
     */
    public static final String IIEM_ERROR_PATH = IIEM_COMMON_PATH + "/error";

    // ================ /hik/ivms87a0/ 目录 ================
    private static final String LOGIN_VERIFY_PATH = IIEM_COMMON_PATH + "/verify";
    private static final String STORE_IMG_PATH = IIEM_COMMON_PATH + "/storeImage/";
    /**
     * STORE_IMG_PATH already ends in a slash, so appending thu gives .../storeImage/thu with no
     * doubled separator.
     */
    private static final String STORE_IMG_THU_PATH = STORE_IMG_PATH + "thu";
    private static final String OFFLINE_IMG_ORI_PATH = IIEM_COMMON_PATH + "/offlineImage/ori";
    private static final String OFFLINE_IMG_THU_PATH = IIEM_COMMON_PATH + "/offlineImage/thu";
    private static final String ALARM_MSG_IMG_ORI_PATH = IIEM_COMMON_PATH + "/alarmMessageImage/ori";
    private static final String ALARM_MSG_IMG_THU_PATH = IIEM_COMMON_PATH + "/alarmMessageImage/thu";
    //录像封面
    private static final String VIDEO_COVER_IMG_PATH = IIEM_COMMON_PATH + "/coverImage/";
    //计划任务
    private static final String PLAN_TASK_IMG_THU_PATH = IIEM_COMMON_PATH + "/planTask/thu";
    private static final String PLAN_TASK_IMG_ORI_PATH = IIEM_COMMON_PATH + "/planTask/ori";
    private static final String HANDWRITE_PATH = IIEM_COMMON_PATH + "/handwrite";
    // 图片验证码
    private static final String VERIFY_PIC_PATH = IIEM_COMMON_PATH + "/verifyPic";

    private static final String APK_SAVE = IIEM_COMMON_PATH + "/apk";

    /**
     * Unlike the getter-backed paths, reading this or IIEM_ERROR_PATH directly creates no folder;
     * the caller has to create it.
     */
    public static final String LOGGER_PATH = IIEM_COMMON_PATH + "/logger";

    // 获取apk下载路径
    public static final String getApkSave() {
        createFolder(APK_SAVE);
        return APK_SAVE;
    }

    // 获取错误日志路径
    public static final String getErrorLogPath() {
        createFolder(IIEM_ERROR_PATH);
        return IIEM_ERROR_PATH;
    }

    public static final String getHandwritePath() {
        createFolder(HANDWRITE_PATH);
        return HANDWRITE_PATH;
    }

    public static final String getVerifyPicPath() {
        createFolder(VERIFY_PIC_PATH);
        return VERIFY_PIC_PATH;
    }

    // 获取登录验证码文件夹
    public static final String getLoginVerifyPath() {
        createFolder(LOGIN_VERIFY_PATH);
        return LOGIN_VERIFY_PATH;
    }

    // 门店信息背景图片保存文件夹
    public static final String getStorePicPath() {
        // The returned path ends in a slash, so a file name can be appended without a separator,
        // unlike most other getters here.
        createFolder(STORE_IMG_PATH);
        return STORE_IMG_PATH;
    }

    // 视频播放封面
    public static final String getCoverPath() {
        createFolder(VIDEO_COVER_IMG_PATH);
        return VIDEO_COVER_IMG_PATH;
    }

    // 门店信息背景图片缩略图保存文件夹
    public static final String getStorePicThuPath() {
        createFolder(STORE_IMG_THU_PATH);
        return STORE_IMG_THU_PATH;
    }

    // 离线播放图片原文件件夹
    public static final String getOfflineOriPath() {
        createFolder(OFFLINE_IMG_ORI_PATH);
        return OFFLINE_IMG_ORI_PATH;
    }

    // 离线播放图片缩略图文件件夹
    public static final String getOfflineThuPath() {
        createFolder(OFFLINE_IMG_THU_PATH);
        return OFFLINE_IMG_THU_PATH;
    }

    // 告警图片原图件夹
    public static final String getAlarmMsgImgOriPath() {
        createFolder(ALARM_MSG_IMG_ORI_PATH);
        return ALARM_MSG_IMG_ORI_PATH;
    }

    // 告警图片缩略图件夹
    public static final String getAlarmMsgImgThuPath() {
        createFolder(ALARM_MSG_IMG_THU_PATH);
        return ALARM_MSG_IMG_THU_PATH;
    }

    // 计划任务图片缩略图件夹
    public static String getPlanTaskImgThuPath() {
        createFolder(PLAN_TASK_IMG_THU_PATH);
        return PLAN_TASK_IMG_THU_PATH;
    }

    // 计划任务图片原图件夹
    public static String getPlanTaskImgOriPath() {
        createFolder(PLAN_TASK_IMG_ORI_PATH);
        return PLAN_TASK_IMG_ORI_PATH;
    }

    // =================  工具类方法  =================

    // 获取SDCard路径
    private static final String getSDPath() {
        // Evaluated once while the class initialises, so the root stays fixed for the process even
        // if storage changes later.
        return Environment.getExternalStorageDirectory().getPath();
    }

    /**
     * Package-private, so other classes in this package can use it too; it makes the folder and
     * any missing parents, and does nothing when anything already exists at the path, even a plain
     * file.
     */
    final static void createFolder(String strPath) {
        File file = new File(strPath);
        if (!file.exists()) {
            file.mkdirs();
        }
    }
}
