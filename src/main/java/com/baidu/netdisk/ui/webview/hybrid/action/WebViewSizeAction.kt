/*
 * Resizes an embedded IWebView on "set_size", "set_height" and "close_page" calls, and reports
 * view events back to the page. The constructor registers this action as the web view's callback,
 * so onDismiss, onStateChanged and onRefresh send the named results "loadMore", "changeTheme" and
 * "refresh". Each doAction stores its call in currentRequest, which the setters use for their
 * error reply. The last successfully parsed size is kept in lastData and serialized into the
 * "loadMore" result.
 */
package com.baidu.netdisk.ui.webview.hybrid.action

import com.baidu.netdisk.ui.webview.hybrid.model.InvokeParam

import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.kotlin.extension.d
import com.baidu.netdisk.ui.view.IBaseView
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import org.json.JSONObject

@Tag("HybridActionWebView")
class WebViewSizeAction(
    baseView: IBaseView,
    private var webView: IWebView?,
) : HybridActionBase(baseView), IWebViewCallback {

    private var lastData: WebViewData? = null

    init {
        webView?.setCallback(this)
    }

    override fun doAction(param: InvokeParam?) {
        // Stored before dispatch so that a params error from a setter replies to this call.
        // Unknown callback names get no response.
        currentRequest = param

        when (param?.callbackName) {
            ACTION_CLOSE_PAGE -> webView?.gone()
            ACTION_SET_HEIGHT -> setHeight(param.mParams)
            ACTION_SET_SIZE -> setSize(param.mParams)
        }
    }

    fun setSize(data: String?) {
        "set size".d()
        val gson = Gson()

        val webViewData: WebViewData? = try {
            // 参数为null时直接结束，不回调
            if (data == null) {
                return
            }
            // An empty string or JSON that Gson cannot parse ends in the "params error" reply with
            // code 0. A null argument has already returned with no reply.
            if (data.isNullOrEmpty()) {
                null
            } else {
                gson.fromJson(data, WebViewData::class.java)
            }
        } catch (e: Throwable) {
            null
        }

        if (webViewData == null) {
            sendResponse(currentRequest, 0, "params error", JSONObject())
            return
        }

        webView?.setHeight(webViewData.h)
        webView?.setWidth(webViewData.w)
        lastData = webViewData
    }

    fun setHeight(data: String?) {
        "set height".d()
        val gson = Gson()

        val webViewData: WebViewData? = try {
            // 参数为null时直接结束，不回调
            if (data == null) {
                return
            }
            if (data.isNullOrEmpty()) {
                null
            } else {
                gson.fromJson(data, WebViewData::class.java)
            }
        } catch (e: Throwable) {
            null
        }

        if (webViewData == null) {
            sendResponse(currentRequest, 0, "params error", JSONObject())
            return
        }

        webView?.setHeight(webViewData.h)
        lastData = webViewData
    }

    override fun onDismiss() {
        val data = try {
            JSONObject(Gson().toJson(lastData))
        } catch (e: Throwable) {
            null
        }

        // When lastData was never set, or serialization fails, an empty object is sent instead.
        sendNamedResult("loadMore", 1, "", data ?: JSONObject())
    }

    override fun onStateChanged(isDark: Boolean) {
        val data = try {
            JSONObject().apply {
                put("themeinfo", if (isDark) 1 else 0)
            }
        } catch (e: Throwable) {
            null
        }

        sendNamedResult("changeTheme", 1, "", data ?: JSONObject())
    }

    override fun onRefresh() {
        sendNamedResult("refresh", 1, "", JSONObject())
    }

    /**
     * pageCount is parsed and kept in lastData but is not used for sizing.
     */
    data class WebViewData(
        @SerializedName("h") val h: Int,
        @SerializedName("w") val w: Int,
        @SerializedName("page_count") val pageCount: Int?,
    )

    companion object {
        private const val ACTION_SET_SIZE = "set_size"
        private const val ACTION_SET_HEIGHT = "set_height"
        private const val ACTION_CLOSE_PAGE = "close_page"
    }
}
