/*
 * Shows a full-width sheet at the bottom of the screen with service hours and a hotline number;
 * clicking the number goes to DialClickListener, and cancel goes to CancelClickListener.
 */
package com.baidu.netdisk.ui.webview.hybrid.action

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.TextView
import com.baidu.netdisk.R
import com.baidu.netdisk.ubc.UBCStatistics

class DialHotlineDialog(context: Context, private val serviceTime: String, val phoneNumber: String)
    : Dialog(context, R.style.BaiduNetDiskDialogTheme) {
    init {
        // The layout must be set before initViews, or each findViewById returns null and the !!
        // throws.
        setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_support_dial_hotline, null))
        // If there is no window, the dialog keeps its default sizing.
        window?.attributes?.let {
            it.width = WindowManager.LayoutParams.MATCH_PARENT
            it.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        }
        initViews()
        // This runs once per construction, not once per show.
        UBCStatistics.onEventStatistics("2016", "self", "", "", "", "")
    }

    private fun initViews() {
        findViewById<TextView>(R.id.tv_service_time)!!.text = context.getString(R.string.customer_service_time,
                serviceTime)
        findViewById<TextView>(R.id.tv_dial_number)!!.text = phoneNumber
        findViewById<TextView>(R.id.tv_dial_number)!!.setOnClickListener(DialClickListener(this))
        findViewById<TextView>(R.id.tv_cancel)!!.setOnClickListener(CancelClickListener(this))
    }
}
