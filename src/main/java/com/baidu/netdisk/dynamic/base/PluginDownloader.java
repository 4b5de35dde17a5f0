/*
 * Decides whether dynamic plugins should be downloaded and starts their downloads, reporting
 * outcomes through IDownloadPluginListener. Single and bulk requests both pass through
 * downloadIfNeeded. It rejects plugins disabled by business config, reports success for plugins
 * that need no download, and otherwise hands off to addDownloadTask, which builds a processor
 * whose PluginDownloader$1 listener starts the transfer. Download state is read and written
 * through DynamicPluginProviderHelper. Every onFinish call here is guarded by a null check on the
 * listener.
 */
package com.baidu.netdisk.dynamic.base;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.baidu.netdisk.dynamic.DynamicPluginConstant;
import com.baidu.netdisk.dynamic.PluginDisableUtils;
import com.baidu.netdisk.dynamic.PluginHelperImpl;
import com.baidu.netdisk.dynamic.base.exception.LocalDBException;
import com.baidu.netdisk.dynamic.base.model.DynamicPlugin;
import com.baidu.netdisk.dynamic.base.storage.db.DynamicPluginProviderHelper;
import com.baidu.netdisk.dynamic.base.transfer.download.PluginDownloadProcessorFactory;
import com.baidu.netdisk.dynamic.base.transfer.download.PluginTaskGenerator;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.kernel.network.ConnectivityState;
import com.baidu.netdisk.network.NetworkChecker;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.transfer.base.Processor;
import com.baidu.netdisk.utils.path.FileUtils2;

import java.io.File;
import java.util.Collections;
import java.util.List;

public class PluginDownloader {
    public static final String TAG = "PluginDownloader";

    /**
     * 将结果传递给外部
     */
    private final void addDownloadTask(DynamicPlugin dynamicPlugin, IDownloadPluginListener listener) {
        DebugLog.d(TAG," DP DBG addDownloadTask  downloadable:" + dynamicPlugin.downloadUrl + " id:" + dynamicPlugin.id);
        // Preconditions run in order: no network reports code 1107, then an empty download URL
        // reports 1106. Either one returns before any task is created.
        if (!new NetworkChecker(BaseApplication.getInstance()).isNetworkAvailable()) {
            if (null != listener) {
                listener.onFinish(dynamicPlugin.id, 1, 1107);
            }
            return;
        }
        if (TextUtils.isEmpty(dynamicPlugin.downloadUrl)) {
            if (null != listener) {
                listener.onFinish(dynamicPlugin.id, 1, 1106);
            }
            return;
        }
        // The generator and factory both receive the listener. If the factory returns no
        // processor, nothing starts and this method reports no result.
        PluginTaskGenerator generator = new PluginTaskGenerator(dynamicPlugin.id, listener);
        PluginDownloadProcessorFactory processorFactory = new PluginDownloadProcessorFactory(generator, listener);
        Processor processor = processorFactory.createProcessor(dynamicPlugin);
        if (processor != null) {
            // The process listener is set before execute, so the task id the processor reports
            // reaches PluginDownloader$1.
            processor.setProcessListener(new PluginDownloader$1(this, listener, dynamicPlugin));
            processor.execute();
        }

    }

    public final void performDownloadAllPlugins(IDownloadPluginListener listener, boolean needVarifyWifi) {
        //has been download , return result and not downloading again
        DebugLog.d(TAG, " DP DBG performDownloadAllPlugins");
        // If Wi-Fi verification is requested and there is no Wi-Fi connection, the whole batch is
        // skipped without notifying the listener.
        if (needVarifyWifi && !ConnectivityState.isWifi(BaseApplication.getInstance())) {
            return;
        }
        PluginVersionController pluginVersionController = new PluginVersionController();
        // A null list skips everything. Otherwise the list is sorted in place by descending
        // priority, so higher-priority plugins are handled first.
        List<DynamicPlugin> dynamicPluginList = pluginVersionController.getPluginsByStates();
        if (dynamicPluginList != null) {
            //优先级排序
            Collections.sort(dynamicPluginList, new PluginDownloader$2(this));
            PluginHelperImpl pluginHelper = new PluginHelperImpl();
            for (DynamicPlugin toDownloadPlugin : dynamicPluginList) {
                DebugLog.d(TAG, "  DP DBG priority downloadAllPlugins toDownloadPlugin:" + toDownloadPlugin.id);
                // In Wi-Fi mode each plugin also needs a SubDownloader that agrees to
                // auto-download, and the decision is logged as true or false. Without
                // verification, every plugin goes to downloadIfNeeded.
                if (needVarifyWifi) {
                    SubDownloader subDownloader = pluginHelper.createDownloader(toDownloadPlugin);
                    if (subDownloader != null && subDownloader.shouldAutoDownload(toDownloadPlugin)) {
                        downloadIfNeeded(toDownloadPlugin, listener);
                        // logEvent
                        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("dynamic_plugin_auto_download", toDownloadPlugin.id, String.valueOf(true));
                    } else {
                        // logEvent
                        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("dynamic_plugin_auto_download", toDownloadPlugin.id, String.valueOf(false));
                    }
                } else {
                    downloadIfNeeded(toDownloadPlugin, listener);
                }
            }
        }
    }

