/*
 * Offers static logging helpers that forward to android.util.Log, plus a file log in
 * PlatformSDK.log under the app's external files directory. The v, d, i, w and e methods are gated
 * by flags copied from DEBUG, which is false, so they write nothing. log writes to the file
 * regardless of those flags and lazily calls init to open the shared logStream. init and
 * archiveLogFile replace that stream under the class lock, and archiveLogFile also renames the
 * current file and starts a fresh one.
 */
package com.baidu.netdisk.sns.sdk;

import android.os.Environment;
import android.util.Log;

import com.baidu.netdisk.utils.StorageUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Date;

@Deprecated
public class PlatformLogger {
    /**
     * Every enable flag below copies this value, so it alone switches console, file, stack-trace
     * and verbose output.
     */
    public static final boolean DEBUG = false;
    public static final boolean VERBOSE_ENABLED = DEBUG;

    public static final int LOG_LEVEL_DEBUG = 1 << 1;
    public static final int LOG_LEVEL_INFO = 1 << 2;
    public static final int LOG_LEVEL_WARN = 1 << 3;
    public static final int LOG_LEVEL_ERROR = 1 << 4;

    /**
     * LOG_LEVEL_ERROR is 1 << 4 = 16, so both sizes work out to 32.
     */
    public static final int LOG_MAX_LINES = LOG_LEVEL_ERROR << 1;
    public static final int LOG_BUFFER_SIZE = LOG_LEVEL_ERROR << 1;

    public static final boolean FILE_LOG_ENABLED = DEBUG;
    public static final boolean CONSOLE_LOG_ENABLED = DEBUG;
    public static final boolean STACK_TRACE_ENABLED = DEBUG;

    public static final String TAG = "PlatformSDK";
    public static final String LOG_FILE_NAME = "PlatformSDK.log";
    public static final String LOG_FORMAT = "[%tF %tT][%s][%s]%s";

    /**
     * Shared by log, init and archiveLogFile, each of which touches it only while holding the
     * PlatformLogger class lock.
     */
    public static PrintStream logStream;
    /**
     * Set only by a successful init, and cleared by log when the stream is missing or in error, so
     * the next log call retries init.
     */
    public static boolean initialized;

    public static boolean isLoggable() {
        return FILE_LOG_ENABLED || CONSOLE_LOG_ENABLED || STACK_TRACE_ENABLED;
    }

    public static void v(String tag, String content) {
        if (VERBOSE_ENABLED && CONSOLE_LOG_ENABLED) {
            Log.v(tag, content);
        }
    }

    public static void v(String tag, String content, Throwable e) {
        if (VERBOSE_ENABLED && CONSOLE_LOG_ENABLED) {
            Log.v(tag, content, e);
        }
    }

    public static void d(String tag, String content) {
        if (CONSOLE_LOG_ENABLED) {
            Log.d(tag, content);
        }
    }

    public static void d(String tag, String content, Throwable e) {
        if (CONSOLE_LOG_ENABLED) {
            Log.d(tag, content, e);
        }
    }

    public static void i(String tag, String content) {
        if (CONSOLE_LOG_ENABLED) {
            Log.i(tag, content);
        }
    }

    public static void i(String tag, String content, Throwable e) {
        if (CONSOLE_LOG_ENABLED) {
            Log.i(tag, content, e);
        }
    }

    public static void w(String tag, String content) {
        if (CONSOLE_LOG_ENABLED) {
            Log.w(tag, content);
        }
    }

    public static void w(String tag, String content, Throwable e) {
        if (CONSOLE_LOG_ENABLED) {
            Log.w(tag, content, e);
        }
    }

    public static void e(String tag, String content) {
        if (CONSOLE_LOG_ENABLED) {
            Log.e(tag, content);
        }
    }

    public static void e(String tag, String content, Throwable e) {
        if (CONSOLE_LOG_ENABLED) {
            Log.e(tag, content, e);
        }
    }

    public static void log(String level, String method, String content, Throwable e) {
        // Read without the lock; init checks again inside it, so threads racing here still open
        // the stream once.
        if (!initialized) {
            init();
        }

        synchronized (PlatformLogger.class) {
            // checkError flushes and reports an earlier write failure; in that case nothing is
            // written for this call.
            if (logStream != null && !logStream.checkError()) {
                Date now = new Date();
                // The same Date feeds %tF (year-month-day) and %tT (hour:minute:second), so level
                // "W", method "init" and content "ok" give "[<date> <time>][W][init] : ok" and a
                // line break.
                logStream.printf(LOG_FORMAT, now, now, level, method, " : " + content);
                logStream.println();
                if (e != null) {
                    e.printStackTrace(logStream);
                    logStream.println();
                }
            } else {
                // 输出流不可用，下次写日志时重新初始化
                initialized = false;
            }
        }
    }

    public static void init() {
        synchronized (PlatformLogger.class) {
            if (initialized) {
                return;
            }

            try {
                File logDir = null;
                // Without mounted external storage, init returns with initialized still false, so
                // every later log call tries again.
                if (StorageUtil.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    logDir = StorageUtil.getAppExternalFilesDir();
                }
                if (logDir == null) {
                    return;
                }
                File logFile = new File(logDir, LOG_FILE_NAME);
                // createNewFile leaves an existing file alone, and the stream below opens in
                // append mode with auto-flush, so earlier entries survive.
                logFile.createNewFile();
                // Closes the previous handle before replacing it, so only one stream to the file
                // stays open.
                if (logStream != null) {
                    logStream.close();
                }
                logStream = new PrintStream(new FileOutputStream(logFile, true), true);
                initialized = true;
            } catch (Exception e) {
                // Calls Log.e directly, so this failure is reported even though the console flag
                // is off.
                Log.e(TAG, "catch root error", e);
            }
        }
    }

    /**
     * 将当前日志文件按时间重命名归档，并重新创建日志文件
     *
     * @return 归档文件的绝对路径，失败时返回 null
     */
    public static String archiveLogFile() {
        // Moves the current file to PlatformSDK_yyyyMMdd-HHmmss.log and reopens an empty
        // PlatformSDK.log. null is returned if the rename fails.
        File logFile;
        // Holding the lock for the whole rotation keeps log from writing to the old stream while
        // the file is renamed and reopened.
        synchronized (PlatformLogger.class) {
            try {
                if (StorageUtil.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    logFile = StorageUtil.getAppExternalFilesDir();
                } else {
                    logFile = null;
                }
                if (logFile == null) {
                    return null;
                }
                File oldLogFile = new File(logFile, LOG_FILE_NAME);
                File archiveFile =
                        new File(logFile, LOG_FILE_NAME.replace(".log",
                                "_" + new SimpleDateFormat("yyyyMMdd-HHmmss")
                                    .format(
                                            new Date())
                                    + ".log"));
                if (!oldLogFile.renameTo(archiveFile)) {
                    return null;
                }
                // After a successful rename there is nothing left to delete.
                oldLogFile.delete();
                // initialized is left unchanged; if it was false, the next log call runs init,
                // which closes this stream and reopens the same file.
                oldLogFile.createNewFile();

                if (logStream != null) {
                    logStream.close();
                }
                logStream = new PrintStream(new FileOutputStream(oldLogFile, true), true);

                return archiveFile.getAbsolutePath();
            } catch (IOException e) {
                return null;
            }
        }
    }
}
