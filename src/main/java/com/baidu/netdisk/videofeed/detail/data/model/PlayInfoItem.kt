/*
 * Chooses one playback URL from parsed clarity data: the H265 entry whose key matches the default
 * clarity, then the matching H264 entry, then the first non-blank URL in either list. An empty
 * string means nothing usable was found.
 */
package com.baidu.netdisk.videofeed.detail.data.model

import android.os.Parcelable
import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize
import java.io.Serializable

@Parcelize
data class PlayInfoItem(
    @SerializedName("default_clarity")
    val defaultClarity: DefaultClarityInfo? = null,
    val h265: List<PlayUrlInfo>? = null,
    val h264: List<PlayUrlInfo>? = null,
) : Parcelable, Serializable {
    fun getDefaultPlayUrl(): String {
        if (defaultClarity == null) {
            // Without default clarity the whole chain is skipped, so even non-empty URL lists
            // yield "".
            return ""
        }

        //先尝试使用H265的播放地址
        var playUrl = getH265PlayUrl()

        //没有H265的播放地址再尝试使用H264的播放地址
        if (TextUtils.isEmpty(playUrl)) {
            playUrl = getH264PlayUrl()
        }

        //都没有，则找到第一个能用的播放地址
        if (TextUtils.isEmpty(playUrl)) {
            playUrl = getRevealPlayUrl()
        }

        return playUrl
    }

    /**
     * 获取H265的播放地址
     */
    private fun getH265PlayUrl(): String {
        if (defaultClarity?.h265.isNullOrBlank() || h265.isNullOrEmpty()) {
            return ""
        }

        // The key match ignores case, and a null url on the matched entry gives "", which lets the
        // caller fall through to H264.
        return h265.firstOrNull { defaultClarity?.h265.equals(it.key, true) }?.url ?: ""
    }

    /**
     * 获取H264的播放地址
     */
    private fun getH264PlayUrl(): String {
        if (defaultClarity?.h264.isNullOrBlank() || h264.isNullOrEmpty()) {
            return ""
        }

        return h264.firstOrNull { defaultClarity?.h264.equals(it.key, true) }?.url ?: ""
    }

    /**
     * 获取第一个可用的播放地址
     */
    private fun getRevealPlayUrl(): String {
        var playUrl = h265?.firstOrNull { !it.url.isNullOrBlank() }?.url ?: ""
        if (TextUtils.isEmpty(playUrl)) {
            // When h264 is null or has no non-blank url, the elvis returns the still-empty
            // playUrl.
            playUrl = h264?.firstOrNull { !it.url.isNullOrBlank() }?.url ?: return playUrl
        }
        return playUrl
    }
}
