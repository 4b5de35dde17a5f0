/*
 * Parses list responses whose content is Base64 text of encrypted JSON. It decodes the Base64,
 * passes the bytes to RC4Util.decrypt, and hands the resulting text to CommonListDecoder.
 */
package com.baidu.netdisk.uiframe.containerimpl.list

import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.network.parser.IApiResultParseable
import com.baidu.netdisk.network.response.ApiResponse
import com.baidu.netdisk.utils.crypto.Base64Codec
import com.baidu.netdisk.utils.crypto.RC4Util

@Tag("CommonListParser")
class EncryptedCommonListParser : IApiResultParseable<CommonListResponse> {

    override fun parse(response: ApiResponse?): CommonListResponse? {
        return parseResponse(response)
    }

    fun parseResponse(response: ApiResponse?): CommonListResponse? {
        // A null from Base64 decoding returns null, but decoder failures still throw
        // JSONException.
        Base64Codec.decode(response?.content)?.let {
            val decrypt = RC4Util.decrypt(it)
            return CommonListDecoder().decodeJson(String(decrypt))
        } ?: return null
    }
}
