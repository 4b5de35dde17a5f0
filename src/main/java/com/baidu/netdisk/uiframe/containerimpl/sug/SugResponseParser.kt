/*
 * Parses a suggestion reply with Gson and turns every failure into an exception rather than
 * returning null.
 */
package com.baidu.netdisk.uiframe.containerimpl.sug

import com.baidu.netdisk.base.service.BaseServiceHelper
import com.baidu.netdisk.kotlin.extension.e
import com.baidu.netdisk.network.parser.IApiResultParseable
import com.baidu.netdisk.network.response.ApiResponse
import com.google.gson.Gson
import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import org.json.JSONException
import java.io.IOException

class SugResponseParser : IApiResultParseable<SugResponse> {

    override fun parse(apiResponse: ApiResponse?): SugResponse {
        var response: SugResponse? = null
        try {
            // A null apiResponse or null content passes null to Gson, which returns null, so the
            // check below throws.
            response = Gson().fromJson(apiResponse?.content, SugResponse::class.java)
        } catch (e: JsonSyntaxException) {
            e.e()
        } catch (e: JsonIOException) {
            e.e()
        } catch (e: JsonParseException) {
            e.e()
        } catch (e: IllegalArgumentException) {
            e.e()
        } catch (e: IOException) {
            e.e()
        }

        // Each caught Gson error leaves response null, so malformed JSON also ends in this
        // exception.
        if (response == null) {
            throw JSONException(" JsonParser is null.")
        }

        // A body that parses but has an errno other than 0 becomes a remote exception carrying
        // that code and the response.
        if (response.errno != 0) {
            throw BaseServiceHelper.buildRemoteException(response.errno, null, response)
        }
        return response
    }
}
