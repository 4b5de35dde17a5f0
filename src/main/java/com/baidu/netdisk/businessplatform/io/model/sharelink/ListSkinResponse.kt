/*
 * Holds the skin entries Gson reads from the response's "list" array, alongside the fields
 * BaseResponse handles.
 */
package com.baidu.netdisk.businessplatform.io.model.sharelink

import com.baidu.netdisk.network.response.BaseResponse
import com.google.gson.annotations.SerializedName

class ListSkinResponse(@SerializedName("list") val skinList : List<SkinInfo>): BaseResponse()
