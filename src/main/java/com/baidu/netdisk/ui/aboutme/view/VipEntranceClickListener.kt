/*
 * Click handler for the user-center entry: it logs a click event, then starts VipActivity. It
 * passes the configured URL, or two fixed numeric arguments when the URL is null or empty.
 */
package com.baidu.netdisk.ui.aboutme.view

import android.view.View
import com.baidu.netdisk.ubc.UBCStatistics
import com.baidu.netdisk.ui.vip.VipActivity

class VipEntranceClickListener(private val url: String?, private val fragment: UserCenterFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        UBCStatistics.onEventStatistics("2133", "self", "clk", "", "banner_svip_1", "")

        val intent = if (url.isNullOrEmpty()) {
            VipActivity.getStartIntent(fragment.context, 44, 132)
        } else {
            VipActivity.getStartIntent(fragment.context, url!!)
        }
        // The intent is nullable, so if none is built the click only logs the event.
        intent?.let {
            fragment.startActivity(it)
        }

    }
}
