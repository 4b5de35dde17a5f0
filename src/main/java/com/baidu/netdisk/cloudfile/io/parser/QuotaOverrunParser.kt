/*
 * Parses the quota-overrun API body into QuotaOverrunResponse and checks its errno. A null
 * response, a null parse result and Gson errors all become JSONException, except JsonIOException,
 * which becomes IOException. A parsed body with non-zero errno is thrown as a remote exception
 * that carries the parsed response.
 */
package com.baidu.netdisk.cloudfile.io.parser

import com.baidu.netdisk.base.service.ServiceErrorHandler
import com.baidu.netdisk.cloudfile.io.model.QuotaOverrunResponse
import com.baidu.netdisk.kotlin.extension.d
import com.baidu.netdisk.network.exception.RemoteException
import com.baidu.netdisk.network.parser.IApiResultParseable
import com.baidu.netdisk.network.response.ApiResponse
import com.google.gson.Gson
import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import java.io.IOException
import org.json.JSONException

/**
 * @description 配额不足解析
 *
 */
class QuotaOverrunParser : IApiResultParseable<QuotaOverrunResponse> {
    @Throws(RemoteException::class, IOException::class, JSONException::class)
    override fun parse(apiResponse: ApiResponse?): QuotaOverrunResponse {
        return parseQuotaOverrun(apiResponse)
    }

    @Throws(JSONException::class, RemoteException::class, IOException::class)
    fun parseQuotaOverrun(response: ApiResponse?): QuotaOverrunResponse {
        var quotaOverrunResponse:QuotaOverrunResponse? = null
        // A null response fails at once instead of reaching Gson.
        response ?: throw JSONException("JsonParser is null")
        try {
            quotaOverrunResponse =
                Gson().fromJson(response.content.d(), QuotaOverrunResponse::class.java)
        } catch (e: JSONException) {
            throw JSONException(e.message)
        } catch (e: JsonIOException) {
            throw IOException(e.message)
        } catch (e: JsonParseException) {
            // JsonSyntaxException is a JsonParseException, so malformed JSON lands here as a
            // JSONException.
            throw JSONException(e.message)
        } catch (e: IllegalArgumentException) {
            throw  JSONException(e.message)
        }
        // Gson returns null for empty content, so an empty body ends here.
        quotaOverrunResponse ?: throw JSONException(" GetGarbageDupFilesParser JsonParser is null.")
        // errno 0 is the only value treated as success. The response object goes to
        // ServiceErrorHandler as the third argument.
        if (quotaOverrunResponse.errno != 0) {
            throw ServiceErrorHandler.buildRemoteException(
                quotaOverrunResponse.errno,
                null,
                quotaOverrunResponse
            )
        }
        return quotaOverrunResponse
    }
}
