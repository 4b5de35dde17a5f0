/*
 * Turns plugin sync and download progress into coded result messages and back into typed
 * callbacks. Each send method packs its arguments into a Bundle under the KEY constants and calls
 * send with a CODE constant. The overridden onHandlerOtherResult switches on that code, unpacks
 * the same keys and calls the matching on-method, which the annotations mark for the UI thread.
 * Subclasses supply the callbacks; only onSyncListFinish has an empty default.
 */
package com.baidu.netdisk.dynamic;

import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

import com.baidu.netdisk.dynamic.base.model.DynamicPlugin;
import com.baidu.netdisk.kernel.android.ext.WeakRefResultReceiver;

import java.util.ArrayList;

/**
 * <h3>监听插件列表同步，更新进度的回调。回调所在线程为UI线程</h3>
 */
public abstract class SyncPluginListener extends WeakRefResultReceiver implements ILaunchPluginListener {

    /**
     * Bundle keys are shared by the send methods and the dispatch switch; if a key changes on one
     * side only, the reader sees a missing value.
     */
    public final static String KEY_PLUGIN_ID = "plugin_id";
    public final static String KEY_STATE = "state";
    public final static String KEY_FAILED_REASON = "failed_reason";
    public final static String KEY_SIZE = "size";
    public final static String KEY_OFFSIZE = "off_size";
    public final static String KEY_RATE = "rate";
    public final static String KEY_PLUGIN_LIST = "plugin_list";

    /**
     * Result codes 100 to 107 stay apart from the 200-range codes the launch subclass adds, so
     * each code selects exactly one callback.
     */
    public final static int CODE_START = 100;
    public final static int CODE_FINISH = 101;
    public final static int CODE_DOWNLOAD_START = 102;
    public final static int CODE_DOWNLOAD_FINISH = 103;
    public final static int CODE_INSTALL_START = 104;
    public final static int CODE_INSTALL_FINISH = 105;
    public final static int CODE_DOWNLOAD_RATE = 106;
    public final static int CODE_SYNC_LIST_FINISH = 107;

    public SyncPluginListener(Object ownerReference, Handler handler) {
        super(ownerReference, handler);
    }

    @Override
    public void onHandlerOtherResult(@NonNull Object ownerReference, int resultCode, Bundle resultData) {
        // Codes outside 100 to 107 match no case and are dropped silently.
        switch (resultCode) {
            case CODE_START:
                onStart();
                break;
            case CODE_FINISH:
                // The -1 defaults apply only to a null Bundle; a Bundle lacking the key yields 0
                // from getInt, so a finish with no state reads as state 0.
                onFinish(resultData != null ? resultData.getInt(KEY_STATE) : -1,
                        resultData != null ? resultData.getInt(KEY_FAILED_REASON) : -1);
                break;
            case CODE_DOWNLOAD_START:
                // A null Bundle gives an empty plugin id, while a Bundle without the key gives
                // null, so implementations may see either.
                onDownloadStart(resultData != null ? resultData.getString(KEY_PLUGIN_ID) : "");
                break;
            case CODE_INSTALL_START:
                onInstallStart(resultData != null ? resultData.getString(KEY_PLUGIN_ID) : "");
                break;
            case CODE_DOWNLOAD_FINISH:
                onDownloadFinish(resultData != null ? resultData.getString(KEY_PLUGIN_ID) : "",
                        resultData != null ? resultData.getInt(KEY_STATE) : -1,
                        resultData != null ? resultData.getInt(KEY_FAILED_REASON) : -1);
                break;
            case CODE_INSTALL_FINISH:
                onInstallFinish(resultData != null ? resultData.getString(KEY_PLUGIN_ID) : "",
                        resultData != null ? resultData.getInt(KEY_STATE) : -1,
                        resultData != null ? resultData.getInt(KEY_FAILED_REASON) : -1);
                break;
            case CODE_DOWNLOAD_RATE:
                // Sizes and rate travel as longs; with a null Bundle all three arrive as -1, e.g.
                // onDownloadRate("", -1, -1, -1).
                onDownloadRate(resultData != null ? resultData.getString(KEY_PLUGIN_ID) : "",
                        resultData != null ? resultData.getLong(KEY_SIZE) : -1,
                        resultData != null ? resultData.getLong(KEY_OFFSIZE) : -1,
                        resultData != null ? resultData.getLong(KEY_RATE) : -1);
                break;
            case CODE_SYNC_LIST_FINISH:
                // A null Bundle gets a fresh empty list, but a Bundle missing the list key returns
                // null from getParcelableArrayList, so the callback may receive null.
                onSyncListFinish(resultData != null ? resultData.getParcelableArrayList(KEY_PLUGIN_LIST)
                        : new ArrayList());
                break;
        }
    }

    /**
     * <p><b>意义</b>    流程开始</p>
     * <p><b>所在线程</b>    主线程</p>
     */
    @UiThread
    abstract public void onStart();

    /**
     * <p><b>意义</b>    流程结束的回调</p>
     * <p><b>所在线程</b>    主线程</p>
     */
    @UiThread
    abstract public void onFinish(int state, int failedReason);

