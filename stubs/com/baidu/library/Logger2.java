/*
 * Stand-in for the P2P SDK's file logger: lines go to p2p.log in the log folder once one is set,
 * and always to the Android log.
 */
package com.baidu.library;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

public final class Logger2 {
    private static final String TAG = "P2PSDK";
    private static final Logger2 INSTANCE = new Logger2();
    private volatile boolean debugMode;
    private File logFile;

    private Logger2() {
    }

    public static Logger2 getInstance() {
        return INSTANCE;
    }

    public static void setLogDir(String dir) {
        synchronized (INSTANCE) {
            INSTANCE.logFile = dir == null ? null : new File(dir, "p2p.log");
        }
    }

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
        INSTANCE.write(msg);
    }

    public static void logException(String msg, Throwable e) {
        Log.w(TAG, msg, e);
        INSTANCE.write(msg + e);
    }

    public static void logException(Throwable e) {
        logException("", e);
    }

    private synchronized void write(String line) {
        if (logFile == null) {
            return;
        }
        try (Writer out = new FileWriter(logFile, true)) {
            out.write(line + "\n");
        } catch (IOException e) {
            Log.w(TAG, "write " + logFile, e);
        }
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public synchronized void close() {
        logFile = null;
    }
}
