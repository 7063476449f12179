package com.hikvision.ivms87a0.base;

import com.hikvision.ivms87a0.config.FolderConstant;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Paths of the pictures and recordings that the players save on the device:
 * captures in .../capture, recordings in .../record and their thumbnails in .../thumbnails,
 * all under FolderConstant.IIEM_COMMON_PATH.
 */
public class LocalFileUtil {

    private static final String CAPTURE_PATH = FolderConstant.IIEM_COMMON_PATH + "/capture";
    private static final String RECORD_PATH = FolderConstant.IIEM_COMMON_PATH + "/record";
    private static final String THUMBNAILS_PATH = FolderConstant.IIEM_COMMON_PATH + "/thumbnails";

    /**
     * A file name made of the device serial and the current time, without extension:
     * serial_yyyyMMddHHmmssSSS.
     */
    public static String getFormatedFileName(String deviceSerial) {
        String time = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.getDefault()).format(new Date());
        return deviceSerial + "_" + time;
    }

    /** Full path of a captured picture (.jpg); the folder is made when createFolder is true. */
    public static String getCaptureFileFullPath(String fileName, boolean createFolder) {
        return getFullPath(CAPTURE_PATH, fileName + ".jpg", createFolder);
    }

    /** Full path of a recording (.mp4); the folder is made when createFolder is true. */
    public static String getRecordFileFullPath(String fileName, boolean createFolder) {
        return getFullPath(RECORD_PATH, fileName + ".mp4", createFolder);
    }

    /** Full path of the thumbnail (.jpg) of a capture or recording. */
    public static String getThumbnailsFileFullPath(String fileName, boolean createFolder) {
        return getFullPath(THUMBNAILS_PATH, fileName + ".jpg", createFolder);
    }

    private static String getFullPath(String folder, String name, boolean createFolder) {
        if (createFolder) {
            File dir = new File(folder);
            if (!dir.exists()) {
                dir.mkdirs();
            }
        }
        return folder + File.separator + name;
    }
}
