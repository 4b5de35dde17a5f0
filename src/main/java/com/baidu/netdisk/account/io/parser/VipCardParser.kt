/*
 * Parses the vip card response content with Gson into a VipCardResponse and returns it, never
 * null.
 */
package com.baidu.netdisk.account.io.parser

import com.baidu.netdisk.account.io.model.VipCardResponse
import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.network.exception.RemoteException
import com.baidu.netdisk.network.parser.IApiResultParseable
import com.baidu.netdisk.network.response.ApiResponse
import com.google.gson.Gson
import org.json.JSONException
import java.io.IOException

/**
* <p>
* get vip card parser
* </p>
 **/
@Tag("VipCardParser")
class VipCardParser : IApiResultParseable<VipCardResponse> {
    /**
     * parse only delegates, so its declared exceptions are those of parseVipCard.
     */
    @Throws(RemoteException::class, IOException::class, JSONException::class)
    override fun parse(apiResponse: ApiResponse?): VipCardResponse {
        return parseVipCard(apiResponse)
    }

    /**
     * 解析
     *
     * @throws JSONException
     * @throws IOException
     */
    @Throws(JSONException::class, RemoteException::class, IOException::class)
    fun parseVipCard(apiResponse: ApiResponse?): VipCardResponse {
        val responseBean: VipCardResponse?
        try {
            // Catching Exception turns any Gson failure, including a JsonIOException, into a
            // JSONException.
            responseBean = Gson().fromJson<VipCardResponse>(apiResponse?.getContent(), VipCardResponse::class.java)
        } catch (e: Exception) {
            throw JSONException(e.message)
        }

        // A null result, from null or empty content or a null apiResponse, is reported as
        // IOException, whereas GetAccountReminderParser raises JSONException for the same case.
        if (responseBean == null) {
            throw IOException("VipCardParser JsonParser is null.")
        }
        return responseBean
    }
}
