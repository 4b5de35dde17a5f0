/*
 * Handles the privilegeChange hybrid call by parsing its JSON params, answers any other callback
 * name with an error response, and ignores calls made while the view is unavailable.
 */
package com.baidu.netdisk.ui.webview.hybrid.action

import com.baidu.netdisk.kernel.KernelLog
import com.baidu.netdisk.ui.view.IBaseView
import com.baidu.netdisk.ui.webview.hybrid.model.InvokeParam
import org.json.JSONException
import org.json.JSONObject

class PrivilegeChangeAction(baseView: IBaseView?) : HybridActionBase(baseView) {
    companion object {
        const val TAG = "HybridActionPrivilegeChange"

        private const val privilegeChangeAction = "privilegeChange"
    }

    override fun doAction(param: InvokeParam) {
        KernelLog.d(TAG, "HybridActionPrivilegeChange action")
        // Returns without any response and leaves currentRequest unchanged.
        if (isViewUnavailable()) {
            return
        }

        this.currentRequest = param
        when(param.callbackName) {
            privilegeChangeAction -> {
                handlePrivilegeChange(param.mParams)
            }
            else -> {
                sendErrorResponse(param)
            }
        }
    }

    private fun handlePrivilegeChange(params: String?) {
        // Null params or JSON that fails to parse end the call with no reply; only the parse
        // failure is logged.
        val paramsJson = try {
            JSONObject(params ?: return)
        } catch (e: JSONException) {
            KernelLog.d(TAG, "privilegeChange params parse failed")
            return
        }
        // pid and type default to empty strings when absent, so a missing type never matches
        // privilegeCard.
        val privilegeinfo = paramsJson.optString("pid")
        val productType = paramsJson.optString("type")
        if (productType == "privilegeCard") {
            // no action is taken for this type
        }
    }

}
