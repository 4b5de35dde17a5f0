/*
 * Parses list responses whose content is already plain JSON by passing it directly to
 * CommonListDecoder.
 */
package com.baidu.netdisk.uiframe.containerimpl.list

import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.network.parser.IApiResultParseable
import com.baidu.netdisk.network.response.ApiResponse

@Tag("CommonListParser")
class PlainCommonListParser : IApiResultParseable<CommonListResponse> {

    override fun parse(response: ApiResponse?): CommonListResponse? {
        return parseResponse(response)
    }

    fun parseResponse(response: ApiResponse?): CommonListResponse? {
        // Null content reaches decodeJson as null and ends in a thrown JSONException, not a null
        // return.
        return CommonListDecoder().decodeJson(response?.content)
    }
}
