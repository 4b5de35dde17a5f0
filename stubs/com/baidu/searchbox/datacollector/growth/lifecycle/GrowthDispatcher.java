/*
 * Stand-in for the growth collector's dispatcher: no growth server can be had, so each event,
 * launch report, record and foreground switch is kept as one JSON line in the app's
 * files/growth/events.log, which an uploader would send.
 */
package com.baidu.searchbox.datacollector.growth.lifecycle;

import android.content.Context;
import android.util.Log;

import com.baidu.searchbox.common.runtime.AppRuntime;
import com.baidu.searchbox.datacollector.growth.event.GrowthEvent;
import com.baidu.searchbox.datacollector.growth.event.GrowthRecord;
import com.baidu.searchbox.datacollector.growth.event.GrowthReport;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class GrowthDispatcher {
    private static final String TAG = "GrowthDispatcher";
    private static final GrowthDispatcher INSTANCE = new GrowthDispatcher();

    private GrowthDispatcher() {
    }

    public static GrowthDispatcher getInstance() {
        return INSTANCE;
    }

    public static File getLogFile(Context context) {
        return new File(context.getFilesDir(), "growth/events.log");
    }

    public void sendEvent(GrowthEvent event, Context ctx) {
        if (event == null) {
            return;
        }
        try {
            write(ctx, new JSONObject().put("kind", "event").put("type", event.getType())
                    .put("channel", event.getChannel()).putOpt("extras", event.getExtras()));
        } catch (JSONException e) {
            Log.w(TAG, "sendEvent", e);
        }
    }

    public void report(GrowthReport report) {
        if (report == null) {
            return;
        }
        try {
            write(AppRuntime.getAppContext(), report.toJson().put("kind", "report"));
        } catch (JSONException e) {
            Log.w(TAG, "report", e);
        }
    }

    public void reportRecord(GrowthRecord record) {
        if (record == null) {
            return;
        }
        try {
            write(AppRuntime.getAppContext(), new JSONObject().put("kind", "record")
                    .put("source", record.getSource()).put("channel", record.getChannel())
                    .put("category", record.getCategory()).put("schema", record.getSchema())
                    .putOpt("extras", record.getExtras()));
        } catch (JSONException e) {
            Log.w(TAG, "reportRecord", e);
        }
    }

    public void onAppForeground(Context ctx) {
        try {
            write(ctx, new JSONObject().put("kind", "foreground").put("time", System.currentTimeMillis()));
        } catch (JSONException e) {
            Log.w(TAG, "onAppForeground", e);
        }
    }

    private synchronized void write(Context ctx, JSONObject line) {
        if (ctx == null) {
            return;
        }
        File file = getLogFile(ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx);
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file, true)) {
            out.write((line.toString() + "\n").getBytes("UTF-8"));
        } catch (IOException e) {
            Log.w(TAG, "write " + file, e);
        }
    }
}
