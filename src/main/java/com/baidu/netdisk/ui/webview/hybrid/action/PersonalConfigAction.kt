/*
 * Lets a web page read and write string entries in PersonalConfig. For "get", the params are the
 * raw key, and the reply carries a key/value JSON object. For "put", the params are JSON with
 * "key" and "value", and the pair is stored. Replies go to currentRequest with 1 "success" or 0
 * "params error". Other callback names get no reply.
 */
package com.baidu.netdisk.ui.webview.hybrid.action

import com.baidu.netdisk.config.PersonalConfig
import com.baidu.netdisk.ui.view.IBaseView
import com.baidu.netdisk.ui.webview.hybrid.model.InvokeParam
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import org.json.JSONObject

class PersonalConfigAction(baseView: IBaseView) : HybridActionBase(baseView) {

    companion object {
        const val methodGet = "get"

        const val methodPut = "put"
    }

    override fun doAction(request: InvokeParam?) {
        // Set even when the request is null; every later sendResponse uses it.
        currentRequest = request
        when (request?.callbackName) {
            methodGet -> loadPersonalData(request?.mParams)
            methodPut -> savePersonalData(request?.mParams)
        }
    }

    fun savePersonalData(params: String?) {
        val personalData = try {
            if (params == null) {
                // Null params return with no reply at all.
                return
            } else if (params.isNotEmpty()) {
                // Malformed JSON is caught below and gives null. An empty key or value is also
                // dropped, so {"key":"a","value":""} ends in 0 "params error".
                Gson().fromJson(params, PersonalData::class.java)
                    ?.takeIf { it.key.isNotEmpty() && it.value.isNotEmpty() }
            } else {
                null
            }
        } catch (e: Throwable) {
            null
        }
        if (personalData != null && personalData.key.isNotEmpty() && personalData.value.isNotEmpty()) {
            // Only pairs whose key and value are both non-empty are written.
            PersonalConfig.getInstance().putString(personalData.key , personalData.value)
            sendResponse(currentRequest , 1 , "success" , JSONObject())
        } else {
            sendResponse(currentRequest ,0 , "params error" , JSONObject())
        }
    }

    fun loadPersonalData(params: String?) {
        if (params == null || params.isEmpty()) {
            sendResponse(currentRequest , 0 , "params error" , JSONObject())
        } else {
            // A key with no stored value reads as "", and the reply is still success. For example,
            // "theme" gives {"key":"theme","value":""}.
            val data: String = PersonalConfig.getInstance().getString(params , "")
            val personalData = PersonalData(params, data)
            val jsonObj = try {
                // Built through Gson so the field names follow @SerializedName. If building fails,
                // an empty object is sent, still with status 1.
                JSONObject(Gson().toJson(personalData))
            } catch (e : Throwable) {
                null
            }
            sendResponse(currentRequest , 1 , "success" , jsonObj ?: JSONObject())
        }
    }

    /**
     * The JSON shape used both for parsing "put" params and for building "get" replies.
     */
    data class PersonalData (
        @SerializedName("key") val key: String ,
        @SerializedName("value") val value: String
    )

}
