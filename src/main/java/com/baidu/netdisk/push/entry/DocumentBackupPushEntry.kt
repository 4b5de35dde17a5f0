/*
 * Handles the document backup push. It accepts any intent, startTargetPage reopens MainActivity
 * with push_type "document_backup", and launchFromMain and onPushClicked both open the document
 * backup settings route.
 */
package com.baidu.netdisk.push.entry

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.baidu.netdisk.router.RouteNavigator
import com.baidu.netdisk.ui.MainActivity

/**
 * 文档备份
 */
internal class DocumentBackupPushEntry : IPushEntry {
    override fun shouldHandle(intent: Intent): Boolean {
        return true
    }

    override fun startTargetPage(context: Context) {
        val intent = Intent(context, MainActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        intent.putExtra("push_type", "document_backup")
        context.startActivity(intent)
    }

    /**
     * Delegates to onPushClicked, so arriving through MainActivity and tapping the push both land
     * on the same settings page.
     */
    override fun launchFromMain(activity: MainActivity) {
        onPushClicked(activity)
    }

    override fun onPushClicked(activity: Activity) {
        RouteNavigator.instance.openUrl("bdnetdisk://router/netdisk/native/DocumentBackupSettingActivity")
    }

}
