/*
 * Gson model of the has_import reply: hasImport holds the integer flag, and errno comes from
 * BaseResponse.
 */
package com.baidu.netdisk.cloudimage.io.model

import com.baidu.netdisk.network.response.BaseResponse
import com.google.gson.annotations.SerializedName

class HasImportedAlbumToYiKeResponse(
    @SerializedName("has_import")
    val hasImport: Int
) : BaseResponse()
