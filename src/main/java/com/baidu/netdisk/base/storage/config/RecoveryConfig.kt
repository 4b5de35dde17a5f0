/*
 * Builds the file-recovery service settings from a JSON string. The constructor sets fallback
 * tips, titles and counters, then init parses the JSON with Gson into a second instance and copies
 * only the values the JSON provides. The counters need a second parse into a JsonObject to tell a
 * missing key from a real zero. Gson errors are logged at debug level and swallowed, while any
 * other exception is logged as a warning and rethrown in debug builds.
 */
package com.baidu.netdisk.base.storage.config

import android.text.TextUtils
import com.baidu.netdisk.kernel.KernelLog
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

class RecoveryConfig {

    private var TAG: String = ""

    @SerializedName("out_service_tips")
    var outServiceTips: String? = null

    @SerializedName("new_function_frequent")
    var frequent: Int = 0
    @SerializedName("new_function_count")
    var count: Int = 0

    @SerializedName("new_function_title")
    var newFunctionTitle: String? = null
    @SerializedName("new_function_subtitle")
    var newFunctionSubtitle: String? = null
    constructor(json: String) {
        TAG = "ConfigRecoveryService"
        outServiceTips = "开启文件恢复服务，避免删除的文件无法找回"
        frequent = 4
        count = 3
        newFunctionTitle = "文件恢复服务全新上线!"
        newFunctionSubtitle = "开启服务，避免删除的文件无法找回"
        if (!TextUtils.isEmpty(json)) {
            init(json)
        }
    }

    private fun init(config: String) {
        try {
            val tConf = Gson().fromJson(config, javaClass)
            if (tConf != null) {
                var tValue = tConf.outServiceTips
                if (tValue != null) {
                    outServiceTips = tValue
                }

                // The two counters take the parsed value only when their key holds a value.
                val tJson = Gson().fromJson(config, JsonObject::class.java)
                // Parsed ints are 0 both when the key is absent and when it holds 0, so {} leaves
                // frequent at 4 while {"new_function_frequent":0} sets it to 0.
                if (tJson.has("new_function_frequent") && !tJson.get("new_function_frequent").isJsonNull) {
                    frequent = tConf.frequent
                }

                if (tJson.has("new_function_count") && !tJson.get("new_function_count").isJsonNull) {
                    count = tConf.count
                }

                tValue = tConf.newFunctionTitle
                if (tValue != null) {
                    newFunctionTitle = tValue
                }

                tValue = tConf.newFunctionSubtitle
                if (tValue != null) {
                    newFunctionSubtitle = tValue
                }
            }
        } catch (e: com.google.gson.JsonSyntaxException) {
            KernelLog.d(TAG, "init.JsonSyntaxException.e:" + e.message)
        } catch (e: com.google.gson.JsonIOException) {
            KernelLog.d(TAG, "init.IOException.e:" + e.message)
        } catch (e: NullPointerException) {
            KernelLog.d(TAG, "init.NullPointerException.e:" + e.message)
        } catch (e: com.google.gson.JsonParseException) {
            KernelLog.d(TAG, "init.JsonParseException.e:" + e.message)
        } catch (e: IllegalArgumentException) {
            KernelLog.d(TAG, "init.IllegalArgumentException.e:" + e.message)
        } catch (e: Exception) {
            KernelLog.w(TAG, "配置项初始化错误", e)
            if (KernelLog.isDebug())
                throw e
        }

    }
}
