/*
 * Answers hybrid "get" calls with a cache state from TradeCommonApiFacade, and sends an error
 * response for any other callback name. queryCacheState parses the JSON params and replies with an
 * empty "data" when there is no "type" key. Otherwise it passes "pid" and the integer "type" to
 * the facade and builds a JSONArray from the returned value. Successful replies use code 1 and an
 * empty message. Any exception, from parsing, the facade or building the array, ends in
 * sendErrorResponse.
 */
package com.baidu.netdisk.ui.webview.hybrid.action

import com.baidu.netdisk.ui.webview.hybrid.model.InvokeParam

import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.kernel.KernelLog
import com.baidu.netdisk.trade.external.api.TradeCommonApiFacade
import com.baidu.netdisk.ui.view.IBaseView
import org.json.JSONArray
import org.json.JSONObject

class CacheStateAction(view: IBaseView) : HybridActionBase(view) {
    companion object {
        const val TAG = "HybridActionCacheState"
        const val ACTION_GET = "get"
    }

    override fun doAction(param: InvokeParam?) {
        KernelLog.DebugLog.d(TAG, "onAction")
        when (param?.callbackName) {
            ACTION_GET -> queryCacheState(param)
            else -> sendErrorResponse(param)
        }
    }

    private fun queryCacheState(param: InvokeParam?) {
        try {
            KernelLog.DebugLog.d(TAG, "param?.mParams:" + param?.mParams)
            val jsonObject = JSONObject(param?.mParams)
            // 返回值
            val jsonObjectResult = JSONObject()
            if (!jsonObject.has("type")) {
                // "data" is put as the string "[]", not as a JSONArray, so the page gets a string
                // value here and an array on the other path.
                jsonObjectResult.put("data", "[]")
                sendResponse(param, 1, "", jsonObjectResult)
                return
            }
            val context = BaseApplication.mContext
            // A missing "pid" or "type", or a non-numeric "type", throws here; the catch logs
            // it and sends an error reply.
            val pid = jsonObject.getString("pid")
            val type = jsonObject.getString("type")
            val cacheState = TradeCommonApiFacade.hybridActionGetCacheState(context, pid, type.toInt())
            jsonObjectResult.put("data", JSONArray(cacheState))
            sendResponse(param, 1, "", jsonObjectResult)
        } catch (e: Exception) {
            KernelLog.DebugLog.e("HybridActionSystemDownPath", e.message, e)
            sendErrorResponse(param)
        }
    }
}
