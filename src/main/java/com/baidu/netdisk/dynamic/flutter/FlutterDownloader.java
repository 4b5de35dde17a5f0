/*
 * Sets the download policy for this plugin kind: it downloads automatically only when the plugin
 * asks for it, and it always allows network use.
 */
package com.baidu.netdisk.dynamic.flutter;

import com.baidu.netdisk.dynamic.base.PluginDownloader;
import com.baidu.netdisk.dynamic.base.model.DynamicPlugin;

public class FlutterDownloader implements PluginDownloader.SubDownloader {

    public static final String TAG = "FlutterAppDownloader";

    @Override
    public boolean shouldAutoDownload(DynamicPlugin plugin) {
        // A null plugin or a missing extInfo gives false, so only plugins that set autoDownload
        // are fetched automatically.
        return plugin != null && plugin.extInfo != null && plugin.extInfo.autoDownload;
    }

    @Override
    public boolean isNetworkAllowed() {
        return true;
    }

}
