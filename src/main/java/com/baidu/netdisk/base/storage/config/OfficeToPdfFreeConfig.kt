/*
 * Holds a switch, a free flag, a display name and a guide interval, filled from a JSON string by
 * the String constructor. That constructor passes a non-empty body to init, which has Gson parse a
 * second instance and copies its four fields into this one, while parse errors leave the defaults.
 * The free flag has no setter, so only that parse changes it.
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
 * Reads the office-to-PDF free switch from a JSON body. Fields keep their defaults (open 0, free
 * 0, empty name, interval 7) unless the parsed body gives them.
 */
class OfficeToPdfFreeConfig {

    @SerializedName("open")
    private var open: Int = 0

    @SerializedName("free")
    private var free: Int = 0

    @SerializedName("display_name")
    private var displayName: String = ""

    @SerializedName("guide_interval")
    private var guideInterval: Int = 7

    /**
     * Gson can build its temporary instance through this no-argument constructor, so field
     * initializers run and keys absent from the body keep the declared defaults.
     */
    constructor()

    constructor(body: String) {
        if (!TextUtils.isEmpty(body)) {
            init(body)
        }
    }

    fun getOpen(): Int = open

    fun setOpen(open: Int) {
        this.open = open
    }

    fun getDisplayName(): String = displayName

    fun setDisplayName(displayName: String) {
        this.displayName = displayName
    }

    fun getGuideInterval(): Int = guideInterval

    fun setGuideInterval(guideInterval: Int) {
        this.guideInterval = guideInterval
    }

    /**
     * Any non-zero value counts as free, so 1 or 2 both return true; only 0 returns false, and
     * that miss is logged at info level.
     */
    fun isFree(): Boolean {
        if (free == 0) {
            DebugLog.i(TAG, "未命中限免")
            return false
        }
        return true
    }

    private fun init(body: String) {
        try {
            val gson = Gson()
            // Gson returns null when the input holds no JSON value, such as a whitespace-only body
            // that passes the emptiness check, and then every field keeps its current value.
            val configCommon = gson.fromJson(body, OfficeToPdfFreeConfig::class.java) ?: return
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
            // Any other failure is logged and rethrown in debuggable builds, while release builds
            // swallow it and keep the defaults.
            DebugLog.w(TAG, "配置项初始化错误", e)
            if (DebugLog.isDebuggable()) {
                throw e
            }
        }
    }

    companion object {
        const val TAG = "ConfigOfficeToPdfFree"
    }
}
