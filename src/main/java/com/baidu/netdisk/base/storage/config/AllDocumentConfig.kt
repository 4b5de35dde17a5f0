/*
 * Parses a JSON string into document grid entries and a tool count, starting from defaults and
 * overwriting them only with usable parsed values. Gson builds a second instance whose fields are
 * copied over, and any parse failure leaves the defaults in place.
 */
package com.baidu.netdisk.base.storage.config

import android.text.TextUtils
import com.baidu.netdisk.kernel.log.DebugLog
import com.google.gson.Gson
import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.google.gson.annotations.SerializedName

class AllDocumentConfig(json: String?) {

    companion object {

        const val TAG = "AllDocumentConfig"

    }

    @SerializedName("document_grid_config")
    var list: ArrayList<DocumentGridConfig> = ArrayList()


    /**
     * 一级列表中工具项的个数，配置为 0 时沿用默认值
     */
    @SerializedName("main_tools_count")
    var mainToolsCount: Int = 7

    init {
        // Null or empty input skips parsing, leaving an empty list and a count of 7.
        if (!TextUtils.isEmpty(json)) {
            init(json)
        }
    }

    private fun init(json: String?) {
        try {

            val allDocumentConfig: AllDocumentConfig? =
                    Gson().fromJson(json, AllDocumentConfig::class.java

                    )

            if (allDocumentConfig != null) {

                val newList: ArrayList<DocumentGridConfig>? = allDocumentConfig.list
                // Gson sets fields reflectively, so an explicit null for this key can reach here
                // despite the non-null type.
                if (newList != null) list = newList

                // A parsed 0 keeps the current value, which is 7 by default.
                if (allDocumentConfig.mainToolsCount != 0) mainToolsCount =
                        allDocumentConfig.mainToolsCount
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
            // Any other exception is logged as a warning and is rethrown only in debuggable
            // builds.
            if (DebugLog.isDebuggable()) throw e

        }
    }

}
