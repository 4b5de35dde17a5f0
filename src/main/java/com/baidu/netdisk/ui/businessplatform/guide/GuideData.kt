/*
 * Describes one feature-guide item by scene id, icon and optional subtitles, with a JSON payload
 * for tracking or network requests. When no payload is passed, a new one holds the user's current
 * privilege and growth levels, and the companion helpers start from that same base before adding
 * the caller's keys.
 */
package com.baidu.netdisk.ui.businessplatform.guide

import androidx.annotation.DrawableRes
import com.baidu.netdisk.account.AccountPrivilegeManager
import com.baidu.netdisk.business.extension.addValue
import com.baidu.netdisk.business.extension.jsonObject
import com.google.gson.JsonObject

/**
 * @param sid SCENES
 * @param icon drawableRes.
 * @param extraData 引导相关数据
 * @param request 埋点或请求网络需要的数据
 * @param subTitle 功能引导副标题
 * @param svipTitle 副标题
 * @param badgeCount 红点数字
 * desc 功能引导Item数据
 */

data class GuideData @JvmOverloads constructor(
    val sid: Int,
    @DrawableRes val icon: Int,
    private val request: JsonObject = createCommonRequest(),
    val subTitle: String? = null, //功能引导副标题
    val svipTitle: String? = null //svip引导副标题
) {
    /**
     * Declared outside the constructor, so equals, hashCode, toString and copy ignore this field
     * and badgeCount.
     */
    var extraData: Any? = null
    var badgeCount: Int? = null
    fun getRequest(): JsonObject = request

    //上传后端的数据
    fun getRequestJson(): JsonObject = request
    companion object {
        @JvmStatic
        fun createCommonRequest(): JsonObject = jsonObject {
            "user_status" - AccountPrivilegeManager.getLevel()
            "user_level" - AccountPrivilegeManager.getGrowthLevel()
        }

        @JvmStatic
        fun fromPairs(data: List<Pair<String, Any?>>): JsonObject {
            // A fresh base object per call, so both levels are read at call time.
            val jsonObject = createCommonRequest()
            data.forEach { jsonObject.addValue(it.first, it.second) }
            return jsonObject
        }

        @JvmStatic
        fun fromPair(key: String, value: Any?): JsonObject {
            val jsonObject = createCommonRequest()
            jsonObject.addValue(key, value)
            return jsonObject
        }
    }
}
