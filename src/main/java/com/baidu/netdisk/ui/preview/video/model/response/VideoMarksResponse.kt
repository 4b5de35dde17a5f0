/*
 * Holds one page of video marks from a JSON response, with a flag telling whether more exist and
 * the "cursor" value stored as page.
 */
package com.baidu.netdisk.ui.preview.video.model.response

import com.baidu.netdisk.network.response.BaseResponse
import com.google.gson.annotations.SerializedName

data class VideoMarksResponse(
    @SerializedName("list") val videoMarks: List<VideoMark>,
    @SerializedName("has_more") val hasMore: Boolean,
    @SerializedName("cursor") val page: Int
) : BaseResponse() {

}
