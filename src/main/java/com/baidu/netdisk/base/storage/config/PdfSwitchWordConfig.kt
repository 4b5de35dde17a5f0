/*
 * Carries the PDF-to-Word suggestion button texts, its jump url and click mode, the slot name and
 * the shown price. All are strings that default to empty. The constructor parses a non-empty body
 * with Gson into a temporary instance, then copies each field through valueOrDefault. Parse errors
 * are logged and leave the empty defaults, and in debuggable builds an unexpected exception is
 * rethrown.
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
 * pdf 转 word 建议按钮配置
 */
class PdfSwitchWordConfig(body: String) {
    /**
     *  提示title内容
     */
    @SerializedName("title")
    var subTitle: String = ""

    /**
     * 按钮title内容
     */
    @SerializedName("btn_text")
    var btnText: String = ""

    /**
     * 按钮title内容点击跳转的url
     */
    @SerializedName("btn_url")
    var btnUrl: String = ""

    /**
     * 运营位名字
     */
    @SerializedName("name")
    var name: String = ""

    /**
     * 运营活动展示的文案价格
     */
    @SerializedName("btn_price")
    var btnPrice: String = ""

    /**
     * 按钮点击跳转方式
     */
    @SerializedName("btn_click_to")
    var btnClickTo: String = ""

    init {
        if (!TextUtils.isEmpty(body)) {
            init(body)
        }
    }

    private fun init(body: String) {
        try {
            val config = Gson().fromJson(body, PdfSwitchWordConfig::class.java)
            config?: return
            // Gson creates the temporary instance without calling this constructor, so a key
            // absent from the JSON leaves that field null despite its non-null type.
            // valueOrDefault then keeps the empty default. Example: body {"btn_text":"Go"} sets
            // btnText to Go while btnUrl stays empty.
            subTitle = valueOrDefault(config.subTitle, subTitle)
            btnText = valueOrDefault(config.btnText, btnText)
            btnUrl = valueOrDefault(config.btnUrl, btnUrl)
            name = valueOrDefault(config.name, name)
            btnPrice = valueOrDefault(config.btnPrice, btnPrice)
            btnClickTo = valueOrDefault(config.btnClickTo, btnClickTo)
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

    /**
     * Takes String? so that the null Gson can leave in a non-null field is caught here.
     */
    private fun valueOrDefault(value: String?, default: String): String = value ?: default

    companion object {
        val TAG = "PdfSwitchWordConfig"
    }
}
