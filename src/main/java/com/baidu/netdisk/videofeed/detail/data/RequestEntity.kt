/*
 * A mutable holder for request parameters. Every field defaults to null, zero or false, so callers
 * set only what a request needs. The two @JvmField properties are plain public fields to Java
 * callers.
 */
package com.baidu.netdisk.videofeed.detail.data

/**
 * 请求参数
 */
data class RequestEntity(
        var vid: String? = null, // 视频ID
        var title: String? = null, // 视频标题
        var refreshType: Int = 0, // 刷新时触发的类型
        var refreshCount: Int = 0, // 刷新上下拉的次数
        var shuaXinId: String? = null, // 刷新列表ID
        var orientation: String? = null,
        @JvmField var channelId: String? = null, // 频道id
        var grParams: String? = null, // 主推荐服务透传给子推荐服务的公共参数
        @JvmField var updateFirstEntityFromFeed: Boolean = false
) {
    /**
     * The values zero and one, kept as both String and Int constants.
     */
    companion object {
        const val ZERO_CODE = "0"
        const val ONE_CODE = "1"
        const val ZERO_INT = 0
        const val ONE_INT = 1
    }
}
