/*
 * Shows a native toast for a hybrid "showToast" call and replies 1 once it is shown. Params are
 * decoded with Gson into ToastDataWrapper. A decode failure, a missing toastData or any other
 * callback name gets sendErrorResponse.
 */
package com.baidu.netdisk.ui.webview.hybrid.action

import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.kotlin.extension.d
import com.baidu.netdisk.ui.view.IBaseView
import com.baidu.netdisk.ui.webview.hybrid.model.InvokeParam
import com.baidu.netdisk.util.ToastHelper
import com.google.gson.Gson
import org.json.JSONObject

@Tag("HybridActionToast")
class ToastAction(baseView:IBaseView?):HybridActionBase(baseView) {

    override fun doAction(param: InvokeParam) {
        d("action HybridActionToast")
        if (isViewUnavailable()) return
        currentRequest = param
        when (param.callbackName) {
            "showToast" -> showToast(param.mParams)
            else -> sendErrorResponse(param)
        }
    }

    /**
     * 展示Toast
     */
    private fun showToast(params:String?){
        // Null params end the call with no reply at all.
        if (params == null) return

        val toastData: ToastData?  = try {
            Gson().fromJson(params,ToastDataWrapper ::class.java).toastData
        }catch (e:Throwable){
            null
        }
        if (toastData == null) {
            currentRequest?.let { sendErrorResponse(it) }
            return
        }
        toastData?.let {
            // A durationType of 0 picks the short app toast; any other value, such as 1, picks the
            // long one.
            if (it.durationType == 0)
                ToastHelper.showAppTextToast(it.text)
            else
                ToastHelper.showLongTextToast(null, it.text)

                // Both if/else branches are single statements, so this reply runs after either
                // toast.
                sendResponse(currentRequest, 1,"", JSONObject())
        }

    }

}