    /**
     * Empty by default, so only listeners that need the synced list override it.
     */
    @UiThread
    public void onSyncListFinish(ArrayList<DynamicPlugin> list) {

    }

    /**
     * <p><b>意义</b>    插件下载开始</p>
     * <p><b>所在线程</b>    主线程</p>
     */
    @Override
    @UiThread
    abstract public void onDownloadStart(String pluginId);

    /**
     * <p><b>意义</b>    插件下载完成</p>
     * <p><b>所在线程</b>    主线程</p>
     */
    @Override
    @UiThread
    abstract public void onDownloadFinish(String pluginId, int state, int failedReason);

    /**
     * <p><b>意义</b>    插件安装完成</p>
     * <p><b>所在线程</b>    主线程</p>
     */
    @Override
    @UiThread
    abstract public void onInstallFinish(String pluginId, int state, int failedReason);

    /**
     * <p><b>意义</b>    插件下载进度变化</p>
     * <p><b>所在线程</b>    主线程</p>
     *
     * @param size    插件总大小
     * @param offSize 已经下载的大小
     * @param rate    下载速度
     */
    @Override
    @UiThread
    abstract public void onDownloadRate(String pluginId, long size, long offSize, long rate);

    /**
     * <p><b>意义</b>    插件安装开始</p>
     * <p><b>所在线程</b>    主线程</p>
     */
    @Override
    @UiThread
    abstract public void onInstallStart(String pluginId);

    /**
     * <p><b>意义</b>    流程开始</p>
     */
    @Override
    public void sendStart() {
        // Sends no Bundle, so the receiver takes the null-Bundle path; CODE_START carries nothing
        // to unpack.
        send(CODE_START, null);
    }

    /**
     * <p><b>意义</b>    流程结束的回调</p>
     */
    @Override
    public void sendFinish(int state, int failedReason) {
        // No plugin id is packed, so this finish describes the whole flow rather than one plugin.
        Bundle args = new Bundle();
        args.putInt(KEY_STATE, state);
        args.putInt(KEY_FAILED_REASON, failedReason);
        send(CODE_FINISH, args);
    }

    public void sendSyncListFinish(ArrayList<DynamicPlugin> list) {
        // putParcelableArrayList requires DynamicPlugin to be Parcelable; a null list is stored as
        // null and reaches onSyncListFinish as null.
        Bundle args = new Bundle();
        args.putParcelableArrayList(KEY_PLUGIN_LIST, list);
        send(CODE_SYNC_LIST_FINISH, args);
    }

    /**
     * <p><b>意义</b>    插件下载开始</p>
     */
    @Override
    public void sendDownloadStart(String pluginId) {
        // Each per-plugin send stores the id under KEY_PLUGIN_ID, which the dispatch reads back
        // and the launch subclass uses to filter events.
        Bundle args = new Bundle();
        args.putString(KEY_PLUGIN_ID, pluginId);
        send(CODE_DOWNLOAD_START, args);
    }

    /**
     * <p><b>意义</b>    插件下载完成</p>
     */
    @Override
    public void sendDownloadFinish(String pluginId, int state, int failedReason) {
        Bundle args = new Bundle();
        args.putString(KEY_PLUGIN_ID, pluginId);
        args.putInt(KEY_STATE, state);
        args.putInt(KEY_FAILED_REASON, failedReason);
        send(CODE_DOWNLOAD_FINISH, args);
    }

    /**
     * <p><b>意义</b>    插件下载进度变化</p>
     *
     * @param size    插件总大小
     * @param offSize 已经下载的大小
     * @param rate    下载速度
     */
    @Override
    public void sendDownloadRate(String pluginId, long size, long offSize, long rate) {
        // The three longs go under separate keys, matching the reads in the CODE_DOWNLOAD_RATE
        // case.
        Bundle args = new Bundle();
        args.putString(KEY_PLUGIN_ID, pluginId);
        args.putLong(KEY_SIZE, size);
        args.putLong(KEY_OFFSIZE, offSize);
        args.putLong(KEY_RATE, rate);
        send(CODE_DOWNLOAD_RATE, args);
    }

    /**
     * <p><b>意义</b>    插件安装开始</p>
     */
    @Override
    public void sendInstallStart(String pluginId) {
        Bundle args = new Bundle();
        args.putString(KEY_PLUGIN_ID, pluginId);
        send(CODE_INSTALL_START, args);
    }

    /**
     * <p><b>意义</b>    插件安装完成</p>
     */
    @Override
    public void sendInstallFinish(String pluginId, int state, int failedReason) {
        // Same layout as sendDownloadFinish but coded CODE_INSTALL_FINISH, so only the code
        // decides which finish callback runs.
        Bundle args = new Bundle();
        args.putString(KEY_PLUGIN_ID, pluginId);
        args.putInt(KEY_STATE, state);
        args.putInt(KEY_FAILED_REASON, failedReason);
        send(CODE_INSTALL_FINISH, args);
    }
}
