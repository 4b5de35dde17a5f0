/*
 * Error panel that switches one set of views between a no-network, a server-error and an
 * empty-data state. Each show method rewrites the shared image and description views, then shows
 * the whole panel, or hides the panel when passed false. The reload button passes its click to the
 * callback from setActionCallback only when a network connection exists; otherwise it only shows a
 * toast.
 */
package com.baidu.netdisk.videofeed.detail.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.baidu.netdisk.videofeed.detail.util.NetworkUtils2
import com.baidu.netdisk.platform.extension.setGone
import com.baidu.netdisk.ui.widget.staterecyclerview.show
import com.baidu.netdisk.util.ToastHelper
import com.baidu.netdisk.videofeed.R

class ErrorView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attr, defStyleAttr) {
    /**
     * Stays null until setActionCallback runs, so a reload tap before then does nothing.
     */
    private var actionCallback: ((View) -> Unit)? = null

    init {
        initializeLayout(context)
    }

    fun setActionCallback(actionCallback: (View) -> Unit) {
        this.actionCallback = actionCallback
    }

    private fun initializeLayout(context: Context) {
        // Attaching to this view lets the findViewById calls below search the inflated children.
        LayoutInflater.from(context).inflate(R.layout.widget_errorview, this, true)
        findViewById<Button>(R.id.errorview_clickreload).setOnClickListener { v ->
            // Reload only makes sense with a network connection
            if (!NetworkUtils2.isNetworkConnected(context)) {
                ToastHelper.showAppResToast(R.string.wifi_diff)
                return@setOnClickListener
            }
            actionCallback?.invoke(v)
        }
    }

    fun showNetError(show: Boolean) {
        if (show) {
            findViewById<ImageView>(R.id.errorview_img).show()
            // The image must be shown again here because the server and empty-data states hide it.
            findViewById<ImageView>(R.id.errorview_img).setImageResource(R.drawable.icon_nowifi)
            findViewById<TextView>(R.id.errorview_desc).setText(R.string.wifi_diff)
            show()
        } else {
            setGone()
        }
    }


    fun showServerError(show: Boolean) {
        if (show) {
            findViewById<ImageView>(R.id.errorview_img).setGone()
            findViewById<TextView>(R.id.errorview_desc).setText(R.string.server_error)
            show()
        } else {
            setGone()
        }
    }

    fun showDataBlank(show: Boolean) {
        if (show) {
            findViewById<ImageView>(R.id.errorview_img).setGone()
            findViewById<TextView>(R.id.errorview_desc).setText(R.string.no_more_data_error)
            show()
        } else {
            setGone()
        }
    }
}
