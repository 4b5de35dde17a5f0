/*
 * Decides what a plugin download request needs and returns the matching Processor. createProcessor
 * asks the task generator for the plugin's transfer task. getDownloadState then classifies the
 * request from that task, the shared running state and the file on disk. buildProcessor maps the
 * result to one of three outcomes: a new-task processor, a processor that recreates an existing
 * task, or no processor when a download is already running or the file is already present.
 */
package com.baidu.netdisk.dynamic.base.transfer.download;

import android.text.TextUtils;

import com.baidu.netdisk.dynamic.PluginHelperImpl;
import com.baidu.netdisk.dynamic.base.IDownloadPluginListener;
import com.baidu.netdisk.dynamic.base.PluginDownloader;
import com.baidu.netdisk.dynamic.base.model.DynamicPlugin;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.transfer.base.Processor;
import com.baidu.netdisk.transfer.task.TransferTask2;
import com.baidu.netdisk.utils.crypto.MD5Util2;

import java.io.File;

/**
 * @description 动态插件下载任务处理器的工厂
 */
public class PluginDownloadProcessorFactory {
    public static final String TAG = "PluginDownloadProcessorFactory";

    /**
     * These are the outcomes of getDownloadState. STATE_DOWNLOADED is the starting value and
     * survives only when no earlier check picks another state.
     */
    public static final int STATE_NEW_TASK = 100;
    public static final int STATE_NEW_EXIST_TASK = 101;
    public static final int STATE_RUNNING_TASK = 102;
    public static final int STATE_DOWNLOADED = 0;

    public IPluginDownloadTaskGenerator taskGenerator;

    public IDownloadPluginListener downloadListener;

    public PluginDownloadProcessorFactory(IPluginDownloadTaskGenerator taskGenerator,
            IDownloadPluginListener downloadListener) {
        this.taskGenerator = taskGenerator;
        this.downloadListener = downloadListener;
    }

    /**
     * 创建下载任务的处理器()
     * 
     * @param plugin
     * @return Processor?
     */
    public Processor createProcessor(DynamicPlugin plugin) {
        // Returns null when plugin or taskGenerator is null. A null task from the generator is
        // passed on and read as meaning there is no task.
        if (plugin != null && taskGenerator != null) {
            return buildProcessor(plugin, taskGenerator.createTask(plugin));
        }
        return null;
    }

    /**
     * Only the new-task and existing-task states yield a Processor; null is also returned for the
     * running and downloaded states, which are handled right here.
     */
    private Processor buildProcessor(DynamicPlugin plugin, TransferTask2 task) {
        Processor processor = null;

        int state = getDownloadState(plugin, task);
        // default.dynamic is appended directly to the download path, with no separator added.
        String defaultPath = new PluginHelperImpl().getDownloadPath(plugin) + "default.dynamic";
        DebugLog.d(TAG, " DP DBG createProcessor  state:" + state + "  defaultPath:" + defaultPath);

        if (state == STATE_NEW_TASK) {
            processor = new PluginNewTaskProcessor(plugin.id, plugin.downloadUrl, defaultPath);
        } else if (state == STATE_RUNNING_TASK) {
            DebugLog.d(TAG, " DP DBG TYPE_HAS_RUNNING_TASK id:" + plugin.id + "  downloadUrl:" + plugin.downloadUrl);
            // No processor is made in this case; the factory's listener instead joins the running
            // download and is called back through the listener manager's notify methods.
            new PluginDownloadListenerManager().addListener(plugin.id, downloadListener);
        } else if (state == STATE_NEW_EXIST_TASK) {
            processor = new PluginExistingTaskProcessor(task, plugin.id, plugin.downloadUrl, defaultPath);
        } else if (state == STATE_DOWNLOADED && downloadListener != null) {
            // The download is reported as finished at once, with code 0 and status code 0. If
            // downloadListener is null, the downloaded case does nothing.
            downloadListener.onFinish(plugin.id, 0, 0);
        }

        return processor;
    }

    /**
     * 获取下载状态
     * 
     * @param plugin
     * @param task 下载任务（可为空）
     * @return state
     */
    private int getDownloadState(DynamicPlugin plugin, TransferTask2 task) {
        // The checks run in order and the first match wins. No task gives STATE_NEW_TASK, and a
        // plugin marked running gives STATE_RUNNING_TASK. A task whose mState is not 110, or whose
        // file is missing, gives STATE_NEW_EXIST_TASK. Example: a task with mState 110 and an
        // existing file reaches the md5 step still at STATE_DOWNLOADED.
        int state = STATE_DOWNLOADED;

        if (task == null) {
            state = STATE_NEW_TASK;
            DebugLog.d(TAG, " DP DBG getDownloadState TYPE_NEW_TASK");
        } else if (new PluginDownloadListenerManager().isPluginRunning(plugin.id)) {
            state = STATE_RUNNING_TASK;
            DebugLog.d(TAG, " DP DBG getDownloadState TYPE_HAS_RUNNING_TASK");
        } else if (task.mState != 110) {
            state = STATE_NEW_EXIST_TASK;
            DebugLog.d(TAG, " DP DBG getDownloadState TYPE_NEW_EXIST_TASK");
        } else if (!new File(task.mFilePath).exists()) {
            state = STATE_NEW_EXIST_TASK;
            DebugLog.d(TAG, " DP DBG localFile not exists getDownloadState TYPE_HAS_RUNNING_TASK: "
                    + task.mFilePath);
        }

        if (state == STATE_DOWNLOADED) {
            // 校验已下载文件的md5
            PluginDownloader.SubDownloader downloader = new PluginHelperImpl().createDownloader(plugin);
            // The md5 is checked only when a downloader exists and isNetworkAllowed is true;
            // otherwise the file is accepted as downloaded without a check. An empty hash, or one
            // that differs from plugin.fileMd5 with case ignored, moves the state to
            // STATE_NEW_EXIST_TASK, so "ABC" against "abc" stays downloaded.
            if (downloader != null && downloader.isNetworkAllowed()) {
                String fileMd5 = MD5Util2.md5OfFile(task.mFilePath);
                if (TextUtils.isEmpty(fileMd5) || !fileMd5.equalsIgnoreCase(plugin.fileMd5)) {
                    state = STATE_NEW_EXIST_TASK;
                    DebugLog.d(TAG, " DP DBG md5 not equal getDownloadState TYPE_HAS_RUNNING_TASK");
                }
            }
        }

        // 已下载
        if (state == STATE_DOWNLOADED) {
            DebugLog.d(TAG, " DP DBG getDownloadState TYPE_HAS_DOWNLOAD_TASK");
        }

        return state;
    }
}
