/*
 * Holds the display and conversion settings of one document grid entry, filled from a JSON string.
 * The String constructor hands a non-empty body to init, which parses it with Gson into a
 * temporary instance and copies each field onto this object. Parse errors are logged and leave the
 * declared defaults in place. Only exception types not caught by name can escape the constructor,
 * and only in debuggable builds.
 */
package com.baidu.netdisk.base.storage.config

import android.text.TextUtils
import com.baidu.netdisk.kernel.log.DebugLog
import com.google.gson.Gson
import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.google.gson.annotations.SerializedName

class DocumentGridConfig {
    companion object {
        /**
         * Tag for every log line written by init.
         */
        private val TAG = "DocumentGridConfig"
    }
    @SerializedName("item_title")
    var mItemTitle: String = ""

    @SerializedName("icon_url")
    var mItemIconUrl: String = ""

    @SerializedName("jump_url")
    var jumpUrl: String? = null

    @SerializedName("is_show_red_point")
    var mIsShowRedPoint: Boolean = false

    @SerializedName("is_show_new_flag")
    var isShowNewFlag: Boolean = false

    @SerializedName("new_flag_value")
    var newFlagValue = "NEW"

    @SerializedName("statistics")
    var mKeyOfStatistics: String? = null

    @SerializedName("key_of_new_flag")
    var mKeyOfNew: String? = null

    @SerializedName("key_of_red_point")
    var keyOfRedPoint: String? = null

    // 以下为转换子页面配置的字段
    @SerializedName("type_name")
    var typeName: String? = null

    @SerializedName("type_id")
    var mTypeId = -1

    @SerializedName("convert_type")
    var convertType = -1

    @SerializedName("detail_icon_url")
    var detailIconUrl: String? = null
        /**
         * Only code in the same module can assign this field; init sets it while copying parsed
         * values.
         */
        internal set

    @SerializedName("detail_summary")
    var detailSummary: String? = null
        internal set

    @SerializedName("detail_list")
    var detailList: ArrayList<String>? = null
        internal set

    @SerializedName("convert_from")
    var convertFrom: ArrayList<String>? = null
        internal set

    constructor()

    /**
     * An empty body skips parsing, so fields keep their declared defaults.
     */
    constructor(body: String) {
        if (!TextUtils.isEmpty(body)) {
            init(body)
        }
    }

    private fun init(body: String) {
        try {
            DebugLog.d(TAG, "json:$body")
            // Gson builds the copy through the no-argument constructor, so keys missing from the
            // JSON keep their declared defaults, such as "NEW" or -1.
            val tmpItem = Gson().fromJson(body, DocumentGridConfig::class.java)
            // Gson returns null for a JSON null literal, and in that case this guard leaves every
            // field at its default.
            if (tmpItem != null) {
                // All sixteen declared fields are copied one by one, so a field added to the class
                // must also be added here or it will stay at its default after parsing.
                mItemTitle = tmpItem.mItemTitle
                mItemIconUrl = tmpItem.mItemIconUrl
                jumpUrl = tmpItem.jumpUrl
                mIsShowRedPoint = tmpItem.mIsShowRedPoint
                isShowNewFlag = tmpItem.isShowNewFlag
                newFlagValue = tmpItem.newFlagValue
                mKeyOfStatistics = tmpItem.mKeyOfStatistics
                mKeyOfNew = tmpItem.mKeyOfNew
                keyOfRedPoint = tmpItem.keyOfRedPoint
                typeName = tmpItem.typeName
                mTypeId = tmpItem.mTypeId
                convertType = tmpItem.convertType
                detailIconUrl = tmpItem.detailIconUrl
                detailSummary = tmpItem.detailSummary
                detailList = tmpItem.detailList
                convertFrom = tmpItem.convertFrom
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
            // Any other exception is logged as a warning, rethrown out of the constructor in
            // debuggable builds, and swallowed in other builds.
            DebugLog.w(TAG, "配置项初始化错误", e)
            if (DebugLog.isDebuggable()) {
                throw e
            }
        }
    }
}
