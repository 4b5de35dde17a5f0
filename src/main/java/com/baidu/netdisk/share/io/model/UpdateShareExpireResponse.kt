/*
 * Reply to a share-expiry update. expireTime is read from the capitalised ExpireTime key and stays
 * 0 when unset.
 */
package com.baidu.netdisk.share.io.model

import com.baidu.netdisk.network.response.BaseResponse
import com.google.gson.annotations.SerializedName

class UpdateShareExpireResponse : BaseResponse() {

    /** 失效时间，时间戳, 单位 秒 */
    @SerializedName("ExpireTime")
    var expireTime: Long = 0
}
