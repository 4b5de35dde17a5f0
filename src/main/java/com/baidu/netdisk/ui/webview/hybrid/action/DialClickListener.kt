/*
 * Opens the phone dialer with the dialog's number and records a statistics event, without
 * dismissing the dialog.
 */
package com.baidu.netdisk.ui.webview.hybrid.action

import android.content.Intent
import android.net.Uri
import android.view.View
import com.baidu.netdisk.ubc.UBCStatistics

class DialClickListener(val dialog: DialHotlineDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        // ACTION_DIAL only fills in the number, leaving the user to place the call.
        dialog.context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:${dialog.phoneNumber}")))
        UBCStatistics.onEventStatistics("2015", "self", "", "", "", "")
    }
}
