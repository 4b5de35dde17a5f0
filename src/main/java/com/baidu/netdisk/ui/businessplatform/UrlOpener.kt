/*
 * Opens a URL by the first route that accepts it. Router URLs go to the router. Otherwise the
 * external download helper is tried, and if it declines, a rich-media screen is started.
 */
package com.baidu.netdisk.ui.businessplatform

import android.app.Activity
import com.baidu.netdisk.router.RouteNavigator
import com.baidu.netdisk.ui.cloudp2p.RichMediaActivity
import com.baidu.netdisk.util.ExternalDownloadHelper

/**
 * 通用路由处理
 */
class UrlOpener(val activity: Activity, val url: String?) {

    fun openUrl() {
        // A null or empty URL opens nothing.
        if (url.isNullOrEmpty()) {
            return
        }

        if (RouteNavigator.isRouterUrl(url)) {
            RouteNavigator.openUrl(url)
        } else {
            //外部浏览器下载文件
            val flag = ExternalDownloadHelper().tryOpenExternal(activity, url, null, null)
            if (!flag) {
                val intent = RichMediaActivity.getStartIntent(activity, url)
                // A null intent means the URL is dropped without any screen opening.
                if (intent != null) {
                    activity.startActivity(intent)
                }
            }
        }
    }
}
