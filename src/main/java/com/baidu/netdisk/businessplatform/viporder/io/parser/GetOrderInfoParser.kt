/*
 * Turns an ApiResponse body into a GetOrderResponse, or throws when the body is empty or carries
 * an error code. parse only delegates to parseOrderResponse. That method reads the content with
 * Gson and converts Gson's unchecked exceptions into the checked exceptions the interface
 * declares.
 */
package com.baidu.netdisk.businessplatform.viporder.io.parser

import com.baidu.netdisk.base.service.ServiceErrorHandler
import com.baidu.netdisk.businessplatform.viporder.io.model.GetOrderResponse
import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.kotlin.extension.d
import com.baidu.netdisk.network.exception.RemoteException
import com.baidu.netdisk.network.parser.IApiResultParseable
import com.baidu.netdisk.network.response.ApiResponse
import com.google.gson.Gson
import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import java.io.IOException
import org.json.JSONException

@Tag("GetOrderInfoParser")
class GetOrderInfoParser : IApiResultParseable<GetOrderResponse> {

    @Throws(RemoteException::class, IOException::class, JSONException::class)
    override fun parse(response: ApiResponse): GetOrderResponse {
        return parseOrderResponse(response)
    }

    @Throws(JSONException::class, RemoteException::class, IOException::class)
    fun parseOrderResponse(response: ApiResponse): GetOrderResponse {
        try {
            // A null result, as from an empty body, becomes a JSONException, and none of the
            // catches below intercept it.
            val result = Gson().fromJson(response.content.d("content"), GetOrderResponse::class.java)?.d()
                ?: throw JSONException("empty order response")
            // Prefer a non-zero errno, otherwise fall back to error_code
            val resultCode: Int = result.errno.takeIf { it != 0 } ?: result.errorCode
            if (resultCode != 0) {
                throw ServiceErrorHandler.buildRemoteException(resultCode, null, result)
            }
            return result
        } catch (e: JsonSyntaxException) {
            throw JSONException(e.message)
        } catch (e: JsonIOException) {
            throw IOException(e.message)
        } catch (e: JsonParseException) {
            throw JSONException(e.message)
        } catch (e: IllegalArgumentException) {
            throw JSONException(e.message)
        }
    }
}
