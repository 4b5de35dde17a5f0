/*
 * Handles the document category push. Every intent passes shouldHandle, startTargetPage brings
 * MainActivity forward with push_type "document_index", and launchFromMain and onPushClicked both
 * route to the category page with category=4.
 */
package com.baidu.netdisk.push.entry

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.baidu.netdisk.router.RouteNavigator
import com.baidu.netdisk.ui.MainActivity

internal class DocumentIndexPushEntry : IPushEntry {
    /**
     * The extras are never inspected, so this entry cannot reject an intent.
     */
    override fun shouldHandle(intent: Intent): Boolean {
        return true
    }

    override fun startTargetPage(context: Context) {
        val intent = Intent(context, MainActivity::class.java)
        // These flags reuse a running MainActivity rather than stacking a new one on top of it.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        intent.putExtra("push_type", "document_index")
        context.startActivity(intent)
    }

    override fun launchFromMain(activity: MainActivity) {
        onPushClicked(activity)
    }

    override fun onPushClicked(activity: Activity) {
        //文档
        RouteNavigator.instance.openUrl("bdnetdisk://router/netdisk/native/category/MyCategoryActivity?category=4")
    }

}
