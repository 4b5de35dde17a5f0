/*
 * Lets a plugin auto-download only when its extInfo exists with autoDownload set, and always
 * reports the network as allowed.
 */
package com.baidu.netdisk.dynamic.tinyconverter

import com.baidu.netdisk.dynamic.base.PluginDownloader
import com.baidu.netdisk.dynamic.base.model.DynamicPlugin

class DownloadPolicy : PluginDownloader.SubDownloader {

    override fun shouldAutoDownload(plugin: DynamicPlugin?): Boolean {
        return plugin?.extInfo != null && plugin.extInfo.autoDownload
    }

    override fun isNetworkAllowed(): Boolean {
        return true
    }
}
