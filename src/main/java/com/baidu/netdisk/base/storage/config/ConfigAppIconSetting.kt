/*
 * Parses a JSON config body into one enabled flag, which defaults to true. The constructor calls
 * init only for a non-empty body. init builds a Gson whose InstanceCreator makes a throwaway
 * instance with an empty body, so that instance skips parsing, then copies its enabled value onto
 * this object. Because the throwaway instance starts at true, a body such as "{}" leaves enabled
 * true. Parse failures are logged and leave the current value unchanged.
 */
package com.baidu.netdisk.base.storage.config

import android.text.TextUtils
import com.baidu.netdisk.base.storage.config.AppIconSettingConstants.TAG
import com.baidu.netdisk.kernel.log.DebugLog
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.InstanceCreator
import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.google.gson.annotations.SerializedName

/**
 * @param body JSON config content; an empty body keeps the defaults.
 */
class ConfigAppIconSetting(body: String) {
    @SerializedName(value = "enabled")
    var enabled = true

    init {
        if (!TextUtils.isEmpty(body)) {
            init(body)
        }
    }

    /**
     * Parses the body with Gson and takes over its enabled flag.
     * @param body JSON config content.
     */
    fun init(body: String) {
        try {
            // A null result, such as from a whitespace-only body that passed the isEmpty check,
            // returns early without touching enabled.
            val settingTemp = GsonBuilder()
                .registerTypeAdapter(
                    ConfigAppIconSetting::class.java,
                    InstanceCreator<ConfigAppIconSetting> { ConfigAppIconSetting("") }
                )
                .create()
                .fromJson(body, ConfigAppIconSetting::class.java) ?: return
            enabled = settingTemp.enabled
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
            /**
             * Debug 版直接抛出异常
             */
            DebugLog.w(TAG, "配置项初始化错误", e)
            // Any other exception is logged; it is rethrown only when DebugLog reports a
            // debuggable build, and swallowed otherwise.
            if (DebugLog.isDebuggable()) {
                throw e
            }
        }
    }
}
