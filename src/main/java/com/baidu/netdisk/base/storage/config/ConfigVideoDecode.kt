/*
 * Reads the decode_mode and frame_drop integers from a JSON string. The constructor calls init
 * only for a non-empty body. init has Gson build a separate instance and copies its two fields
 * onto this one, so both stay 0 when parsing fails or yields null. Gson and argument exceptions
 * are only logged at debug level. Any other exception is logged as a warning and rethrown in debug
 * builds.
 */
package com.baidu.netdisk.base.storage.config

import android.text.TextUtils
import com.baidu.netdisk.kernel.log.DebugLog
import com.google.gson.Gson
import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.google.gson.annotations.SerializedName

class ConfigVideoDecode {
    @SerializedName("decode_mode")
    var decodeMode: Int = 0
    @SerializedName("frame_drop")
    var frameDrop: Int = 0

    private var TAG: String = ""

    constructor(body: String) {
        // TAG is assigned before init runs, because every log call in init uses it.
        TAG = "ConfigVideoDecode"
        if (!TextUtils.isEmpty(body)) {
            init(body)
        }
    }

    private fun init(body: String) {
        try {
            val config = Gson().fromJson(body, ConfigVideoDecode::class.java)
            config?.let {
                decodeMode = it.decodeMode
                frameDrop = it.frameDrop
            }
        } catch (e: JsonSyntaxException) {
            DebugLog.d(TAG, "init.JsonSyntaxException.e:" + e.message)
        } catch (e: JsonIOException) {
            DebugLog.d(TAG, "init.IOException.e:" + e.message)
        } catch (e: NullPointerException) {
            DebugLog.d(TAG, "init.NullPointerException.e:" + e.message)
        } catch (e: JsonParseException) {
            DebugLog.d(TAG, "init.JsonParseException.e:" + e.message)
        } catch (e: IllegalArgumentException) {
            DebugLog.d(TAG, "init.IllegalArgumentException.e:" + e.message)
        } catch (e: Exception) {
            DebugLog.w(TAG, "配置项初始化错误", e)
            if (DebugLog.isDebug()) throw e
        }
    }
}
