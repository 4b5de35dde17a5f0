/*
 * Plugin sub-downloader that always allows the network and auto-downloads only plugins with
 * non-null extInfo, so a null plugin gives false.
 */
package com.baidu.netdisk.dynamic.offlineh5

import com.baidu.netdisk.dynamic.base.PluginDownloader
import com.baidu.netdisk.dynamic.base.model.DynamicPlugin

class ExtInfoDownloader : PluginDownloader.SubDownloader {

    override fun isNetworkAllowed(): Boolean = true

    override fun shouldAutoDownload(plugin: DynamicPlugin?): Boolean = plugin?.extInfo != null
}
