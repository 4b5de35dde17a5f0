/*
 * Stand-in for the UBC statistics engine (the UBCManager service). Events and ended flows become
 * UbcRecords; allowed and sampled ones wait in memory until a flush, which the 50th record, a
 * realtime id or the upload interval starts. A flush writes them with UbcUploadData into one batch
 * file under files/ubcsenddir; the batch is posted through UbcSingleton when the host gives an
 * upload address, and otherwise stays queued there.
 */
package com.baidu.ubc;

import android.content.Context;
import android.util.Log;

import com.baidu.searchbox.common.runtime.AppRuntime;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class MazuLogger implements UBCManager {
    private static final String TAG = "UBCEngine";
    static final int KIND_EVENT = 0;
    static final int KIND_FLOW = 1;
    private static MazuLogger sInstance;

    /** Holds the settings UbcConfig keeps for each id. */
    public static final class ConfigCenter {
        private volatile UbcConfigData config;

        public void setConfig(UbcConfigData config) {
            this.config = config;
        }

        public UbcConfigData getConfig() {
            return config;
        }
    }

    private final ConfigCenter configCenter = new ConfigCenter();
    private final List<UbcRecord> pending = new ArrayList<UbcRecord>();
    private final AtomicInteger handles = new AtomicInteger();
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor();
    private ScheduledFuture<?> scheduledFlush;
    private Context context;

    public static synchronized MazuLogger getInstance() {
        if (sInstance == null) {
            sInstance = new MazuLogger();
        }
        return sInstance;
    }

    public ConfigCenter getConfigCenter() {
        return configCenter;
    }

    public synchronized Context getContext() {
        if (context == null && AppRuntime.getAppContext() != null) {
            init(AppRuntime.getAppContext());
        }
        return context;
    }

    public synchronized void init(Context appContext) {
        if (context == null) {
            context = appContext.getApplicationContext() != null ? appContext.getApplicationContext() : appContext;
            UbcConfig.getInstance().init(this, context);
        }
    }

    @Override
    public void onEvent(String id, JSONObject value) {
        record(new UbcRecord(id, KIND_EVENT, value, 0));
    }

    @Override
    public void onEvent(String id, String value) {
        record(new UbcRecord(id, KIND_EVENT, value));
    }

    @Override
    public Flow beginFlow(String id, JSONObject value) {
        return new Flow(id, handles.incrementAndGet(), System.currentTimeMillis(),
                value == null ? null : value.toString());
    }

    @Override
    public void flowSetValueWithDuration(Flow flow, String value) {
        if (flow != null) {
            flow.setValue(value);
        }
    }

    @Override
    public void flowEnd(Flow flow) {
        if (flow == null) {
            return;
        }
        UbcRecord record = new UbcRecord(flow.getId(), KIND_FLOW,
                flow.getValue() != null ? flow.getValue() : flow.getContent());
        record.setBeginTime(flow.getBeginTime());
        record(record);
    }

    private void record(UbcRecord record) {
        if (record.getId() == null || getContext() == null) {
            return;
        }
        UbcConfig config = UbcConfig.getInstance();
        if (!config.isEventAllowed(record.getId(), record.getOption()) || config.isNotSampled(record.getId())) {
            return;
        }
        long now = System.currentTimeMillis();
        if (record.getBeginTime() == 0) {
            record.setBeginTime(now);
        }
        record.setEndTime(now);
        record.setCategory(config.getCategory(record.getId()));
        record.updateAbTest();
        boolean flushNow;
        synchronized (this) {
            pending.add(record);
            flushNow = config.isRealtimeEnabled(record.getId()) || pending.size() >= UbcConstants.MAX_BATCH;
            if (!flushNow && (scheduledFlush == null || scheduledFlush.isDone())) {
                scheduledFlush = timer.schedule(new Runnable() {
                    @Override
                    public void run() {
                        flush();
                    }
                }, config.getUploadInterval(), TimeUnit.MILLISECONDS);
            }
        }
        if (flushNow) {
            flush();
        }
    }

    public synchronized int getPendingCount() {
        return pending.size();
    }

    /** Writes the waiting records as one batch; the batch file, or null when none was written. */
    public File flush() {
        List<UbcRecord> batch;
        synchronized (this) {
            if (pending.isEmpty() || context == null) {
                return null;
            }
            batch = new ArrayList<UbcRecord>(pending);
            pending.clear();
        }
        UbcUploadData data = UbcUploadData.createInSendDir(context);
        long min = Long.MAX_VALUE;
        long max = 0;
        for (UbcRecord record : batch) {
            data.write(record, 1);
            min = Math.min(min, record.getBeginTime());
            max = Math.max(max, record.getEndTime());
        }
        data.updateTimeRange(min, max);
        data.finish();
        if (!data.isFileMode() || data.hasError() || data.getFile() == null) {
            Log.w(TAG, "batch of " + batch.size() + " records not written");
            return null;
        }
        upload(data.getFile());
        return data.getFile();
    }

    private void upload(File batch) {
        String url = UBC.getUBCContext().getUploadUrl();
        if (url == null) {
            return;
        }
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Content-Type", "application/octet-stream");
        headers.put("nb", "1");
        try (InputStream in = new FileInputStream(batch)) {
            HttpResponse response = UbcSingleton.getInstance().postStream(url + UbcConstants.UPLOAD_PATH, in, headers);
            boolean sent = response.isSuccessful();
            response.close();
            if (sent && !batch.delete()) {
                Log.w(TAG, "sent batch not deleted: " + batch);
            }
        } catch (IOException e) {
            Log.w(TAG, "upload " + batch, e);
        }
    }
}
