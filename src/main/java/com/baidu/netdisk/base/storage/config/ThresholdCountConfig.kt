package com.baidu.netdisk.base.storage.config

import android.text.TextUtils
import com.baidu.netdisk.kernel.log.DebugLog
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * 阈值配置，默认为 50
 */
class ThresholdCountConfig(json: String) {

    @SerializedName("threshold_count")
    private var threshold: Int = 50

    /**
     * An empty json skips parsing and keeps the default of 50.
     */
    init {
        if (!TextUtils.isEmpty(json)) {
            try {
                Gson().fromJson(json, javaClass)?.run {
                    this@ThresholdCountConfig.threshold = threshold
                }
            } catch (e: Exception) {
                // Parse errors are rethrown only in debuggable builds. Otherwise they are
                // swallowed and the threshold keeps its previous value.
                if (DebugLog.isDebuggable()) {
                    throw e
                }
            }
        }
    }

    fun setThreshold(threshold: Int) {
        this.threshold = threshold
    }

    fun getThreshold(): Int = threshold
}
