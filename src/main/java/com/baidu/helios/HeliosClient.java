/*
 * Process-wide client that builds one identifier bridge and configures it with lookup, fallback,
 * context and two thread pools. The get* methods call bridge.get on the caller's thread and return
 * the id directly. The request* methods route the answer through a ResultHandler, so the
 * OnGetIdResultCallback runs on a chosen Looper, the main one by default. Aid requests go through
 * a single-worker executor running AidFetchTask; oid, gaid and sids requests use bridge.query with
 * a callback that adapts or parses the string first.
 */
package com.baidu.helios;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Pair;

import com.baidu.helios.bridge.BaseBridge;
import com.baidu.helios.bridge.BridgeFactory;
import com.baidu.helios.ids.Ids;
import com.baidu.helios.ids.StatisticsChannel;
import com.baidu.helios.support.BridgeFallback;
import com.baidu.helios.support.BridgeLookup;
import com.baidu.helios.support.BridgeSource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * <p> SDK客户端接口</p>
 */
public class HeliosClient {

    /**
     * One row of the sid list: a package, its aid and a priority, filled from the pkg, aid and
     * priority keys by SidList.parse.
     */
    public static class AidEntry {
        public AidEntry(String pkg, String aid, long priority) {
            this.packageName = pkg;
            this.aid = aid;
            this.priority = priority;
        }

        /**
         * 包名
         */
        public String packageName;

        public String aid;

        public long priority;

        @Override
        public String toString() {
            return "aid {packageName='" + packageName
                    + "', aid='" + aid
                    + "', priority=" + priority + "}";
        }
    }

    /**
     * AidEntry rows built from the JSON array string returned for the "sids" query; the KEY_
     * constants name the fields every array element must carry.
     */
    public static class SidList {
        public static final String KEY_PKG = "pkg";
        public static final String KEY_AID = "aid";
        public static final String KEY_PRIORITY = "priority";

        public List<AidEntry> entries;


        public SidList(List<AidEntry> entries) {
            // Copies into a fresh list, so later changes to the caller's list do not show up here;
            // a null argument fails in addAll.
            this.entries = new ArrayList<>();
            this.entries.addAll(entries);
        }

        /**
         * Returns the internal list itself, so a caller that modifies it changes this SidList.
         */
        public List<AidEntry> getEntries() {
            return entries;
        }

        /**
         * For example [{"pkg":"p","aid":"a","priority":2}] yields one entry. Text that is not an
         * array, or any element lacking a required key, returns null rather than a partial list.
         */
        public static SidList parse(String jsonStr) {
            try {
                List<AidEntry> entries = new ArrayList<>();
                JSONArray array = new JSONArray(jsonStr);
                int len = array.length();
                for (int i = 0; i < len; i++) {
                    JSONObject item = array.getJSONObject(i);
                    AidEntry entry = new AidEntry(
                            item.getString(KEY_PKG),
                            item.getString(KEY_AID),
                            item.getLong(KEY_PRIORITY));
                    entries.add(entry);
                }
                return new SidList(entries);
            } catch (JSONException e) {
                return null;
            }
        }

        @Override
        public String toString() {
            return "sids {" + entries + "}";
        }
    }

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed client
     * to other threads.
     */
    public volatile static HeliosClient instance;
    public static final String TAG = "Helios";

    public static final boolean DEBUG = false;

    public Context mContext;
    public BridgeFactory bridgeFactory;
    public BaseBridge bridge;

    /**
     * Used only by requestAidOn: tasks queue without bound and run one after another on one
     * worker, which exits after 30 idle seconds.
     */
    public ExecutorService executor;

    // accessors used by the callback tasks
    public static BaseBridge getBridgeOf(HeliosClient client) {
        return client.bridge;
    }

    public static Context getContext(HeliosClient client) {
        return client.mContext;
    }

