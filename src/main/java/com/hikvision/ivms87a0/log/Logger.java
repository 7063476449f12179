/*
 * Static logger that sends each message to logcat when debug is set. It also appends messages at
 * or above level to rotating files in LOG_DIR. Each file is named by an index, LOG_PREFIX, the
 * current minute and .log. The index runs from 0 to LOGS_MAX_NUM - 1 and is kept in SpfLogger
 * between calls. A file may grow to MAX_SIZE; after that, writing moves to the next index and
 * deletes whatever that index held before. File selection and writing run inside a SafeAsyncTask,
 * and each entry is tagged with the caller's class, method and line.
 */
package com.hikvision.ivms87a0.log;

import android.annotation.SuppressLint;
import android.os.Environment;
import android.util.Log;
import android.util.SparseArray;

import com.hikvision.ivms87a0.application.RoboApp;
import com.hikvision.ivms87a0.config.FolderConstant;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class Logger {

    private static final String POINT_SEPERATOR = ".";

    /**
     * This is read during class initialization, so RoboApp.getInstance() must already return
     * the application before Logger is first used.
     */
    private static final String PACKAGE_NAME = RoboApp.getInstance().getPackageName();

    /** 日志的默认TAG标识 */
    public static final String TAG = "Logger";

    /** 最多日志文件数 */
    public static final int LOGS_MAX_NUM = 10;

    /**
     * 是否显示调试信息<br/>
     * true输出，false不输出，默认为输出
     */
    public static boolean debug = true;

    /**
     * 写入日志文件的最低级别，默认Log.INFO
     */
    public static int level = Log.INFO;

    /** 每个文件2M大小 */
    public static final long MAX_SIZE = 2 * 1024 * 1024;

    /** 日志文件名前缀 */
    protected static final String LOG_PREFIX = setLogPrefix(POINT_SEPERATOR + PACKAGE_NAME);

    /** 保存路径 */
    protected static final String LOG_DIR = FolderConstant.LOGGER_PATH;

    /** 日志文件格式 */
    private static final String FILE_TYPE = ".log";

    /** 时间格式，用于生成日志文件名 */
    public static final String TIME_FORMAT_FILENAME = "yyyy-MM-dd HH.mm";

    /**
     * 详细调试方式
     *
     * @param tag
     * @param msg
     */
    public static void v(String tag, String msg) {
        // Each public level method calls trace directly, with no layer in between. This keeps the
        // caller at stack frame 2 inside trace, and any extra wrapper would record the wrong
        // location.
        trace(Log.VERBOSE, tag, msg);
    }


    /**
     * 详细调试方式
     *
     * @param tag
     * @param msg
     * @param tr
     */
    public static void v(String tag, String msg, Throwable tr) {
        trace(Log.VERBOSE, tag, msg, tr);
    }


    /**
     * 调试方式
     *
     * @param tag
     * @param msg
     */
    public static void d(String tag, String msg) {
        trace(Log.DEBUG, tag, msg);
    }


    /**
     * 调试方式
     *
     * @param tag
     * @param msg
     * @param tr
     */
    public static void d(String tag, String msg, Throwable tr) {
        trace(Log.DEBUG, tag, msg, tr);
    }


    /**
     * 信息
     *
     * @param tag
     * @param msg
     */
    public static void i(String tag, String msg) {
        trace(Log.INFO, tag, msg);
    }


    /**
     * 信息
     *
     * @param tag
     * @param msg
     * @param tr
     */
    public static void i(String tag, String msg, Throwable tr) {
        trace(Log.INFO, tag, msg, tr);
    }


    /**
     * 警告
     *
     * @param tag
     * @param msg
     */
    public static void w(String tag, String msg) {
        trace(Log.WARN, tag, msg);
    }


    /**
     * 警告
     *
     * @param tag
     * @param msg
     * @param tr
     */
    public static void w(String tag, String msg, Throwable tr) {
        trace(Log.WARN, tag, msg, tr);
    }


    /**
     * 错误
     *
     * @param tag
     * @param msg
     */
    public static void e(String tag, String msg) {
        trace(Log.ERROR, tag, msg);
    }


    /**
     * 错误
     *
     * @param tag
     * @param msg
     * @param tr
     */
    public static void e(String tag, String msg, Throwable tr) {
        trace(Log.ERROR, tag, msg, tr);
    }


    /**
     * 打印日志
     *
     * @param loggerLevel 日志记录级别
     * @param tag         标签
     * @param msg         文字日志
     */
    private static void trace(int loggerLevel, String tag, String msg) {
        // debug gates only logcat output. File writing depends only on level, so with debug false,
        // INFO and higher messages still reach the files.
        if (debug) {
            // tag is used only for logcat. File entries are tagged with the caller's
            // StackTraceElement instead. A level outside these five cases prints nothing.
            switch (loggerLevel) {
                case Log.VERBOSE:
                    Log.v(tag, msg);
                    break;
                case Log.DEBUG:
                    Log.d(tag, msg);
                    break;
                case Log.INFO:
                    Log.i(tag, msg);
                    break;
                case Log.WARN:
                    Log.w(tag, msg);
                    break;
                case Log.ERROR:
                    Log.e(tag, msg);
                    break;
            }
        }
        // Android's levels run VERBOSE 2, DEBUG 3, INFO 4, WARN 5, ERROR 6. With the default level
        // INFO, v and d calls never reach the files, while i, w and e calls do.
        if (loggerLevel >= Logger.level) {
            // Frame 0 is this trace, frame 1 is the public method such as i, and frame 2 is the
            // code that called it.
            writeLog(loggerLevel, msg, new Throwable().fillInStackTrace().getStackTrace()[2]);
        }
    }


    /**
     * 打印日志
     *
     * @param loggerLevel 日志记录级别
     * @param tag         标签
     * @param msg         文字日志
     * @param tr          调用堆栈
     */
    private static void trace(int loggerLevel, String tag, String msg, Throwable tr) {
        // Same gating as the other trace. Here tr is not given to Log, so logcat shows only msg,
        // while the file entry also gets tr's stack.
        if (debug) {
            switch (loggerLevel) {
                case Log.VERBOSE:
                    Log.v(tag, msg);
                    break;
                case Log.DEBUG:
                    Log.d(tag, msg);
                    break;
                case Log.INFO:
                    Log.i(tag, msg);
                    break;
                case Log.WARN:
                    Log.w(tag, msg);
                    break;
                case Log.ERROR:
                    Log.e(tag, msg);
                    break;
            }
        }
        if (loggerLevel >= Logger.level) {
            // The message carries tr's own stack (none for a null tr); as in the other trace, a
            // new Throwable gives the caller at frame 2, and tr is left as it was.
            writeLog(loggerLevel, msg + "\n" + Log.getStackTraceString(tr), new Throwable().fillInStackTrace().getStackTrace()[2]);
        }

    }

    /**
     * 写入日志文件
     *
     * @param loggerLevel 日志记录级别
     * @param msg         日志内容
     */
    private static void writeLog(final int loggerLevel, final String msg, StackTraceElement tag) {
        // When external storage is not mounted, the message is dropped without any error.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return;
        }
        // It also returns early when FileService.checkAvailableStorage() reports false.
        if (!FileService.checkAvailableStorage()) {
            return;
        }
        try {
            // The map is rebuilt on every call. A level outside the five keys yields null, and
            // StringBuffer appends that as the text "null".
            SparseArray<String> logMap = new SparseArray<String>();
            logMap.put(Log.VERBOSE, " VERBOSE ");
            logMap.put(Log.DEBUG, " DEBUG ");
            logMap.put(Log.INFO, " INFO ");
            logMap.put(Log.WARN, " WARN ");
            logMap.put(Log.ERROR, " ERROR ");
            if (tag != null) {
                String time = getDateFormat(DateFormater.SS.getValue());
                StringBuffer log = new StringBuffer();
                // An entry is laid out as CRLF, the time, the padded level name, then "[class
                // method]", " line:N: " and the message. For example: "\r\n<time> INFO [com.x.Foo
                // load] line:42: msg".
                log.append("\r\n");
                log.append(time);
                log.append(logMap.get(loggerLevel));
                log.append("[").append(tag.getClassName()).append(" ").append(tag.getMethodName()).append("]");
                log.append(" line:").append(tag.getLineNumber()).append(": ");
                log.append(msg);
                String recLog = log.toString();
                recordLog(LOG_DIR, recLog);
            }
        } catch (Exception e) {
            // Failures while building the entry are reported back through Logger.e.
            Logger.e(TAG, e.getMessage());
        }
    }

    /**
     * 写日志
     *
     * @param logDir 保存路径
     * @param msg    保存内容
     */
    private static void recordLog(final String logDir, final String msg) {
        try {
            // Only the directory check runs on the calling thread. Choosing and writing the file
            // happen later in the task.
            createDir(logDir);
            new SafeAsyncTask<Void>() {
                @Override
                public Void call() throws Exception {
                    // loggerIndex starts at 0, so if reading the stored index fails, the catch
                    // below stores 0.
                    int loggerIndex = 0;
                    File logFile = null;
                    FileOutputStream fileOutputStream = null;
                    try {
                        loggerIndex = SpfLogger.getLoggerIndex(RoboApp.getInstance()
                                .getApplicationContext());
                        // The file name holds the current minute, so a name built now differs from
                        // one built earlier. Existing files for this index are therefore found by
                        // pattern, not by name.
                        String fileName = getLogFileName(loggerIndex);
                        logFile = new File(getLogFilePath(logDir, fileName));
                        String regex = getSearchFilePattern(loggerIndex);
                        File loggerDir = createDir(logDir);
                        File[] files = FileService.getFiles(loggerDir, regex);
                        // No match creates a file with the current time, and one match is reused.
                        // Several matches are all deleted and replaced by a new file, so each
                        // index ends up with at most one file.
                        if (files == null || files.length == 0) {
                            logFile.createNewFile();
                        } else if (files.length == 1) {
                            logFile = files[0];
                        } else {
                            for (int i = 0; i < files.length; i++) {
                                files[i].delete();
                            }
                            logFile.createNewFile();
                        }
                        long fileSizeByte = logFile.length();
                        byte[] msgByte = msg.getBytes();
                        // MAX_SIZE is 2 * 1024 * 1024 = 2,097,152 bytes. A file of 2,097,000 bytes
                        // plus a 200-byte entry exceeds it, so index 3 moves to 4. From 9 the
                        // index wraps to 0, so only indices 0 to 9 are used.
                        if (fileSizeByte + msgByte.length > Logger.MAX_SIZE) {
                            loggerIndex++;
                            if (loggerIndex == Logger.LOGS_MAX_NUM) {
                                loggerIndex = 0;
                            }
                            fileName = getLogFileName(loggerIndex);
                            logFile = new File(getLogFilePath(logDir, fileName));
                            regex = getSearchFilePattern(loggerIndex);
                            files = FileService.getFiles(createDir(logDir), regex);
                            // Deleting the next index's old files is what makes the oldest log
                            // give way to the new one.
                            if (files != null && files.length > 0) {
                                for (int i = 0; i < files.length; i++) {
                                    files[i].delete();
                                }
                            }
                            logFile.createNewFile();
                        }

                        // The stream opens in append mode, so a reused file keeps its earlier
                        // entries.
                        fileOutputStream = new FileOutputStream(logFile, true);
                        try {
                            fileOutputStream.write(msg.getBytes());
                            fileOutputStream.flush();
                        } catch (Exception e) {
                            e.printStackTrace();
                            // On a failed write the current file is deleted, and the index is
                            // still saved, so the next call starts a fresh file at this index.
                            if (logFile != null && logFile.exists()) {
                                logFile.delete();
                            }
                            SpfLogger.setLoggerIndex(RoboApp.getInstance().getApplicationContext(),
                                    loggerIndex);
                            Log.e(TAG, "write fail!!!", e);
                        } finally {
                            if (fileOutputStream != null) {
                                try {
                                    fileOutputStream.close();
                                    // The index is saved after each close, which is how a move to
                                    // the next index carries over to later calls.
                                    SpfLogger.setLoggerIndex(RoboApp.getInstance()
                                            .getApplicationContext(), loggerIndex);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    if (logFile != null && logFile.exists()) {
                                        logFile.delete();
                                    }
                                    SpfLogger.setLoggerIndex(RoboApp.getInstance()
                                            .getApplicationContext(), loggerIndex);
                                    Log.d(TAG, "Exception closing stream: ", e);
                                }
                            }
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                        // Any other failure also deletes the chosen file and saves the index
                        // reached so far.
                        if (logFile != null && logFile.exists()) {
                            logFile.delete();
                        }
                        SpfLogger.setLoggerIndex(RoboApp.getInstance().getApplicationContext(),
                                loggerIndex);
                        Log.e(TAG, "write fail!!!", exception);
                    }
                    return null;
                }
            }.execute();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取日志保存文件具体路径
     *
     * @param logDir 日志文件路径
     * @return
     */
    private static String getLogFilePath(String logDir, String fileName) {
        StringBuffer buf = new StringBuffer();
        buf.append(logDir);
        buf.append("/");
        buf.append(fileName);
        return buf.toString();
    }

    /**
     * 获取文件查询规则
     *
     * @param index 日志文件的标识
     * @return
     */
    private static String getSearchFilePattern(int index) {
        // For index 3 this gives "3" + LOG_PREFIX + "*.log". The wildcard stands where
        // getLogFileName puts a space and the time, and the pattern is matched by
        // FileService.getFiles.
        StringBuffer buf = new StringBuffer();
        buf.append(String.valueOf(index));
        buf.append(LOG_PREFIX);
        buf.append("*");
        buf.append(FILE_TYPE);
        return buf.toString();
    }

    /**
     * 获取日志文件名
     *
     * @param index 日志文件的标识
     * @return 日志文件名
     */
    private static String getLogFileName(int index) {
        // The result is the index, LOG_PREFIX, a space, the current time in TIME_FORMAT_FILENAME,
        // then .log. Its minute-level time contains no colon.
        StringBuffer buf = new StringBuffer();
        buf.append(String.valueOf(index));
        buf.append(LOG_PREFIX);
        buf.append(" ").append(getDateFormat(TIME_FORMAT_FILENAME));
        buf.append(FILE_TYPE);
        return buf.toString();
    }

    /**
     * 按给定格式获取当前时间
     */
    @SuppressLint("SimpleDateFormat")
    public static String getDateFormat(String pattern) {
        // A new SimpleDateFormat is made on each call, so no instance is shared between the caller
        // threads and the background write tasks. It uses the default locale and time zone.
        DateFormat df = new SimpleDateFormat(pattern);
        return df.format(new Date());
    }

    /**
     * 创建文件夹
     * @param dir
     */
    private static File createDir(String dir){
        // The File for dir is returned whether it already existed or was just created.
        File file = new File(dir);
        if(!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * An empty argument gives "logger-"; any other argument is returned unchanged. LOG_PREFIX
     * passes "." plus the package name, so it always takes the second branch.
     */
    public static String setLogPrefix(String logPrefix) {
        String prefix = "logger";
        if (logPrefix.length() == 0) {
            logPrefix = prefix + "-";
        } else {
            logPrefix += "";
        }
        return logPrefix;
    }

    public static String getLogPath() {
        // getLogPath and getLogDir both return the same LOG_DIR.
        return Logger.LOG_DIR;
    }

    public static String getLogPrefix() {
        return Logger.LOG_PREFIX;
    }

    public static String getLogDir() {
        return LOG_DIR;
    }

}
