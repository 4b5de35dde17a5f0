/*
 * Auto-downloads only plugins whose extInfo.autoDownload is true, with null counting as false, and
 * always allows network use.
 */
package com.baidu.netdisk.dynamic.skin

import com.baidu.netdisk.dynamic.base.PluginDownloader
import com.baidu.netdisk.dynamic.base.model.DynamicPlugin

class SkinDownloader : PluginDownloader.SubDownloader {
    override fun shouldAutoDownload(plugin: DynamicPlugin?): Boolean = plugin?.extInfo?.autoDownload == true

    override fun isNetworkAllowed(): Boolean = true
}
