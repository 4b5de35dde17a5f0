/*
 * Handles the recycle bin push. It accepts every intent, startTargetPage reopens MainActivity with
 * push_type "recycle_bin", and launchFromMain and onPushClicked both route to RecycleBinActivity
 * through RouteNavigator.
 */
package com.baidu.netdisk.push.entry

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.baidu.netdisk.router.RouteNavigator
import com.baidu.netdisk.ui.MainActivity

/**
 * 回收站
 */
internal class RecycleBinPushEntry : IPushEntry {

    override fun shouldHandle(intent: Intent): Boolean {
        return true
    }

    override fun startTargetPage(context: Context) {
        val intent = Intent(context, MainActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        intent.putExtra("push_type", "recycle_bin")
        context.startActivity(intent)
    }

    /**
     * Reuses the click handling, so both entry points reach the same page.
     */
    override fun launchFromMain(activity: MainActivity) {
        onPushClicked(activity)
    }

    override fun onPushClicked(activity: Activity) {
        RouteNavigator.instance.openUrl("bdnetdisk://router/recyclebin/native/RecycleBinActivity")
    }

}