    /**
     * Looks the plugin up by id. A missing row reports code 1102, and a LocalDBException reports
     * 1101 and is then logged.
     */
    public final void downloadPlugin(String pluginId, IDownloadPluginListener listener) {
        DynamicPluginProviderHelper helper = new DynamicPluginProviderHelper();
        try {
            DynamicPlugin dynamicPlugin = helper.getPlugin(pluginId);
            if (dynamicPlugin != null) {
                downloadIfNeeded(dynamicPlugin, listener);
            } else {
                if (listener != null) {
                    listener.onFinish(pluginId, 1, 1102);
                }
            }
        } catch (LocalDBException e) {
            if (listener != null) {
                listener.onFinish(pluginId, 1, 1101);
            }
            DebugLog.e(TAG, e.getMessage(), e);
        }

    }

    /**
     * The business-disable check (code 1108) runs before the download check, so a disabled plugin
     * never reports success. When needsDownload is false, the listener gets result 0 and code 0.
     */
    private final void downloadIfNeeded(@NonNull DynamicPlugin dynamicPlugin, IDownloadPluginListener listener) {
        //判断是否配置禁用
        if (PluginDisableUtils.isDisablePluginByBusinessWithCache(dynamicPlugin.id)){
            if (listener != null){
                listener.onFinish(dynamicPlugin.id, 1, 1108);
            }
            return;
        }

        if (!needsDownload(dynamicPlugin.id)) {
            if (null != listener) {
                listener.onFinish(dynamicPlugin.id, 0, 0);
            }
            return;
        }
        addDownloadTask(dynamicPlugin, listener);
    }

    /**
     * Passes {104} as the array argument and 105 as the new state. isPluginDownloaded treats state
     * 105 as downloaded.
     */
    public final void resetPluginStatus(String pluginId) {
        DynamicPluginProviderHelper helper = new DynamicPluginProviderHelper();
        helper.updateDownloadState(pluginId, new int[]{104},
                105, 0);
    }

    public final boolean isPluginDownloaded(String pluginId) {
        DynamicPluginProviderHelper helper = new DynamicPluginProviderHelper();
        int state = helper.getDownloadState(pluginId);
        return state == 105;
    }

    /**
     * Returns false when an executor exists, reports that the plugin needs an update, and reports
     * it as not downloaded. In every other case the result is whether tempFileRes equals 1.
     */
    public boolean isPluginAvailable(@NonNull DynamicPlugin dynamicPlugin) {
        PluginHelperImpl pluginHelper = new PluginHelperImpl();
        PluginExecutor.SubExecutor subExecutor = pluginHelper.createExecutor(dynamicPlugin);
        if (subExecutor != null) {
            if (subExecutor.needsUpdate(dynamicPlugin) && !subExecutor.isDownloaded(dynamicPlugin)) {
                return false;
            }
        }
        return dynamicPlugin.tempFileRes == 1;
    }

    /**
     * Reads the plugin from the database each time. A missing plugin or a LocalDBException yields
     * false; otherwise the result comes from isPluginAvailable.
     */
    public boolean needsDownload(String pluginId) {
        boolean needsDownload = false;
        DynamicPluginProviderHelper helper = new DynamicPluginProviderHelper();
        DynamicPlugin dynamicPlugin = null;
        try {
            dynamicPlugin = helper.getPlugin(pluginId);
        } catch (LocalDBException e) {
            DebugLog.e(TAG, e.getMessage(), e);
        }
        if (dynamicPlugin != null) {
            needsDownload = isPluginAvailable(dynamicPlugin);
        }
        return needsDownload;
    }

    /**
     * Builds the base dir, a separator, the component and a trailing separator, so component x
     * gives PLUGIN_BASE_DIR/x/. It creates the directory and its parents if absent.
     */
    public String getPluginDir(String component) {
        String baseDir = DynamicPluginConstant.PLUGIN_BASE_DIR;
        String componentDir = baseDir + File.separatorChar + component + File.separatorChar;
        File file = new File(componentDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        return componentDir;
    }

    /**
     * Goes through getPluginDir on a new instance, which first creates the directory if it is
     * missing, then removes it with FileUtils2.deleteFileOrDirectory.
     */
    public void deletePluginDir(String component) {
        PluginDownloader downloader = new PluginDownloader();
        String pluginPath = downloader.getPluginDir(component);
        if (!TextUtils.isEmpty(pluginPath)) {
            File file = new File(pluginPath);
            if (file.exists()) {
                FileUtils2.deleteFileOrDirectory(file);
            }
        }
    }

    /**
     * Per-plugin download policy obtained from PluginHelperImpl.createDownloader.
     * performDownloadAllPlugins consults shouldAutoDownload only when Wi-Fi verification is
     * requested.
     */
    public abstract static interface SubDownloader {

        /**
         * drownloadAll时是否下载。
         */
        boolean shouldAutoDownload(DynamicPlugin dynamicPlugin);

        boolean isNetworkAllowed();
    }

}
