/*
 * Holds the same four parsed settings plus a fixed maximum size, read from a JSON string passed to
 * the sole constructor. The init block sends a non-empty body to the private init, which parses a
 * second instance with Gson and copies the switch, display name, free flag and guide interval into
 * this one. Failures leave the values unchanged. isOpen and isFree test the switch and the free
 * flag differently.
 */
package com.baidu.netdisk.base.storage.config

import android.text.TextUtils
import com.baidu.netdisk.kernel.log.DebugLog
import com.google.gson.Gson
import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.google.gson.annotations.SerializedName

class PdfMergeConfig constructor(body: String) {

    @SerializedName("open")
    private var open: Int = 0

    @SerializedName("free")
    private var free: Int = 0

    @SerializedName("display_name")
    private var displayName: String = ""

    @SerializedName("guide_interval")
    private var guideInterval: Int = 7

    /**
     * 1024 * 1024 * 1024 = 1,073,741,824 bytes (1 GiB); the setter is private and init does not
     * copy this field, so it keeps that value.
     */
    var maxSize: Long = 1024L * 1024 * 1024
        get() { return field }
        private set

    fun getOpen(): Int {
        return open
    }

    fun setOpen(open: Int) {
        this.open = open
    }

    fun getDisplayName(): String {
        return displayName
    }

    fun setDisplayName(displayName: String) {
        this.displayName = displayName
    }

    fun getGuideInterval(): Int {
        return guideInterval
    }

    fun setGuideInterval(guideInterval: Int) {
        this.guideInterval = guideInterval
    }

    fun isFree(): Boolean {
        if (free == 0) {
            DebugLog.i(TAG, "未命中限免")
            return false
        }
        return true
    }

    /**
     * Only exactly 1 counts as open, so 0 or 2 return false, unlike isFree, which accepts any
     * non-zero value.
     */
    fun isOpen(): Boolean {
        return open == 1
    }

    /**
     * Property initializers and init blocks run in source order, so this block must stay below the
     * fields; placed above them, the initializers would reset the parsed values to their defaults.
     */
    init {
        if (TextUtils.isEmpty(body).not()) {
            init(body)
        }
    }

    private fun init(body: String) {
        try {
            val configCommon = Gson().fromJson(body, PdfMergeConfig::class.java)
            if (configCommon == null) {
                return
            }

            this.open = configCommon.open
            this.displayName = configCommon.displayName

            this.free = configCommon.free

            this.guideInterval = configCommon.guideInterval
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
            if (DebugLog.isDebuggable()) {
                throw e
            }
        }
    }

    companion object {
        const val TAG = "ConfigPdfMerge"
    }


}
