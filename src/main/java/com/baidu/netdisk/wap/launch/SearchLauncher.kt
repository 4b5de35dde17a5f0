/*
 * Logs a statistics event when a search launch comes back from the Baidu app; buildIntent returns
 * null in every case.
 */
package com.baidu.netdisk.wap.launch

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.TextUtils

import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.ubc.UBCStatistics

@Tag("NetDiskSearchLauncher")
internal class SearchLauncher : WapLauncherBase {
    constructor()

    override fun buildIntent(activity: Activity, uri: Uri): Intent? {
        val from = uri.getQueryParameter(SearchLaunchKeys.KEY_FROM)
        val isBackFlow = uri.getQueryParameter(SearchLaunchKeys.KEY_ISBACKFLOW)
        // Both must match exactly, isbackflow=1 and from=baiduapp; a missing parameter arrives as
        // null and matches neither.
        if (TextUtils.equals(isBackFlow, SearchLaunchKeys.VALUE_ONE)
                && TextUtils.equals(from, SearchLaunchKeys.VALUE_BAIDUAPP)) {
            UBCStatistics.onEventStatistics("2163",
                    "index", "clk",
                    "home_page", "baiduAPP_back",
                    "")
        }
        return null
    }
}
