/*
 * Decides download policy for hotfix patches: a patch auto-downloads only when it and its extInfo
 * are non-null and extInfo.autoDownload is set.
 */
package com.baidu.netdisk.dynamic.hotfix2;

import com.baidu.netdisk.dynamic.base.PluginDownloader;
import com.baidu.netdisk.dynamic.base.model.DynamicPlugin;

/**
 * @description titan hotfix 补丁插件的下载器
 */
public class HotFixDownloader implements PluginDownloader.SubDownloader {
    public static final String TAG = "TitanHotFixPatchDownloader";

    @Override
    public boolean shouldAutoDownload(DynamicPlugin plugin) {
        return plugin != null
                && plugin.extInfo != null
                && plugin.extInfo.autoDownload;
    }

    @Override
    public boolean isNetworkAllowed() {
        // Network use is permitted unconditionally, whatever the connection type.
        return true;
    }

}
