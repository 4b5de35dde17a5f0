/*
 * Routes a push to whatever route URL it was constructed with. The same string serves as the
 * push_type extra when MainActivity is reopened and as the target passed to RouteNavigator on a
 * click or a launch from MainActivity.
 */
package com.baidu.netdisk.push.entry

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.baidu.netdisk.router.RouteNavigator
import com.baidu.netdisk.ui.MainActivity

class UrlPushEntry(urls: String) : IPushEntry {

    /**
     * 跳转的页面路由
     */
    val url: String
        get() {
            // Returns the stored route unchanged.
            return field
        }

    override fun shouldHandle(intent: Intent): Boolean {
        return true
    }

    override fun startTargetPage(context: Context) {
        val intent = Intent(context, MainActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        // Unlike the fixed-name entries, push_type here carries the full route URL itself.
        intent.putExtra("push_type", url)
        context.startActivity(intent)
    }

    override fun launchFromMain(activity: MainActivity) {
        onPushClicked(activity)
    }

    override fun onPushClicked(activity: Activity) {
        RouteNavigator.instance.openUrl(url)
    }

    /**
     * The backing field of url is assigned only here, from the constructor argument urls.
     */
    init {
        url = urls
    }
}
