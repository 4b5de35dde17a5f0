package com.baidu.netdisk.stats;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.netdisk.executor.task.TaskExecutor;
import com.baidu.netdisk.kernel.AppContext;
import com.baidu.netdisk.kernel.log.DebugLog;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 一个统计通道：事件先按键累计在内存中，flush 或累计条数达到 batchSize 时以一行一条记录
 * （JSON：op、count、type、可选的 kvs/value）追加到 FileStatInfo 指定的文件，等待上传
 */
public abstract class StatisticsChannel {

    public static final String TAG = "StatisticsChannel";

    /** 用于后台写文件；为 null 时在调用线程上写 */
    public TaskExecutor taskExecutor;

    protected final FileStatInfo mInfo;

    private final Map<String, Record> mPending = new LinkedHashMap<>();

    protected StatisticsChannel(FileStatInfo info) {
        mInfo = info;
    }

    public void setTaskExecutor(TaskExecutor executor) {
        taskExecutor = executor;
    }

    public void recordEvent(String key) {
        record(key, 1, null, null);
    }

    public void recordEvent(String key, String... kvs) {
        record(key, 1, kvs, null);
    }

    public void recordEventPair(String key, String subKey) {
        record(key + "_" + subKey, 1, null, null);
    }

    public void recordEventSubTypes(String key, String... subKeys) {
        record(key, 1, subKeys, null);
    }

    public void recordEventCount(String key, int count) {
        record(key, count, null, null);
    }

    public void recordCount(String key, int count, String... kvs) {
        record(key, count, kvs, null);
    }

    public void updateCount(String key, String... values) {
        record(key, 1, values, null);
    }

    public void updateCount(String key, int value, String... values) {
        record(key, value, values, null);
    }

    /** 一条带内容（多为 JSON）的记录，不与其它记录合并 */
    public void report(String key, String value) {
        record(key, 1, null, value);
    }

    public void reportEvent(String key, String value) {
        report(key, value);
    }

    public void logEvent(String key, String value) {
        report(key, value);
    }

    /**
     * 相同 op 与 kvs 的事件合并为一条并累加次数；带内容的记录各自成条
     */
    protected synchronized void record(String key, int count, String[] kvs, String value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        String id = value != null ? key + "\u0000" + mPending.size() : key + "\u0000" + join(kvs);
        Record record = mPending.get(id);
        if (record == null) {
            mPending.put(id, new Record(key, count, kvs, value));
        } else {
            record.count += count;
        }
        if (mInfo != null && mInfo.mBatchSize > 0 && mPending.size() >= mInfo.mBatchSize) {
            flush();
        }
    }

    /** 把累计的记录写入文件 */
    public void flush() {
        final List<Record> records;
        synchronized (this) {
            if (mPending.isEmpty()) {
                return;
            }
            records = new ArrayList<>(mPending.values());
            mPending.clear();
        }
        write(records);
    }

    protected void write(List<Record> records) {
        File file = getFile();
        if (file == null) {
            return;
        }
        StringBuilder lines = new StringBuilder();
        for (Record record : records) {
            lines.append(record.toJson(mInfo == null ? 0 : mInfo.mSourceType)).append('\n');
        }
        synchronized (StatisticsChannel.class) {
            try (FileOutputStream out = new FileOutputStream(file, true)) {
                out.write(lines.toString().getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                DebugLog.w(TAG, "write stats failed: " + e.getMessage());
            }
        }
    }

    /** 记录文件：应用私有目录下 FileStatInfo 给出的文件名；没有文件名时为 null */
    public File getFile() {
        Context context = AppContext.getContext();
        if (context == null || mInfo == null || TextUtils.isEmpty(mInfo.mFileName)) {
            return null;
        }
        return new File(context.getFilesDir(), mInfo.mFileName);
    }

    private static String join(String[] kvs) {
        return kvs == null ? "" : TextUtils.join("\u0001", kvs);
    }

    protected static final class Record {
        final String op;
        int count;
        final String[] kvs;
        final String value;

        Record(String op, int count, String[] kvs, String value) {
            this.op = op;
            this.count = count;
            this.kvs = kvs;
            this.value = value;
        }

        String toJson(int type) {
            JSONObject json = new JSONObject();
            try {
                json.put("op", op).put("count", count).put("type", type);
                if (kvs != null && kvs.length > 0) {
                    json.put("kvs", TextUtils.join(",", kvs));
                }
                if (value != null) {
                    json.put("value", value);
                }
            } catch (JSONException ignored) {
            }
            return json.toString();
        }
    }
}
