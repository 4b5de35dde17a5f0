/*
 * Gson reads a page of cloud images into BaseResponse's subclass from list, has_more and cursor;
 * images is nullable, so list may be absent.
 */
package com.baidu.netdisk.album.io.model

import com.baidu.netdisk.cloudimage.io.model.CloudImageInfo
import com.baidu.netdisk.network.response.BaseResponse
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

class AlbumImageResponse(
        @SerializedName("list") val images: ArrayList<CloudImageInfo>?,
        @SerializedName("has_more") val hasMore: Boolean,
        @SerializedName("cursor") val cursor: String)
    : BaseResponse()
