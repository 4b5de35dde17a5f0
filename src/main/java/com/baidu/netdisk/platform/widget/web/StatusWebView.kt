/*
 * Wraps a StateWebView in a RelativeLayout and keeps one of three children visible: the loading
 * view, the web view or the error view. The init block registers callbacks on the web view that
 * switch these visibilities for the loading, finished and error states. In the error state it also
 * fills the EmptyView with text, an icon and a reload button.
 */
package com.baidu.netdisk.platform.widget.web

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.baidu.netdisk.platform.core.R
import com.baidu.netdisk.platform.widget.EmptyView

class StatusWebView(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs){

    /** WEBView */
    var webView: StateWebView

    /** 等待LoadingView */
    private var loadingView: View

    /** 错误显示View */
    private var errorView: EmptyView

    init {
        // Inflation must run first, because the lookups below search the children it adds to this
        // layout.
        inflateLayout()

        webView = findViewById(R.id.web_view)
        loadingView = findViewById(R.id.web_loading_view)
        errorView = findViewById(R.id.web_error_view)

        webView.setOnLoading {
            loadingView.visibility = View.VISIBLE
            errorView.visibility = View.GONE
            webView.visibility = View.GONE
        }
        webView.setOnLoadFinish {
            loadingView.visibility = View.GONE
            errorView.visibility = View.GONE
            webView.visibility = View.VISIBLE
        }
        webView.setOnError {
            loadingView.visibility = View.GONE
            errorView.visibility = View.VISIBLE
            webView.visibility = View.GONE

            // These settings are applied again on every error, and each time the button's listener
            // is replaced with one that reloads the same web view.
            errorView.setText(resources.getString(R.string.business_main_loading_error))
            errorView.setButtonText(resources.getString(R.string.business_reload))
            errorView.setImageRes(R.drawable.business_icon_loading_fail)
            errorView.setButtonClick(View.OnClickListener {
                webView.reload()
            })
        }
    }

    /**
     * 布局文件加载
     */
    private fun inflateLayout(){
        // Passing this as root attaches the inflated children directly to this layout.
        LayoutInflater.from(context).inflate(R.layout.business_view_web, this)
    }



}
