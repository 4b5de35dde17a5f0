/*
 * Builds a JSON launch log from a URI: the logargs query parameter is URL-decoded as UTF-8, parsed
 * by Gson into ChannelInfo, then combined with type, source and the full URI in LaunchLogParams
 * and converted to a JSONObject.
 */
package com.baidu.netdisk.wap.launch

import android.net.Uri

import com.baidu.netdisk.kotlin.extension.e
import com.baidu.netdisk.kotlin.extension.failure
import com.baidu.netdisk.kotlin.extension.success
import com.baidu.netdisk.kotlin.extension.successOrNull
import com.google.gson.Gson

import java.net.URLDecoder

import org.json.JSONObject

internal object LaunchLogUtils {
    @JvmStatic
    fun buildLaunchLog(type: String, source: String, uri: Uri): JSONObject? {
        // Any failure here, such as a missing or malformed logargs value, is logged and leaves
        // channelInfo null, so both channels fall back to empty strings.
        val channelInfo = try {
            success(Gson().fromJson(
                URLDecoder.decode(uri.getQueryParameter("logargs"), "UTF-8"),
                ChannelInfo::class.java
            ))
        } catch (throwable: Throwable) {
            throwable.e()
            failure(throwable)
        }.successOrNull()

        return try {
            val json = Gson().toJson(
                LaunchLogParams(
                    type = type,
                    source = source,
                    launchChannel = channelInfo?.launchChannel ?: "",
                    downChannel = channelInfo?.downChannel ?: "",
                    schema = uri.toString()
                )
            )
            success(JSONObject(json))
        } catch (throwable: Throwable) {
            throwable.e()
            failure(throwable)
        }.successOrNull()
    }
}
