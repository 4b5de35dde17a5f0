package com.baidu.netdisk.dynamic.base.transfer.download;

import android.content.ContentUris;
import android.net.Uri;

import com.baidu.netdisk.dynamic.base.PluginDownloader;
import com.baidu.netdisk.dynamic.base.storage.db.DynamicPluginProviderHelper;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.transfer.base.Processor;
import com.baidu.netdisk.transfer.task.TransferTask2;

/**
 * @description 动态插件下载的已存在任务处理器
 *1，删除本地文件夹
 *2，删除已存在的任务
 *3，重新创建下载任务并添加
 * 
 */
public class PluginExistingTaskProcessor extends Processor {
    public static final String TAG = "PluginDownloadNewExistTaskProcessor";
    /** 已存在的下载任务 */
    public TransferTask2 existingTask;

    /** 下载目录 */
    public String defaultPath;
    public String mPluginId;
    public String mUrl;

    /**
     * Rebuilds a plugin's download. execute() deletes the plugin directory, then the old task row,
     * then inserts a fresh task row, in that order.
     */
    public PluginExistingTaskProcessor(TransferTask2 existingTask, String pluginId, String url, String defaultPath) {
        this.existingTask = existingTask;
        this.mPluginId = pluginId;
        this.mUrl = url;
        this.defaultPath = defaultPath;
    }

    @Override
    public void execute() {
        // Without an existing task nothing is deleted or inserted, and no listener is notified.
        if(existingTask == null){
            return;
        }
        DynamicPluginProviderHelper providerHelper = new DynamicPluginProviderHelper();
        PluginDownloader pluginDownloader = new PluginDownloader();
        // 删除本地文件夹
        pluginDownloader.deletePluginDir(mPluginId);
        // 从数据库中删除已存在的插件下载任务
        providerHelper.deleteDownloadTask(existingTask.mTaskId);
        // 向数据库添加 插件的下载任务
        Uri uri = providerHelper.insertDownloadTask(mPluginId, mUrl, defaultPath);

        DebugLog.d(TAG, " DP DBG PluginDownloadNewExistTaskProcessor process:" + uri);
        // parseId reads the numeric last path segment of the inserted row's Uri. If it is not a
        // number, the error is logged and onProcessStatus is skipped. The long id is cast to int.
        try {
            int taskId = (int) ContentUris.parseId(uri);
            if (processListener != null) {
                processListener.onProcessStatus(taskId);
            }
        } catch (NumberFormatException e1) {
            DebugLog.d(TAG, e1.getMessage(), e1);
        }
    }

}
