/*
 * Handles the search push. shouldHandle stores the query and execute_query extras and accepts the
 * intent only when both are present. startTargetPage reopens MainActivity with push_type "search",
 * and onPushClicked passes the stored values to HomeSearchActivity and logs a click event.
 */
package com.baidu.netdisk.push.entry

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.baidu.netdisk.kotlin.extension.d
import com.baidu.netdisk.router.RouteNavigator
import com.baidu.netdisk.ubc.UBCStatistics
import com.baidu.netdisk.ui.MainActivity

internal class SearchPushEntry : IPushEntry {

    /**
     * Both fields stay null until shouldHandle runs, so shouldHandle must be called on the same
     * instance before onPushClicked.
     */
    private var query: String? = null
    private var executeQuery: String? = null

    override fun shouldHandle(intent: Intent): Boolean {
        query = intent.getStringExtra("query")
        executeQuery = intent.getStringExtra("execute_query")
        // Both extras must be non-null and non-empty. For example, query "photos" with no
        // execute_query returns false.
        return !TextUtils.isEmpty(query) && !TextUtils.isEmpty(executeQuery)
    }

    override fun startTargetPage(context: Context) {
        val intent = Intent(context, MainActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        intent.putExtra("push_type", "search")
        context.startActivity(intent)
    }

    override fun launchFromMain(activity: MainActivity) {
        onPushClicked(activity)
    }

    override fun onPushClicked(activity: Activity) {
        "Search-Module externalQuery=$query executeExternalQuery=${executeQuery.d()}"
        // Uri.encode percent-escapes each value, so a query such as "a&b" becomes "a%26b" and
        // cannot split into extra URL parameters.
        RouteNavigator.instance.openUrl("bdnetdisk://router/fileSystemModule/native/HomeSearchActivity?query=${Uri.encode(query)}&execute_query=${Uri.encode(executeQuery)}")

        // The statistics event is sent only when a query was stored.
        if (!TextUtils.isEmpty(query)) {
            UBCStatistics.onEventStatistics(
                "2162", "index", "clk",
                "home_page", "hf_sear_clk", "")
        }
    }

}
