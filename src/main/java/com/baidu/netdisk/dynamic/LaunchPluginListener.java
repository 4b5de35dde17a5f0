/*
 * Narrows the sync listener to one plugin and adds launch events. Each incoming result is first
 * filtered by the plugin id in its Bundle. Codes 200 to 202, CODE_START and CODE_FINISH then
 * become id-carrying callbacks here, and every other code falls through to the base dispatch.
 * After a finish or a need-confirm event, the listener removes itself from DynamicPluginManager.
 */
package com.baidu.netdisk.dynamic;

import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

import com.baidu.netdisk.kernel.log.DebugLog;

/**
 * <h3>监听插件下载、安装、启动的进度回调。回调所在线程为UI线程</h3>
 */
abstract public class LaunchPluginListener extends SyncPluginListener {

    public final static String TAG = "LaunchPluginListener";
    /**
     * Id this listener accepts; results tagged with another id are dropped before any callback
     * runs.
     */
    public String mPluginId;

    /**
     * Launch codes use the 200 range, so they never collide with the base codes 100 to 107 that
     * the super switch handles.
     */
    public final static int CODE_LAUNCH_START = 200;
    public final static int CODE_LAUNCH_FINISH = 201;
    public final static int CODE_DOWNLOAD_NEED_CONFIRM = 202;

    public final static String KEY_RETRY_TIMES = "retry_times";

    public LaunchPluginListener(Object ownerReference, Handler handler, @NonNull String pluginId) {
        super(ownerReference, handler);
        mPluginId = pluginId;
    }

    /**
     * Only logs, because this class's switch catches CODE_START and CODE_FINISH and routes them to
     * the id-taking forms, so dispatch never reaches these overloads.
     */
    @Override
    public void onStart() {
        DebugLog.d(TAG, " DP DBG L TEST onStart");
    }

    @Override
    public void onFinish(int state, int failedReason) {
        DebugLog.d(TAG, " DP DBG L TEST onFinish state:" + state + " failedReason:" + failedReason);
    }

    @Override
    public void onHandlerOtherResult(@NonNull Object ownerReference, int resultCode, Bundle resultData) {
        // A null Bundle yields an empty id, while a Bundle without the key yields null.
        String pluginId = resultData != null ? resultData.getString(KEY_PLUGIN_ID) : "";
        // A null id passes the filter, but any other id must equal mPluginId; e.g. a listener for
        // "a" ignores a download-rate result for "b", so neither this switch nor super handles it.
        if (pluginId != null && !pluginId.equals(mPluginId)) {
            return;
        }
        switch (resultCode) {
            case CODE_START:
                onStart(pluginId);
                break;
            case CODE_LAUNCH_START:
                onLaunchStart(pluginId);
                break;
            case CODE_FINISH:
                // The flow is over here, so after the callback the listener unregisters itself; a
                // launch-finish result, by contrast, leaves it registered.
                onFinish(pluginId,
                        resultData != null ? resultData.getInt(KEY_STATE) : -1,
                        resultData != null ? resultData.getInt(KEY_FAILED_REASON) : -1);
                // 流程完成后，移除监听器
                DynamicPluginManager.unregisterListener(this);
                break;
            case CODE_LAUNCH_FINISH:
                onLaunchFinish(pluginId,
                        resultData != null ? resultData.getInt(KEY_STATE) : -1,
                        resultData != null ? resultData.getInt(KEY_FAILED_REASON) : -1);
                break;
            case CODE_DOWNLOAD_NEED_CONFIRM:
                // Also unregisters after the callback, since the user must confirm and the plugin
                // must then be launched again.
                onDownloadNeedConfirm(pluginId,
                        resultData != null ? resultData.getInt(KEY_RETRY_TIMES) : -1);
                // 等待用户确认，移除监听器
                DynamicPluginManager.unregisterListener(this);
                break;
            default:
                // Download, install, rate and sync-list codes reach the base switch only after
                // passing the id filter.
                super.onHandlerOtherResult(ownerReference, resultCode, resultData);
        }
    }

    /**
     * <p><b>意义</b>    启动插件流程开始</p>
     * <p><b>所在线程</b>    主线程</p>
     */
    @Override
    @UiThread
    abstract public void onStart(String pluginId);

    @Override
    @UiThread
    abstract public void onLaunchStart(String pluginId);

    /**
     * <p><b>意义</b>    插件下载安装或信息成功返回的回调</p>
     * <p><b>所在线程</b>    主线程</p>
     */
    @Override
    @UiThread
    abstract public void onFinish(String pluginId, int state, int failedReason);

    @Override
    @UiThread
    abstract public void onLaunchFinish(String pluginId, int state, int failedReason);

    /**
     * <p><b>意义</b>    插件需要用户确认的回调，用户确认后，需要重新启动插件</p>
     * <p><b>所在线程</b>    主线程</p>
     */
    @Override
    @UiThread
    abstract public void onDownloadNeedConfirm(String pluginId, int retryTimes);

    /**
     * Unlike the inherited no-arg sendStart, this packs the plugin id so that the receiving filter
     * can match it.
     */
    @Override
    public void sendStart(String pluginId) {
        Bundle args = new Bundle();
        args.putString(KEY_PLUGIN_ID, pluginId);
        send(CODE_START, args);
    }

    @Override
    public void sendFinish(String pluginId, int state, int failedReason) {
        Bundle args = new Bundle();
        args.putString(KEY_PLUGIN_ID, pluginId);
        args.putInt(KEY_STATE, state);
        args.putInt(KEY_FAILED_REASON, failedReason);
        send(CODE_FINISH, args);
    }

    /**
     * The retry count reads back as -1 only for a null Bundle; a Bundle missing the key gives 0.
     */
    @Override
    public void sendDownloadNeedConfirm(String pluginId, int retryTimes) {
        Bundle args = new Bundle();
        args.putString(KEY_PLUGIN_ID, pluginId);
        args.putInt(KEY_RETRY_TIMES, retryTimes);
        send(CODE_DOWNLOAD_NEED_CONFIRM, args);
    }

    @Override
    public void sendLaunchStart(String pluginId) {
        Bundle args = new Bundle();
        args.putString(KEY_PLUGIN_ID, pluginId);
        send(CODE_LAUNCH_START, args);
    }

    @Override
    public void sendLaunchFinish(String pluginId, int state, int failedReason) {
        Bundle args = new Bundle();
        args.putString(KEY_PLUGIN_ID, pluginId);
        args.putInt(KEY_STATE, state);
        args.putInt(KEY_FAILED_REASON, failedReason);
        send(CODE_LAUNCH_FINISH, args);
    }
}
