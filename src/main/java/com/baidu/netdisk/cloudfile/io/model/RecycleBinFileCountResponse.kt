/*
 * Response body that Gson fills from the items and extras JSON arrays. Either list stays null when
 * its key is absent.
 */
package com.baidu.netdisk.cloudfile.io.model

import com.baidu.netdisk.network.response.BaseResponse
import com.google.gson.annotations.SerializedName

class RecycleBinFileCountResponse : BaseResponse() {
    @field:SerializedName("items")
    var items: ArrayList<RecycleBinClearFileCountItem>? = null
    @field:SerializedName("extras")
    var extras: ArrayList<RecycleBinExtras>? = null
}
