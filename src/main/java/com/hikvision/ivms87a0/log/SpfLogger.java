/*
 * Keeps Logger's current file index in a private SharedPreferences file, so the rotation position
 * carries over between calls and restarts.
 */
package com.hikvision.ivms87a0.log;

import android.content.Context;
import android.content.SharedPreferences;

public class SpfLogger {

    private static final String FILE_NAME = "FILE_LOGGER";

    /**日志索引*/
    private static final String KEY_LOGGER_INDEX = "KEY_LOGGER_INDEX";

    /**
     * 设置日志文件Index到sharedPreferences
     *
     * @param context
     * @param index
     */
    public static final void setLoggerIndex(Context context, int index) {
        SharedPreferences spf = context.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor edt = spf.edit();
        edt.putInt(KEY_LOGGER_INDEX, index);
        // commit writes synchronously; Logger calls this from inside its background task.
        edt.commit();

    }

    /**
     * 获取到SharePreferences中存储文件的索引
     *
     * @param context
     * @return
     */
    public static final int getLoggerIndex(Context context) {
        SharedPreferences spf = context.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        // It returns 0 until an index has been stored, so logging starts at file 0.
        return spf.getInt(KEY_LOGGER_INDEX, 0);
    }
}
