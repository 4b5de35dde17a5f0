/*
 * Gson-mapped model with three nullable fields; a key missing from the JSON leaves its field null.
 */
package com.baidu.netdisk.account.io.model

import com.google.gson.annotations.SerializedName

data class PreProduct(
        @SerializedName("cluster") val cluster: String?,
        @SerializedName("detail_cluster") val detailCluster: String?,
        @SerializedName("expired_time") val expiredTime: Long?
)
