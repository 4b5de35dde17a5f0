/*
 * Handles the device management push. It accepts every intent, startTargetPage reopens
 * MainActivity tagged with push_type "device_manager", and launchFromMain and onPushClicked both
 * open the device manager route through RouteNavigator.
 */
package com.baidu.netdisk.push.entry

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.baidu.netdisk.router.RouteNavigator
import com.baidu.netdisk.ui.MainActivity

/**
 * 设备管理
 */
internal class DeviceManagerPushEntry : IPushEntry {

    override fun shouldHandle(intent: Intent): Boolean {
        return true
    }

    override fun startTargetPage(context: Context) {
        val intent = Intent(context, MainActivity::class.java)
        // CLEAR_TOP with SINGLE_TOP finishes activities above an existing MainActivity and hands
        // it this intent instead of creating another instance.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        intent.putExtra("push_type", "device_manager")
        context.startActivity(intent)

    }

    override fun launchFromMain(activity: MainActivity) {
        onPushClicked(activity)
    }

    override fun onPushClicked(activity: Activity) {
        RouteNavigator.instance.openUrl("bdnetdisk://router/fileSystem/native/DeviceManagerActivity")
    }

}
