/*
 * Picks the light or dark icon URL to show, preferring the dynamic-effect image while the current
 * time in seconds falls within its window and the disappear rule allows it. Both getters fall back
 * to the static URL when that check fails or the effect URL is empty.
 */
package com.baidu.netdisk.toolset.model

import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.kotlin.extension.d

data class ToolIcon(
    val iconDarkUrl: String,//图标深色模式的图片
    val iconUrl: String,//图标浅色模式的图片
    val dynamicEffectType: Int,//动效类型
    val dynamicEffectDisappearType: Int,//1为点击后消失，0为无消失逻辑
    val dynamicEffectStartTime: Long,//动效开始时间戳，单位秒
    val dynamicEffectEndTime: Long,//动效结束时间戳，单位秒
    val dynamicEffectUrl: String,//动效图片浅色模式url
    val dynamicEffectDarkUrl: String,//动效图片深色模式url
    val clickTime: Long//点击时开始时间，单位秒
) {
    fun getEffectiveIconUrl(): String {
        if (isDynamicEffectValid() && dynamicEffectUrl.isNotEmpty()) {
            return dynamicEffectUrl
        }
        return iconUrl
    }

    fun getEffectiveIconDarkUrl(): String {
        if (isDynamicEffectValid() && dynamicEffectDarkUrl.isNotEmpty()) {
            return dynamicEffectDarkUrl
        }
        return iconDarkUrl
    }

    @Tag("checkDynamicIconValid")
    fun isDynamicEffectValid(): Boolean {
        // Divides milliseconds by 1000 to compare with the second-based timestamps; for example,
        // start 100, end 200 and now 150 passes this check.
        val curTime = System.currentTimeMillis() / 1000
        if (curTime > dynamicEffectEndTime || curTime < dynamicEffectStartTime) {
            return false
        }
        "dynamic vaild:$dynamicEffectUrl".d()
        val result = when (dynamicEffectDisappearType) {
            0 -> {
                true
            }

            1 -> {
                // 在动效时间段内点击过则不再展示动效
                !(dynamicEffectStartTime + 1 <= clickTime && dynamicEffectEndTime > clickTime)
            }

            else -> {
                false
            }
        }
        return result
    }
}
