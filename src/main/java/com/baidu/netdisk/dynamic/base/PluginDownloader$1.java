/*
 * Process listener that PluginDownloader attaches to a plugin's download processor. When the
 * processor reports a task id of -1, it fails the plugin's listener with code 1103. For any other
 * id, it records state 104 for the plugin in both the provider database and the listener manager.
 * It then starts a PluginDownloadTransmitter that writes to the plugin's download path with the
 * temporary suffix removed. Per-file processed events are ignored.
 */
package com.baidu.netdisk.dynamic.base;

import com.baidu.netdisk.dynamic.PluginHelperImpl;
import com.baidu.netdisk.dynamic.base.model.DynamicPlugin;
import com.baidu.netdisk.dynamic.base.storage.db.DynamicPluginContract;
import com.baidu.netdisk.dynamic.base.storage.db.DynamicPluginProviderHelper;
import com.baidu.netdisk.dynamic.base.transfer.download.PluginDownloadListenerManager;
import com.baidu.netdisk.dynamic.base.transfer.download.PluginDownloadStatusCallback;
import com.baidu.netdisk.dynamic.base.transfer.download.PluginDownloadTransmitter;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.transfer.base.FileInfo2;
import com.baidu.netdisk.transfer.base.OnProcessListener;
import com.baidu.netdisk.transfer.transmitter.TransmitterOptions;
import com.baidu.netdisk.transfer.transmitter.ratecaculator.impl.RateCalculator;
import com.baidu.netdisk.transfer.transmitter.util.TransferUtil;
import com.baidu.netdisk.transfer.transmitter.wifisetting.DisabledWiFiDetectionSwitcher;

public class PluginDownloader$1 implements OnProcessListener {
    public final PluginDownloader downloader;
    public final IDownloadPluginListener listener;
    public final DynamicPlugin plugin;

    public PluginDownloader$1(PluginDownloader downloader, IDownloadPluginListener listener, DynamicPlugin dynamicPlugin) {
        this.downloader = downloader;
        this.listener = listener;
        this.plugin = dynamicPlugin;
    }

    @Override
    public void onProcessStatus(final int taskId) {
        DebugLog.d("PluginDownloader", " DP DBG addDownloadTask  onItemTaskLoadProcess taskId:" + taskId);
        // The status callback wraps the caller's listener and the plugin id, so transmitter status
        // goes to the same listener. Wi-Fi detection gets a disabled switcher, and these options
        // are used only by the transmitter below.
        final TransmitterOptions options = new TransmitterOptions.Builder()
                .setEnabled(false)
                .setWiFiDetectionSwitcher(new DisabledWiFiDetectionSwitcher())
                .setStatusCallback(new PluginDownloadStatusCallback(listener, plugin.id))
                .setRateCalculator(new RateCalculator())
                .build();
        if (taskId == -1) {
            if (null != listener) {
                listener.onFinish(plugin.id, 1, 1103);
            }
            return;
        }
        //-1 代表新增任务失败
        new DynamicPluginProviderHelper().updateDownloadState(plugin.id, null, 104, 0);
        // State 104 is written to both the database and the listener manager before the
        // transmitter is created and started.
        new PluginDownloadListenerManager().setPluginState(plugin.id, 104);
        // The transmitter gets the task id, the target path, 0L, the options, the plugin URL, the
        // download-task content URI and the application's content resolver.
        PluginDownloadTransmitter draft = new PluginDownloadTransmitter(
                taskId,
                TransferUtil.removeTemporarySuffix(new PluginHelperImpl().getDownloadPath(plugin)),
                0L,
                options,
                plugin.downloadUrl,
                DynamicPluginContract.DownloadTasks.CONTENT_URI,
                BaseApplication.getInstance().getContentResolver());
        draft.start();
    }

    @Override
    public void onFileProcessed(int taskId, FileInfo2 fileInfo2) {

    }
}
