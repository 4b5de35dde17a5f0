/*
 * Records a plugin download's progress and outcome in the plugin database and passes them on to
 * listeners. onUpdate writes the byte offset into the plugin's download-task row, but only while
 * that row's state is 104. When the write succeeds it reports progress to the optional bus and to
 * PluginDownloadListenerManager; otherwise it drops the plugin's tracked state. onFailed deletes
 * the file named in local_url, sets state 106 with a mapped error code, and notifies listeners.
 * onSuccess sets state 110, copies the task's local URL into the plugin row's temp_file_path, and
 * notifies listeners; both outcomes end by removing the tracked state and logging a statistic.
 */
package com.baidu.netdisk.dynamic.base.transfer.download;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.netdisk.dynamic.base.IDownloadPluginListener;
import com.baidu.netdisk.dynamic.base.exception.LocalDBException;
import com.baidu.netdisk.dynamic.base.storage.db.DynamicPluginContract;
import com.baidu.netdisk.dynamic.base.storage.db.DynamicPluginProviderHelper;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.transfer.transmitter.statuscallback.IStatusCallback;

import java.io.File;

public class PluginDownloadStatusCallback implements IStatusCallback {
    public static final String TAG = "PluginDownloadStatusCallback";

    /**
     * Caches the total size for progress events; it starts at -1, and getFileSize queries again on
     * every call while the value is zero or negative.
     */
    public long mFileSize;
    public String mPluginId;
    public Uri mUri;
    /**
     * Reused by every onUpdate call and cleared first each time, so only offset_size reaches the
     * update.
     */
    public ContentValues contentValues;
    /**
     * May be null; every notification checks it before calling, while
     * PluginDownloadListenerManager is always notified.
     */
    public IDownloadPluginListener bus;

    public PluginDownloadStatusCallback(IDownloadPluginListener bus, String pluginId) {
        mFileSize = -1;
        mUri = DynamicPluginContract.DownloadTasks.CONTENT_URI;
        contentValues = new ContentValues();
        this.mPluginId = pluginId;
        this.bus = bus;
    }

    @Override
    public void onFailed(int reason, String reasoninfo) {
        DebugLog.d(TAG, " DP DBG PluginDownloadStatusCallback  onFailed reason:" + reason);
        // Maps the transfer reason to the stored code: 1000 gives 3, 31066 gives 1, and any other
        // reason leaves 0.
        int exception = 0;
        switch (reason) {
            case 1000:
                exception = 3;
                break;
            case 31066:
                exception = 1;
                break;
            default:
                break;
        }
        // Reads local_url from the download-task row before the state update below rewrites that
        // row.
        deleteLocalFiles();
        new DynamicPluginProviderHelper().updateDownloadState(mPluginId, null, 106, exception);
        if (bus != null) {
            bus.onFinish(mPluginId, 1, 1104);
        }
        // Listeners get the same failure pair (1, 1104) as the bus; the plugin's tracked state is
        // then removed.
        new PluginDownloadListenerManager().notifyFinish(mPluginId, 1, 1104);
        new PluginDownloadListenerManager().removePluginState(mPluginId);
        // The raw reason is logged here, not the mapped code.
        NetdiskStatisticsLogForMutilFields.getInstance().updateCount("dynamic_plugin_download_failed",
                true, mPluginId, String.valueOf(reason));
    }

    @Override
    public void onSuccess(String localUrl) {
        DebugLog.d(TAG, " DP DBG PluginDownloadStatusCallback  onSuccess content:" + localUrl);
        new DynamicPluginProviderHelper().updateDownloadState(mPluginId, null, 110, 0);
        try {
            // If getLocalUrl throws LocalDBException, temp_file_path stays unchanged but listeners
            // are still told the download succeeded with (0, 0).
            String tempFilePath = new DynamicPluginProviderHelper().getLocalUrl(mPluginId);
            updateTempFilePath(mPluginId, tempFilePath);
        } catch (LocalDBException exception) {
            DebugLog.e(TAG, exception.getMessage(), exception);
        }
        if (bus != null) {
            bus.onFinish(mPluginId, 0, 0);
        }
        new PluginDownloadListenerManager().notifyFinish(mPluginId, 0, 0);
        new PluginDownloadListenerManager().removePluginState(mPluginId);
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("dynamic_plugin_download", mPluginId);
    }

