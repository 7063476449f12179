package com.hikvision.ivms87a0.log;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.io.FileFilter;
import java.util.regex.Pattern;

/**
 * File helpers for the log writer.
 */
public class FileService {

    /** Least free space on external storage, in bytes, for log files to be written. */
    private static final long MIN_AVAILABLE_BYTES = 10L * 1024 * 1024;

    /**
     * Whether the external storage has at least 10 MiB free.
     */
    public static boolean checkAvailableStorage() {
        try {
            File root = Environment.getExternalStorageDirectory();
            if (root == null) {
                return false;
            }
            StatFs statFs = new StatFs(root.getPath());
            return statFs.getAvailableBytes() >= MIN_AVAILABLE_BYTES;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The files in dir whose names match pattern, where "*" stands for any run of characters and
     * every other character stands for itself. Null when dir is not a readable directory.
     */
    public static File[] getFiles(File dir, String pattern) {
        if (dir == null || !dir.isDirectory()) {
            return null;
        }
        StringBuilder regex = new StringBuilder();
        String[] parts = pattern.split("\\*", -1);
        for (int i = 0; i < parts.length; i++) {
            if (i > 0) {
                regex.append(".*");
            }
            regex.append(Pattern.quote(parts[i]));
        }
        final Pattern p = Pattern.compile(regex.toString());
        return dir.listFiles(new FileFilter() {
            @Override
            public boolean accept(File file) {
                return file.isFile() && p.matcher(file.getName()).matches();
            }
        });
    }
}
