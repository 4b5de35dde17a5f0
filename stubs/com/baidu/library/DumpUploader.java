/*
 * Stand-in for the P2P SDK's crash-dump sender: no dump server can be had, so the dumps stay in
 * their folder; the request is logged.
 */
package com.baidu.library;

public final class DumpUploader {

    private DumpUploader() {
    }

    public static void startUpload(String url, String deviceId, String dumpDir, String logPath, String clientInfo) {
        DumpLogger.log("dumps kept in " + dumpDir + " (no dump server)");
    }
}
