/*
 * Parses the novel shelf config body into one flag for the shelf cover animation. A non-empty body
 * is read by Gson into a temporary instance, and its flag is copied. Empty, null-literal or bad
 * input leaves the flag false.
 */
package com.baidu.netdisk.base.storage.config

import android.text.TextUtils
import com.baidu.netdisk.kernel.log.DebugLog
import com.google.gson.Gson
import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.google.gson.annotations.SerializedName

/**
 * 小说书架配置类
 */
class NovelShelfConfig(body: String) {
    @SerializedName("shelf_cover_ani_show")
    var shelfCoverAniShow: Boolean = false

    init {
        if (!TextUtils.isEmpty(body)) {
            init(body)
        }
    }

    private fun init(body: String) {
        try {
            val config = Gson().fromJson(body, NovelShelfConfig::class.java)
            config?: return
            shelfCoverAniShow = config.shelfCoverAniShow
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
            // Any other exception is logged as a warning. In debuggable builds it is rethrown out
            // of the constructor, so a debug build fails at creation instead of quietly using
            // defaults.
            DebugLog.w(TAG, "配置项初始化错误", e)
            if (DebugLog.isDebuggable()) {
                throw e
            }
        }
    }
    companion object {
        val TAG = "NovelShelfConfig"
    }
}
