/*
 * Stand-in for the P2P SDK's statistics uploader: no statistics server can be had, so the lines
 * and task descriptions it is given are kept in its queue (with the client it was configured for)
 * while it runs.
 */
package com.baidu.library;

import java.util.ArrayList;
import java.util.List;

public final class LogUploader {
    private static final LogUploader INSTANCE = new LogUploader();
    private final List<String> queue = new ArrayList<String>();
    private String client = "";
    private boolean running;

    private LogUploader() {
    }

    public static LogUploader getInstance() {
        return INSTANCE;
    }

    public static void startUploader(String userAgent, String cookie, String uid, String deviceId, String appVersion) {
        synchronized (INSTANCE) {
            INSTANCE.running = true;
            INSTANCE.client = "uid=" + uid + "@#devid=" + deviceId + "@#appver=" + appVersion;
        }
    }

    public static void configureStatic(String userAgent, String cookie, String uid, String deviceId, String sdkVersion,
            String loadedSdkVersion, String appVersion) {
        synchronized (INSTANCE) {
            INSTANCE.client = "uid=" + uid + "@#devid=" + deviceId + "@#sdkver=" + sdkVersion + "@#sover="
                    + loadedSdkVersion + "@#appver=" + appVersion;
        }
    }

    public static void offerLog(String line) {
        synchronized (INSTANCE) {
            if (INSTANCE.running) {
                INSTANCE.queue.add(INSTANCE.client + "@#" + line);
            }
        }
    }

    public static void enqueueCreateInfo(String line, TaskCreateInfo info) {
        offerLog(line + "@#" + info);
    }

    public static void submitTask(TaskCreateInfo info) {
        offerLog("method=submitTask@#" + info);
    }

    public static void stopUploader() {
        synchronized (INSTANCE) {
            INSTANCE.running = false;
        }
    }

    public synchronized List<String> getQueue() {
        return new ArrayList<String>(queue);
    }
}