    @Override
    public int onUpdate(long offSize, long rate) {
        DebugLog.d(TAG, " DP DBG PluginDownloadStatusCallback  onUpdate offSize:" + offSize + " rate:" + rate);
        contentValues.clear();
        contentValues.put("offset_size", offSize);
        // The where clause matches only a row still in state 104; the changed-row count is
        // returned. For example, if the row has moved to another state, the count is 0, no
        // progress is sent and the tracked state is removed.
        int result = BaseApplication.getInstance().getContentResolver().update(mUri, contentValues,
                "plugin_id=? and state =?", new String[]{mPluginId, String.valueOf(104)});
        if (result > 0) {  // if state cannot fulfill this task, ignore further procedure.
            if (bus != null) {
                bus.onProgress(mPluginId, getFileSize(), offSize, rate);
            }
            new PluginDownloadListenerManager().notifyRate(mPluginId, getFileSize(), offSize, rate);
            // Each successful update marks the plugin as 104 again, so its tracked state stays in
            // step with the row.
            new PluginDownloadListenerManager().setPluginState(mPluginId, 104);
        } else {
            DebugLog.d(TAG, " DP DBG PluginDownloadStatusCallback  result 0 removeDownloadPluginState mPluginId:" +
                    mPluginId);
            new PluginDownloadListenerManager().removePluginState(mPluginId);
        }
        return result;
    }

    /**
     * Tries the download-task row's size first and falls back to the plugin row's file_size. A
     * null cursor returns the current value at once, which may still be -1.
     */
    private long getFileSize() {
        if (mFileSize <= 0) {
            Cursor mCursor = BaseApplication.getInstance().getContentResolver().query(
                    DynamicPluginContract.DownloadTasks.CONTENT_URI,
                    DynamicPluginContract.DownloadTasks.Query.PROJECTION, "plugin_id=?", new String[]{String
                            .valueOf(mPluginId)}, null);
            if (mCursor == null) {
                return mFileSize;
            }
            try {
                // An empty cursor leaves mFileSize unchanged; any exception while reading is
                // logged and also leaves it unchanged.
                if (mCursor.moveToFirst()) {
                    mFileSize = mCursor.getLong(mCursor.getColumnIndex("size"));
                }
            } catch (Exception e) {
                DebugLog.e(TAG, "", e);
            } finally {
                if (!mCursor.isClosed()) {
                    mCursor.close();
                }
            }
        }
        // Reached only when the first lookup gave no positive size.
        if (mFileSize <= 0) {
            Cursor mCursor = BaseApplication.getInstance().getContentResolver().query(
                    DynamicPluginContract.Plugins.CONTENT_URI, DynamicPluginContract.Plugins
                    .Query.PROJECTION, "plugin_id=?", new String[]{String.valueOf(mPluginId)},
                    null);
            if (mCursor == null) {
                return mFileSize;
            }
            try {
                if (mCursor.moveToFirst()) {
                    mFileSize = mCursor.getLong(mCursor.getColumnIndex("file_size"));
                }
            } catch (Exception e) {
                DebugLog.e(TAG, "", e);
            } finally {
                if (!mCursor.isClosed()) {
                    mCursor.close();
                }
            }
        }
        return mFileSize;
    }

    /**
     * Only the first matching row is used. An empty or missing path is skipped, the delete result
     * is ignored, and read errors are logged.
     */
    private void deleteLocalFiles() {
        Cursor mCursor = BaseApplication.getInstance().getContentResolver().query(
                DynamicPluginContract.DownloadTasks.CONTENT_URI,
                DynamicPluginContract.DownloadTasks.Query.PROJECTION, "plugin_id=?", new String[]{String.valueOf
                        (mPluginId)}, null);
        if (mCursor == null) {
            return;
        }
        try {
            if (mCursor.moveToFirst()) {
                String localPath = mCursor.getString(mCursor.getColumnIndex("local_url"));
                if (!TextUtils.isEmpty(localPath)) {
                    new File(localPath).delete();
                }
            }
        } catch (Exception e) {
            DebugLog.e(TAG, "", e);
        } finally {
            if (!mCursor.isClosed()) {
                mCursor.close();
            }
        }
    }

    /**
     * Writes path, which may be null, into temp_file_path of the plugins row with this id, and
     * returns the number of rows updated.
     */
    public int updateTempFilePath(String pluginId, String path) {
        ContentValues values = new ContentValues();
        values.put("temp_file_path", path);
        Context applicationContext = BaseApplication.getInstance();
        return applicationContext.getContentResolver().update(DynamicPluginContract.Plugins.CONTENT_URI, values,
                "plugin_id=?",
                new String[]{String.valueOf(pluginId)}
        );
    }

}
