/*
 * Handles the share link push. It accepts every intent, startTargetPage reopens MainActivity with
 * push_type "share_link", and launchFromMain and onPushClicked both route to
 * ShareLinkListActivity.
 */
package com.baidu.netdisk.push.entry

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.baidu.netdisk.router.RouteNavigator
import com.baidu.netdisk.ui.MainActivity

/**
 * 分享链接
 */
internal class ShareLinkPushEntry(): IPushEntry {
    /**
     * The intent is not examined, so this returns true for any intent.
     */
    override fun shouldHandle(intent: Intent): Boolean {
        return true
    }

    override fun startTargetPage(context: Context) {
        val intent = Intent(context, MainActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        intent.putExtra("push_type", "share_link")
        context.startActivity(intent)
    }

    override fun launchFromMain(activity: MainActivity) {
        onPushClicked(activity)
    }

    override fun onPushClicked(activity: Activity) {
        RouteNavigator.instance.openUrl("bdnetdisk://router/netdisk/native/ShareLinkListActivity")
    }

}
