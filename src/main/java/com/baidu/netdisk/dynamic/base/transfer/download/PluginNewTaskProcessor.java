/*
 * Adds a fresh download task row for one plugin through the provider helper, then reports the new
 * row's id to the processor listener. The id is taken from the Uri that insertDownloadTask returns
 * and narrowed from long to int.
 */
package com.baidu.netdisk.dynamic.base.transfer.download;

import android.content.ContentUris;
import android.net.Uri;

import com.baidu.netdisk.dynamic.base.storage.db.DynamicPluginProviderHelper;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.transfer.base.Processor;

/**
 * @description 动态插件下载的新任务
 * 
 */
public class PluginNewTaskProcessor extends Processor {
    public static final String TAG = "PluginDownloadNewTaskProcessor";

    /** 下载目录 */
    public String defaultPath;
    public String mPluginId;
    public String mUrl;

    public PluginNewTaskProcessor(String pluginId, String url, String defaultPath) {
        this.mPluginId = pluginId;
        this.mUrl = url;
        this.defaultPath = defaultPath;
    }

    @Override
    public void execute() {
        DynamicPluginProviderHelper providerHelper = new DynamicPluginProviderHelper();
        // 向数据库添加 插件的下载任务
        Uri uri = providerHelper.insertDownloadTask(mPluginId, mUrl, defaultPath);

        DebugLog.d(TAG, " DP DBG PluginDownloadNewTaskProcessor process:" + uri);
        // If the Uri does not end in a numeric id, the error is only logged and onProcessStatus is
        // never called.
        try {
            int taskId = (int) ContentUris.parseId(uri);
            // When processListener is null, the row is still inserted but no one receives its id.
            if (processListener != null) {
                processListener.onProcessStatus(taskId);
            }
        } catch (NumberFormatException e1) {
            DebugLog.d(TAG, e1.getMessage(), e1);
        }
    }

}
