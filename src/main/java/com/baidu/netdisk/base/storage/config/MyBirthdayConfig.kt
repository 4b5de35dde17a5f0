/*
 * Holds the birthday text settings: a show flag and one text per membership tier (svip, vip,
 * normal). A non-empty body is parsed by Gson into a temporary instance whose four values are
 * copied over. An empty, null-literal or unparsable body leaves showText false and all texts null.
 */
package com.baidu.netdisk.base.storage.config

import android.text.TextUtils
import com.baidu.netdisk.kernel.log.DebugLog
import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.kotlin.extension.d
import com.google.gson.Gson
import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.google.gson.annotations.SerializedName

/**
 * class Description : 配置项
 */
@Tag("MyBirthdayConfig")
class MyBirthdayConfig(body: String) {

    @SerializedName("birthday_text_show")
    var showText: Boolean = false

    @SerializedName("birthday_text_svip")
    var birthdaySvipText: String? = null

    @SerializedName("birthday_text_vip")
    var birthdayVipText: String? = null

    @SerializedName("birthday_text_normal")
    var birthdayNormalText: String? = null

    init {
        if (!TextUtils.isEmpty(body)) {
            init(body)
        }
    }

    private fun init(body: String) {
        try {
            val config = Gson().fromJson(body, MyBirthdayConfig::class.java)
            // Gson returns null for a JSON null literal or a whitespace-only body, and the
            // defaults then stay.
            config ?: return
            showText = config.showText
            birthdaySvipText = config.birthdaySvipText
            birthdayVipText = config.birthdayVipText
            birthdayNormalText = config.birthdayNormalText
        } catch (e: JsonSyntaxException) {
            d("init.JsonSyntaxException.e:" + e + ".message")
        } catch (e: JsonIOException) {
            d("init.IOException.e:" + e + ".message")
        } catch (e: NullPointerException) {
            d("init.NullPointerException.e:" + e + ".message")
        } catch (e: JsonParseException) {
            d("init.JsonParseException.e:" + e + ".message")
        } catch (e: IllegalArgumentException) {
            d("init.IllegalArgumentException.e:" + e + ".message")
        } catch (e: Exception) {
            if (DebugLog.isDebuggable()) {
                throw e
            }
        }
    }
}
