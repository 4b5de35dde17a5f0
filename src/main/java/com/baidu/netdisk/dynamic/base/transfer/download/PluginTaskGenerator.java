/*
 * Creates a PluginDownloadTask for the plugin id given at construction. It queries that plugin's
 * row in the download-tasks table and returns null when no row is found.
 */
package com.baidu.netdisk.dynamic.base.transfer.download;

import android.database.Cursor;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.baidu.netdisk.dynamic.base.IDownloadPluginListener;
import com.baidu.netdisk.dynamic.base.model.DynamicPlugin;
import com.baidu.netdisk.dynamic.base.storage.db.DynamicPluginContract;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.transfer.task.TransferTask2;

public class PluginTaskGenerator implements IPluginDownloadTaskGenerator {
    public IDownloadPluginListener bus;
    public static final String TAG = "PluginTaskGenerator";
    public String mId;

    public PluginTaskGenerator(@NonNull String pluginId,IDownloadPluginListener bus) {
        mId = pluginId;
        this.bus = bus;
    }

    @Override
    public TransferTask2 createTask(DynamicPlugin model) {
        // The model is only checked for null; the row to use comes from mId.
        if (model == null) {
            return null;
        }
        Cursor cursor = null;
        try {
            cursor = getCursor();
            // A null or empty cursor gives null, and only the first matching row is used.
            if ((cursor != null) && cursor.moveToFirst()) {
                return new PluginDownloadTask(cursor,bus);
            } else {
                return null;
            }
        } finally {
            // The cursor is closed after the task is built, so PluginDownloadTask must read
            // everything it needs inside its constructor.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public Cursor getCursor() {
        // An empty or null id skips the query and returns null, which createTask treats as no
        // task.
        if (TextUtils.isEmpty(mId)) {
            return null;
        }

        return BaseApplication.getInstance().getContentResolver().query(DynamicPluginContract.DownloadTasks.CONTENT_URI,
                DynamicPluginContract.DownloadTasks.Query.PROJECTION, "plugin_id=?",
                new String[]{mId}, null);
    }
}
