/*
 * Turns a JSON string into a ListParam with Gson and hands it to callers of the generic
 * IParamParse contract as Any?. Malformed input does not throw to the caller: each of the four
 * caught exception types is logged under TAG and turned into null.
 */
package com.baidu.netdisk.ui.webview.hybrid.parser

import com.baidu.netdisk.kernel.log.DebugLog
import com.baidu.netdisk.ui.webview.hybrid.model.ListParam
import com.google.gson.Gson
import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException

class OpenTradeParamParser : IParamParse<Any?> {

    private val TAG = "OpenTradeParamParser"

    override fun parse(param: String?): Any? = parseOpenTrade(param)

    fun parseOpenTrade(param: String?): ListParam? {
        return try {
            // Gson returns null for null or empty input, so null means either missing input or a
            // parse failure.
            Gson().fromJson(param, ListParam::class.java)
        } catch (e: JsonSyntaxException) {
            DebugLog.e(TAG, e.message, e)
            null
        } catch (e: JsonIOException) {
            DebugLog.e(TAG, e.message, e)
            null
        } catch (e: JsonParseException) {
            DebugLog.e(TAG, e.message, e)
            null
        } catch (e: IllegalArgumentException) {
            DebugLog.e(TAG, e.message, e)
            null
        }
    }
}
