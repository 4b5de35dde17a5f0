/*
 * Holds the office-to-PDF conversion settings that are parsed from a JSON body with Gson. The
 * constructor first sets defaults: free mode, interval 7, size 30, and pages 50 and 100. Then, for
 * a non-empty body, init parses a second instance and copies open, free, guideInterval and maxSize
 * onto this one, while the two page counts keep their defaults. A parse failure is logged and
 * leaves the earlier values in place, because copying starts only after fromJson returns.
 */
package com.baidu.netdisk.base.storage.config

import android.text.TextUtils
import com.baidu.netdisk.kernel.log.DebugLog
import com.google.gson.Gson
import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.google.gson.annotations.SerializedName

class OfficeToPdfFreeConfig2 {

    @SerializedName("open")
    var open:Int = 0

    //0: 收费模式
    //1: 免费模式
    @SerializedName("free")
    private var free:Int = 0

    //会员过期后，每隔几天进行提示
    @SerializedName("guide_interval")
    var guideInterval:Int = 0

    //单个文件大小限制(单位M)
    @SerializedName("max_size")
    var maxSize:Int = 0

    //默认VIP可转页数
    @SerializedName("vip_default_pages")
    var vipDefaultPages:Int = 0

    //默认SVIP可转页数
    @SerializedName("svip_default_pages")
    var svipDefaultPages:Int = 0

    val isFree: Boolean
        get() {
            // Any nonzero value counts as free, so a parsed 2 gives true just as 1 does.
            return free != 0
        }

    constructor(body: String) {
        // 默认免费
        free = 1
        guideInterval = 7
        maxSize = 30
        vipDefaultPages = 50
        svipDefaultPages = 100

        if (!TextUtils.isEmpty(body)) {
            init(body)
        }

    }

    fun init(body:String){
        try {
            val json = Gson()
            // A null parse result returns early, so no field is changed.
            val info = json.fromJson(body, OfficeToPdfFreeConfig2::class.java) ?: return
            open = info.open
            free = info.free
            guideInterval = info.guideInterval
            maxSize = info.maxSize
        } catch (e:JsonSyntaxException){
            DebugLog.d(TAG, "init.JsonSyntaxException.e:${e.message}")
        } catch (e: JsonIOException) {
            DebugLog.d(TAG, "init.IOException.e:${e.message}")
        } catch (e: NullPointerException) {
            DebugLog.d(TAG, "init.NullPointerException.e:${e.message}")
        } catch (e: JsonParseException) {
            DebugLog.d(TAG, "init.JsonParseException.e:${e.message}")
        } catch (e: IllegalArgumentException) {
            DebugLog.d(TAG, "init.IllegalArgumentException.e:${e.message}")
        } catch (e: Exception) {
            // 捕获其他异常
            DebugLog.w(TAG, "配置项初始化错误", e)
            // An unexpected exception is rethrown only in debuggable builds; in other builds the
            // defaults stay.
            if (DebugLog.isDebuggable()) {
                throw e
            }
        }

    }

    companion object {
        const val TAG = "ConfigOfficeToPdfFree"
    }
}
