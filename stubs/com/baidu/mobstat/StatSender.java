/*
 * Stand-in for the mobile-statistics SDK's sender: no statistics server can be had, so each page
 * start and end (with its duration) and each other event is kept as one JSON line in
 * files/mobstat/events.log, the queue an uploader would send.
 */
package com.baidu.mobstat;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

public final class StatSender {
    private static final String TAG = "StatSender";
    private static final StatSender INSTANCE = new StatSender();
    private static volatile boolean sEnabled = true;

    private final Map<String, Long> pageStarts = new HashMap<String, Long>();
    private String userId;

    private StatSender() {
    }

    public static StatSender getInstance() {
        return INSTANCE;
    }

    public static void onEnabled() {
        sEnabled = true;
    }

    public static File getLogFile(Context context) {
        return ConfigReader.file(context, "events.log");
    }

    void setUserId(String userId) {
        this.userId = userId;
    }

    public void onResume(Activity activity, boolean manual, Object extras, boolean fromWeb) {
        onPageStart(activity, activity.getClass().getName());
    }

    public void onPause(Activity activity, boolean manual) {
        onPageEnd(activity, activity.getClass().getName());
    }

    public synchronized void onPageStart(Context context, String page) {
        pageStarts.put(page, SystemClock.elapsedRealtime());
        record(context, "page_start", page, -1);
    }

    public synchronized void onPageEnd(Context context, String page) {
        Long start = pageStarts.remove(page);
        long duration = start == null ? -1 : SystemClock.elapsedRealtime() - start;
        record(context, "page_end", page, duration);
    }

    public void onEvent(Context context, String kind, String name) {
        record(context, kind, name, -1);
    }

    private synchronized void record(Context context, String kind, String name, long duration) {
        if (!sEnabled || context == null) {
            return;
        }
        File file = getLogFile(context);
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file, true)) {
            JSONObject line = new JSONObject().put("kind", kind).put("name", name)
                    .put("time", System.currentTimeMillis()).putOpt("uid", userId);
            if (duration >= 0) {
                line.put("duration", duration);
            }
            out.write((line + "\n").getBytes("UTF-8"));
        } catch (IOException | JSONException e) {
            Log.w(TAG, "record " + kind, e);
        }
    }
}
