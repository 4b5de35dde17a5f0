/*
 * Parses an ApiResponse body into UpdateShareExpireResponse with Gson and converts Gson failures
 * into JSONException or IOException; no error code in the result is checked here.
 */
package com.baidu.netdisk.share.io.api

import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.kotlin.extension.d
import com.baidu.netdisk.network.parser.IApiResultParseable
import com.baidu.netdisk.network.response.ApiResponse
import com.baidu.netdisk.share.io.model.UpdateShareExpireResponse
import com.google.gson.Gson
import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import java.io.IOException
import org.json.JSONException

@Tag("UpdateExpireParser")
class UpdateExpireParser : IApiResultParseable<UpdateShareExpireResponse> {

    @Throws(IOException::class)
    override fun parse(response: ApiResponse?): UpdateShareExpireResponse {
        try {
            val content = response?.content
            d("content")
            // A null response gives null content, which Gson maps to null, so the elvis throws
            // JSONException both for a missing response and for an empty body.
            return Gson().fromJson(content, UpdateShareExpireResponse::class.java)
                ?: throw JSONException("empty content")
        } catch (e: JsonSyntaxException) {
            // JsonSyntaxException must stay ahead of its parent JsonParseException, or this branch
            // would be unreachable.
            throw JSONException(e.message)
        } catch (e: JsonIOException) {
            throw IOException(e.message)
        } catch (e: JsonParseException) {
            throw JSONException(e.message)
        } catch (e: IllegalArgumentException){
            throw  JSONException(e.message)
        }
    }
}
