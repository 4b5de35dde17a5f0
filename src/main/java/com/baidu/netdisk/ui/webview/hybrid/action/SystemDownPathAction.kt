/*
 * Returns a system download path to the web page for a "getDownPath" call. doAction records
 * currentRequest only for that callback name. Every other name, and any exception while reading
 * params, gets sendErrorResponse. getSystemDownPath reads an integer "type" from the JSON params,
 * asks TradeCommonApiFacade for the matching path and replies with a JSON object holding "path".
 */
package com.baidu.netdisk.ui.webview.hybrid.action

import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.kernel.KernelLog
import com.baidu.netdisk.trade.external.api.TradeCommonApiFacade
import com.baidu.netdisk.ui.view.IBaseView
import com.baidu.netdisk.ui.webview.hybrid.model.InvokeParam
import org.json.JSONObject

class SystemDownPathAction(baseView:IBaseView): HybridActionBase(baseView) {
    companion object {
        const val TAG = "HybridActionSystemDownPath"
        const val GET_DOWN_PATH_ACTION = "getDownPath"
    }

    override fun doAction(param: InvokeParam?) {
        KernelLog.d(TAG, "param.mParams: ${param?.mParams}")
        // The constant is compared first, so a null param just fails the match.
        if (GET_DOWN_PATH_ACTION == param?.callbackName) {
            currentRequest = param
            getSystemDownPath(param)
        } else {
            sendErrorResponse(param)
        }
    }

    /**
     * 获取系统库下载路径
     */
    private fun getSystemDownPath(param: InvokeParam?) {
        try {
            val jsonData = JSONObject()
            // Malformed JSON throws here and ends in the catch below.
            val jsonObj = JSONObject(param?.mParams)
            if (jsonObj.has("type")) {
                // optString falls back to "0". A non-numeric value makes toInt() throw, which
                // lands in the catch below and gets an error response.
                val type = jsonObj.optString("type", "0").toInt()
                val path = TradeCommonApiFacade.getProductSystenDownPath(BaseApplication.mContext, type)
                jsonData.put("path", path)
                // A null or empty path counts as failure, but the "path" key is still sent.
                if (!path.isNullOrEmpty()) {
                    sendResponse(param, 1, "", jsonData)
                } else {
                    sendResponse(param, 0, "GET SYSTEM DOWNPATH FAILED", jsonData)
                }
            } else {
                // Without a "type" key the reply keeps the same shape, with an empty path and code
                // 0.
                jsonData.put("path", "")
                sendResponse(param, 0, "GET SYSTEM DOWNPATH FAILED", jsonData)
            }
        } catch (e: Exception) {
            KernelLog.e(TAG, e.message, e)
            sendErrorResponse(param)
        }
    }
}
