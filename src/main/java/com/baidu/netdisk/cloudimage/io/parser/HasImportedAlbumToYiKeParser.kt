/*
 * Turns an API response into a yes/no answer by deserializing its content with Gson into
 * HasImportedAlbumToYiKeResponse. Gson failures are rethrown as JSONException, except
 * JsonIOException, which becomes IOException. A nonzero errno becomes a remote exception built by
 * ServiceErrorHandler.
 */
package com.baidu.netdisk.cloudimage.io.parser

import com.baidu.netdisk.cloudimage.io.model.HasImportedAlbumToYiKeResponse
import com.baidu.netdisk.base.service.ServiceErrorHandler
import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.kotlin.extension.d
import com.baidu.netdisk.network.parser.IApiResultParseable
import com.baidu.netdisk.network.response.ApiResponse
import com.google.gson.Gson
import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import java.io.IOException
import org.json.JSONException

@Tag("HasImportAlbumToYiKeParser")
class HasImportedAlbumToYiKeParser : IApiResultParseable<Boolean> {

    override fun parse(apiResponse: ApiResponse?): Boolean {
        if (apiResponse == null) {
            throw JSONException("JsonParser is null")
        }
        var hasImportedAlbumToYiKeResponse: HasImportedAlbumToYiKeResponse? = null
        try {
            val gson = Gson()
            // the raw content is logged before it is parsed
            hasImportedAlbumToYiKeResponse = gson.fromJson(
                apiResponse.content.d(),
                HasImportedAlbumToYiKeResponse::class.java
            )
        } catch (e: JsonSyntaxException) {
            throw JSONException(e.message)
        } catch (e: JsonIOException) {
            // Must stay ahead of the JsonParseException catch, which is its superclass, or IO
            // failures would be reported as JSONException.
            throw IOException(e.message)
        } catch (e: JsonParseException) {
            throw JSONException(e.message)
        } catch (e: IllegalArgumentException) {
            throw JSONException(e.message)
        }

        if (hasImportedAlbumToYiKeResponse == null) {
            // Gson's fromJson returns null for empty content, so that case is rejected here as
            // well.
            throw JSONException(" GetGarbageDupFilesParser JsonParser is null.")
        } else if (hasImportedAlbumToYiKeResponse.errno != 0) {
            // errno 0 means success; any other value is thrown with the parsed response attached,
            // so has_import is never read on error.
            throw ServiceErrorHandler.buildRemoteException(
                hasImportedAlbumToYiKeResponse.errno,
                null,
                hasImportedAlbumToYiKeResponse
            )
        }

        // Only exactly 1 counts as imported; 0, 2 or any other value yields false.
        return hasImportedAlbumToYiKeResponse.hasImport == 1
    }
}
