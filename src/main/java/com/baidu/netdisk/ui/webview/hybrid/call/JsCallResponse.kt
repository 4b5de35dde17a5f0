/*
 * Builds the string answer for a JS callback: a JSON object with callbackId and a data object
 * holding code, msg and result. A null msg is written as an empty string, and a null result leaves
 * the result key out.
 */
package com.baidu.netdisk.ui.webview.hybrid.call

import com.baidu.netdisk.kotlin.extension.e
import com.baidu.netdisk.kotlin.extension.failure
import com.baidu.netdisk.kotlin.extension.success
import com.baidu.netdisk.kotlin.extension.successOrDefault
import org.json.JSONObject

class JsCallResponse(private val callbackId: String, val code: Int, val msg: String?, val result: JSONObject?) :
    ICallEntity {

    override fun getRequestString(): String {
        val jsonObject = JSONObject()
        val dataObj = JSONObject()
        val either = try {
            dataObj.put("code", code)
            dataObj.put("msg", msg ?: "")
            result?.let { data ->
                dataObj.put("result", data)
            }
            jsonObject.put("callbackId", callbackId)
            jsonObject.put("data", dataObj)
            success(jsonObject)
        } catch (e: Throwable) {
            e.e()
            failure(e)
        }
        // Both branches carry the same jsonObject, so after an exception the string holds whatever
        // fields were added before the failing put.
        return either.successOrDefault(jsonObject).toString()
    }
}