    private HeliosClient(Context context) {
        mContext = context.getApplicationContext();
        bridgeFactory = new BridgeFactory(new BridgeSource());
        bridge = bridgeFactory.createBridge();
        // Options are filled in before setOptions hands them to the bridge; smallPool has at most
        // one thread, largePool has no core threads and a 5 second idle timeout.
        BaseBridge.Options options = new BaseBridge.Options();
        options.lookup = new BridgeLookup();
        options.fallback = new BridgeFallback();
        options.context = mContext;
        ThreadPoolExecutor tps = new ThreadPoolExecutor(0, 1, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        ThreadPoolExecutor tpl = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 5L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        options.smallPool = tps;
        options.largePool = tpl;
        executor = new ThreadPoolExecutor(0, 1, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        bridge.setOptions(options);
        BaseBridge.Listener listener = new BaseBridge.Listener();
        bridge.setListener(listener);
    }

    /**
     * 获取{@link HeliosClient}实例。
     *
     * @param context 上下文, 不可为空。
     * @return {@link HeliosClient}实例对象
     */
    public static HeliosClient getInstance(Context context) {
        // The outer check skips the lock once the client exists; the inner one stops two threads
        // that both saw null from building two clients. Only the first call's context is used.
        if (instance == null) {
            synchronized (HeliosClient.class) {
                if (instance == null) {
                    instance = new HeliosClient(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public void start() {
        // Construction does not start the bridge; this call does.
        bridge.start();
    }

    /**
     * 请求Ssaid.
     */
    public String getSsaid() {
        // Runs bridge.get on the calling thread and returns the result's id field; no error code
        // reaches the caller here.
        return bridge.get("ssaid", null).id;
    }



    /**
     * 获取唯一ID接口。
     *
     * @param callback 回调接口
     */
    public void requestAid(final OnGetIdResultCallback<String> callback) {
        requestAidOn(callback, Looper.getMainLooper());
    }

    public String getAid() {
        return bridge.get("aid", null).id;
    }

    /**
     * 指定回调代码块 运行在/交付给某个looper的获取唯一ID接口。
     *
     * @param callback 回调接口
     * @param looper   回调代码运行的looper
     */
    public void requestAidOn(final OnGetIdResultCallback<String> callback, final Looper looper) {
        // The caller returns at once; the lookup runs on the executor's worker.
        executor.submit(new AidFetchTask(this, callback, looper));
    }

    /**
     * Iid
     */
    public String getIid() {
        return bridge.get("iid", null).id;
    }

    public void requestIds(final OnGetIdResultCallback<Ids> callback, final Looper looper) {
        final ResultHandler<Ids> handler = new ResultHandler<>(callback, looper);
        // delivers an empty Ids result straight away
        handler.deliverResult(new Ids(), new Bundle());
    }

    /**
     * Same "sids" query as requestSidListOn, but SidListCallback turns each element's pkg into a
     * StatisticsChannel instead of building a SidList.
     */
    public void requestSidEntries(final OnGetIdResultCallback<List<StatisticsChannel>> callback, final Looper looper) {
        final ResultHandler<List<StatisticsChannel>> handler = new ResultHandler<>(callback, looper);
        bridge.query("sids", null, new SidListCallback(this, handler));
    }

    /**
     * 请求统计SDK的ID列表。
     *
     * @param callback 存放结果，状态的回调接口
     */
    public void requestSidList(final OnGetIdResultCallback<SidList> callback) {
        requestSidListOn(callback, Looper.getMainLooper());
    }

    /**
     * 指定回调代码块  运行/交付给某个looper 的请求统计SDK的ID列表接口。
     *
     * @param callback 回调接口
     * @param looper   回调代码运行的looper
     */
    public void requestSidListOn(final OnGetIdResultCallback<SidList> callback, final Looper looper) {
        final ResultHandler<SidList> handler = new ResultHandler<>(callback, looper);
        // Unparsable text reaches onResult as a null SidList, not onError.
        bridge.query("sids", null, new SidParseCallback(this, handler));
    }

    public String getOid() {
        return bridge.get("oid", null).id;
    }

    /**
     * 请求OID
     *
     * @param callback 回调接口
     */
    public void requestOid(final OnGetIdResultCallback<String> callback) {
        // oid and gaid requests share requestId, differing only in the key passed to the bridge
        // and the looper.
        requestId("oid", callback, Looper.getMainLooper());
    }

    public void requestOidOn(final OnGetIdResultCallback<String> callback, final Looper looper) {
        requestId("oid", callback, looper);
    }


    /**
     * 请求获取Gaid
     *
     * @param callback 存放Gaid的回调接口
     */
    public void requestGaid(final OnGetIdResultCallback<String> callback) {
        requestId("gaid", callback, Looper.getMainLooper());
    }

    public void requestGaidOn(final OnGetIdResultCallback<String> callback, final Looper looper) {
        requestId("gaid", callback, looper);
    }

    /**
     * 返回设备是否支持。
     *
     * @return true表示设备系统支持
     */
    public boolean isSupported() {
        // Asks the bridge about the host app's own package name.
        return bridge.checkPackage(mContext.getPackageName());
    }

    private void requestId(final String id, OnGetIdResultCallback<String> callback, Looper looper) {
        final ResultHandler<String> handler = new ResultHandler<>(callback, looper);
        bridge.query(id, null, new PassThroughCallback(this, handler));
    }

    public BaseBridge getBridge() {
        return bridge;
    }

    /**
     * Handler bound to the caller's looper: deliverResult and deliverError post messages, so the
     * callback runs on that looper's thread whichever thread produced the answer.
     */
    static class ResultHandler<T> extends Handler {
        public static final int MSG_RESULT = 0;

        public static final int MSG_ERROR = 1;

        public OnGetIdResultCallback<T> callback;

        public ResultHandler(OnGetIdResultCallback<T> callback, Looper looper) {
            super(looper);
            this.callback = callback;
        }

        @Override
        public void handleMessage(Message msg) {
            // MSG_RESULT carries a Pair of value and extras in obj; MSG_ERROR carries the error
            // code in arg1 and a Pair of exception and bundle in obj. The casts hold for messages
            // built by the deliver methods; other what values are ignored.
            switch (msg.what) {
                case MSG_RESULT:
                    Pair<T, Bundle> result = (Pair<T, Bundle>) msg.obj;
                    callback.onResult(result.first, result.second);
                    break;
                case MSG_ERROR:
                    Pair<Exception, Bundle> error = (Pair<Exception, Bundle>) msg.obj;
                    callback.onError(msg.arg1, error.first, error.second);
                    break;
            }
        }

        public void deliverResult(T result, Bundle extra) {
            obtainMessage(MSG_RESULT, Pair.create(result, extra)).sendToTarget();
        }

        public void deliverError(int errCode, Exception exception, Bundle deviceInfo) {
            obtainMessage(MSG_ERROR, errCode, 0, Pair.create(exception, deviceInfo)).sendToTarget();
        }

    }

}
