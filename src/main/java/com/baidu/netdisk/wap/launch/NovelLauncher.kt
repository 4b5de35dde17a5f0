/*
 * Records a novel statistics event, then builds a VIEW intent for the URI given in the url query
 * parameter.
 */
package com.baidu.netdisk.wap.launch

import android.app.Activity
import android.content.Intent
import android.net.Uri

import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.ubc.UBCStatistics

@Tag("NetDiskOpenNovelLauncher")
internal class NovelLauncher : WapLauncherBase {
    constructor()

    override fun buildIntent(activity: Activity, uri: Uri): Intent? {
        UBCStatistics.onEventStatistics("2542",
                "novel", "", "", "bd_pan_novel",
                "bd_novel")
        val from = uri.getQueryParameter(NovelLaunchKeys.KEY_FROM)
        val url = uri.getQueryParameter(NovelLaunchKeys.KEY_URL)
        var intent: Intent? = null
        // With no url parameter the result is null.
        if (url != null) {
            var target: String = url
            if (url.startsWith(NovelLaunchKeys.SCHEME_BAIDUBOXAPP)) {
                target = url.replace(NovelLaunchKeys.SCHEME_BAIDUBOXAPP, NovelLaunchKeys.SCHEME_BDNETDISK)
            }
            intent = Intent(Intent.ACTION_VIEW, Uri.parse(target))
        }
        return intent
    }
}
