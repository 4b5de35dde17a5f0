/*
 * Lets a web page configure the title bar's right button. A setRightNavigationItem request is
 * parsed, and after rightItemDelayMs the title and colour are applied and the callback name is
 * stored. A later reportRightTitle call sends a named result to that stored callback. Any other
 * callback name gets an error response.
 */
package com.baidu.netdisk.ui.webview.hybrid.action

import android.os.Handler
import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.kotlin.extension.d
import com.baidu.netdisk.ui.view.IBaseView
import com.baidu.netdisk.ui.webview.IPageConfig
import com.baidu.netdisk.ui.webview.hybrid.model.InvokeParam
import com.baidu.netdisk.ui.webview.hybrid.parser.ControllerRightBtnParamParser
import org.json.JSONObject

@Tag("HybridActionPageConfig")
class PageConfigAction(
    baseView: IBaseView ,
    private val titleBarConfigListener: IPageConfig
) : HybridActionBase(baseView) {

    /**
     * Callback name from the last applied right-button config; stays null until a delayed update
     * has run.
     */
    private var rightTitle: String? = null

    override fun doAction(request: InvokeParam?) {
        "action HybridActionPageConfig".d()
        // When the view is unavailable the request is dropped with no response.
        if (isViewUnavailable()) return
        request?.let {
            // Stored as the base class's current request before dispatching.
            currentRequest = it
            when (it.callbackName) {
                setRightItemAction -> {
                    rightNavigationItem(it.mParams)
                }

                else -> {
                    sendErrorResponse(it)
                }
            }
        }
    }

    private fun rightNavigationItem(params: String) {
        // If parsing returns null, nothing is scheduled and no reply is sent.
        ControllerRightBtnParamParser().parseControllerRightBtn(params)?.apply {
            // Handler() binds to the calling thread's Looper, and the block runs there after 300
            // ms.
            Handler().postDelayed ({
                titleBarConfigListener.setRightButtonText(title)
                titleBarConfigListener.setRightButtonColor(color)
                rightTitle = callback
            }, rightItemDelayMs)
        }
    }

    /**
     * Sends status 0 with an empty message and an empty JSON object; does nothing before the
     * callback is stored.
     */
    fun reportRightTitle() {
        if (!rightTitle.isNullOrEmpty()) {
            rightTitle?.let {
                sendNamedResult(it, 0, "", JSONObject())
            }
        }
    }
}
