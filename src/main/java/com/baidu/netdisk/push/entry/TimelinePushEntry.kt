/*
 * Handles a timeline push: shouldHandle accepts intents with a non-empty page index,
 * startTargetPage brings MainActivity forward tagged as a timeline push, and a click opens the
 * timeline guide through the router unless personal config marks it as shown.
 */
package com.baidu.netdisk.push.entry

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.baidu.netdisk.config.PersonalConfig
import com.baidu.netdisk.router.RouteNavigator
import com.baidu.netdisk.ui.MainActivity

/**
 *	时间轴推送Entry封装类
 */

class TimelinePushEntry : IPushEntry {

    private var pageIndex = "0"

    override fun shouldHandle(intent: Intent): Boolean {
        // A missing extra becomes an empty string, which the check below rejects.
        pageIndex = intent.getStringExtra("page_index") ?: ""
        return !TextUtils.isEmpty(pageIndex)
    }

    override fun startTargetPage(context: Context) {
        val intent = Intent(context, MainActivity::class.java)
        // SINGLE_TOP with CLEAR_TOP reuses a running MainActivity and drops the activities above
        // it.
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.putExtra("push_type", "time_line")
        context.startActivity(intent)
    }

    override fun launchFromMain(activity: MainActivity) {
        onPushClicked(activity)
    }

    override fun onPushClicked(activity: Activity) {
        // 未展示过时间轴引导时，跳转到引导页
        if (!PersonalConfig.getInstance().getBoolean("key_homepage_category_photo_guide_shown", false)) {
            RouteNavigator.openUrl("bdnetdisk://router/netdisk/native/timeline/guide/activity")
        }
    }
}
