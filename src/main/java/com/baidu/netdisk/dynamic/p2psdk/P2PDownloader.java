/*
 * Sets the download policy for the P2P library: it downloads automatically only on request, and it
 * always allows network use.
 */
package com.baidu.netdisk.dynamic.p2psdk;

import com.baidu.netdisk.dynamic.base.PluginDownloader;
import com.baidu.netdisk.dynamic.base.model.DynamicPlugin;

public class P2PDownloader implements PluginDownloader.SubDownloader {
    public static final String TAG = "P2PSDKDownloader";
    @Override
    public boolean shouldAutoDownload(DynamicPlugin dynamicPlugin) {
        // A null plugin or extInfo gives false, so only plugins that set autoDownload are
        // downloaded automatically.
        return dynamicPlugin != null && dynamicPlugin.extInfo != null &&
                dynamicPlugin.extInfo.autoDownload;
    }

    @Override
    public boolean isNetworkAllowed() {
        return true;
    }
}
