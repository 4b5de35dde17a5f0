/*
 * Holds the PDF conversion single-purchase settings parsed from a JSON string given to the
 * constructor. Strings start empty and the switch starts at 0. A non-empty body is parsed by Gson
 * into a second instance, and its five fields are copied over; parse errors leave the defaults in
 * place.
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
 * PDF转换 单独购买相关配置,由 JSON 解析而来
 */
class PdfConversionSinglePayConfig(body: String) {
    companion object {
        private var TAG: String = "PdfConversionSinglePayConfig"
    }

    @SerializedName("single_pay_switch")
    var singlePaySwitch: Int = 0

    @SerializedName("btn_text")
    var btnText: String

    @SerializedName("btn_url")
    var btnUrl: String

    @SerializedName("name")
    var name: String

    @SerializedName("btn_price")
    var btnPrice: String

    /**
     * Runs after the property initializers above, so the parsed singlePaySwitch is not reset to 0.
     */
    init {
        btnText = ""
        btnUrl = ""
        name = ""
        btnPrice = ""
        if (!TextUtils.isEmpty(body)) {
            init(body)
        }
    }

    private fun init(body: String) {
        try {
            val gson = Gson()
            // A null result from Gson, as for an empty document, returns early and keeps the
            // defaults.
            val singlePayConfig = gson.fromJson(body, PdfConversionSinglePayConfig::class.java) ?: return
            this.singlePaySwitch = singlePayConfig.singlePaySwitch
            this.btnText = singlePayConfig.btnText
            this.btnUrl = singlePayConfig.btnUrl
            this.name = singlePayConfig.name
            this.btnPrice = singlePayConfig.btnPrice
        } catch (e: JsonSyntaxException) {
            DebugLog.debug(TAG, "init.JsonSyntaxException.e:" + e.message)
        } catch (e: JsonIOException) {
            DebugLog.debug(TAG, "init.IOException.e:" + e.message)
        } catch (e: NullPointerException) {
            DebugLog.debug(TAG, "init.NullPointerException.e:" + e.message)
        } catch (e: JsonParseException) {
            DebugLog.debug(TAG, "init.JsonParseException.e:" + e.message)
        } catch (e: IllegalArgumentException) {
            DebugLog.debug(TAG, "init.IllegalArgumentException.e:" + e.message)
        } catch (e: Exception) {
            // Unexpected exceptions are rethrown when the build is debuggable, which fails
            // construction.
            DebugLog.warn(TAG, "配置项初始化错误", e)
            if (DebugLog.isDebuggable()) {
                throw e
            }
        }
    }
}
