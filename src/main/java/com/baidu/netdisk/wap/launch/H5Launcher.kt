/*
 * Turns a launch URI into an intent that opens CommonWebViewActivity on the page named by its url
 * query parameter, passed on as the extra_url extra.
 */
package com.baidu.netdisk.wap.launch

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils

import com.baidu.netdisk.base.network.ServerUrl
import com.baidu.netdisk.ui.webview.CommonWebViewActivity

internal class H5Launcher : WapLauncherBase {
    var TAG: String = "H5Launcher"

    constructor(): super()

    override fun buildIntent(activity: Activity, uri: Uri): Intent? {
        var url = uri.getQueryParameter("url")
        // An empty url, or one that ServerUrl.isBaiduUrl rejects, yields null, so no page is
        // opened.
        if (!TextUtils.isEmpty(url) && ServerUrl.isBaiduUrl(url)) {
            val bundle = Bundle()
            bundle.putString("extra_url", url)
            val intent = Intent(activity.getApplicationContext(),
                    CommonWebViewActivity::class.java)
            intent.putExtras(bundle)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            return intent
        }
        return null
    }
}
