/*
 * Reads one flag, is_show_privacy_tip, from a JSON string. The constructor runs init only for a
 * non-empty body. init has Gson build a separate instance and copies its flag here, so the flag
 * stays false when parsing fails or yields null.
 */
package com.baidu.netdisk.base.storage.config

import android.text.TextUtils
import com.baidu.netdisk.kernel.log.DebugLog
import com.google.gson.Gson
import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.google.gson.annotations.SerializedName

class ConfigVideoFeedBack {
    //是否显示隐私提示
    @SerializedName("is_show_privacy_tip")
    @get:JvmName("isShowPrivacyTip")
    var showPrivacyTip: Boolean = false

    private var TAG: String = ""


    constructor(body: String) {
        TAG = "ConfigVideoFeedBack"
        if (!TextUtils.isEmpty(body)) {
            init(body)
        }
    }

    private fun init(body: String) {
        try {
            val config = Gson().fromJson(body, ConfigVideoFeedBack::class.java)
            config?.let {
                showPrivacyTip = it.showPrivacyTip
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
            // Only unexpected exception kinds are rethrown, and only in debug builds; release
            // builds swallow them and keep the default.
            if (DebugLog.isDebug()) throw e
        }
    }
}
