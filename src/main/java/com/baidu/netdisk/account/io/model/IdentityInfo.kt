/*
 * Gson-mapped model holding a single integer status, with named constants for the values 1, 2 and
 * 3.
 */
package com.baidu.netdisk.account.io.model

import com.google.gson.annotations.SerializedName

data class IdentityInfo(
        @SerializedName("status") val status: Int
) {

    companion object {
        const val STATUS_ONE = 1

        const val STATUS_TWO = 2

        const val STATUS_THREE = 3
    }
}
