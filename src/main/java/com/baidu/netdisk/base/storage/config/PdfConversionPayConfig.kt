/*
 * Holds the PDF conversion purchase settings parsed from a JSON string given to the constructor.
 * Strings start empty and the four flags start false. A non-empty body is parsed by Gson into a
 * second instance, and its eleven fields are copied over; parse errors leave those defaults in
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
 * PDF转换 商品相关配置,由 JSON 解析而来
 */
class PdfConversionPayConfig(body: String) {
    companion object {
        private var TAG: String = "PdfConversionSinglePayConfig"
    }

    @SerializedName("title")
    var title: String

    @SerializedName("btn_text")
    var btnText: String

    @SerializedName("btn_url")
    var btnUrl: String

    @SerializedName("btn_price")
    var btnPrice: String

    @SerializedName("is_for_free")
    var isForFree: Boolean = false

    @SerializedName("is_vip_show_flag")
    var isVipShowFlag: Boolean = false

    @SerializedName("is_normal_and_free_show_flag")
    var isNormalAndFreeShowFlag: Boolean = false

    @SerializedName("is_normal_and_not_free_show_flag")
    var isNormalAndNotFreeShowFlag: Boolean = false

    @SerializedName("vip_flag")
    var vipFlag: String

    @SerializedName("normal_and_free_flag")
    var normalAndFreeFlag: String

    @SerializedName("normal_and_not_free_flag")
    var normalAndNotFreeFlag: String

    /**
     * Declared after every property, so no later initializer overwrites what init sets. If it were
     * moved above the Boolean fields, their = false initializers would run afterwards and reset
     * the parsed flags.
     */
    init {
        title = ""
        btnText = ""
        btnUrl = ""
        btnPrice = ""
        vipFlag = ""
        normalAndFreeFlag = ""
        normalAndNotFreeFlag = ""
        if (!TextUtils.isEmpty(body)) {
            init(body)
        }
    }

    private fun init(body: String) {
        // Logs the raw body before parsing, so it appears even when parsing fails.
        DebugLog.debug(TAG, body)
        try {
            val gson = Gson()
            // Gson returns null for an empty document, such as whitespace only; that case returns
            // early and keeps the defaults.
            val singlePayConfig = gson.fromJson(body, PdfConversionPayConfig::class.java) ?: return
            this.title = singlePayConfig.title
            this.btnText = singlePayConfig.btnText
            this.btnUrl = singlePayConfig.btnUrl
            this.btnPrice = singlePayConfig.btnPrice

            this.isForFree = singlePayConfig.isForFree
            this.isVipShowFlag = singlePayConfig.isVipShowFlag
            this.isNormalAndFreeShowFlag = singlePayConfig.isNormalAndFreeShowFlag
            this.isNormalAndNotFreeShowFlag = singlePayConfig.isNormalAndNotFreeShowFlag

            this.vipFlag = singlePayConfig.vipFlag
            this.normalAndFreeFlag = singlePayConfig.normalAndFreeFlag
            this.normalAndNotFreeFlag = singlePayConfig.normalAndNotFreeFlag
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
            // Any other exception is logged as a warning and rethrown in debuggable builds, which
            // makes the constructor fail; other builds keep the defaults.
            DebugLog.warn(TAG, "配置项初始化错误", e)
            if (DebugLog.isDebuggable()) {
                throw e
            }
        }
    }
}
