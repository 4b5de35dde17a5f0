/*
 * Models a privilege record that Gson fills from JSON and that travels between Android components
 * as a Parcelable; its helpers read the speed-up flag, free-try type and expiry.
 */
package com.baidu.netdisk.transfer.business.io.model

import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.utils.TimeUtils
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class NextPrivilege(
    @SerializedName("type")
    val type: String,
    @SerializedName("source_type")
    val sourceType : Int,
    @SerializedName("duration")
    var duration: Long = 0,
    @SerializedName("expire_time")
    val expireTime: Long = 0,
    @SerializedName("priviledge_id")
    val privilegeId: String,
    @SerializedName("is_speeding_up")
    val inSpeedingUp: Int = 0,
    @SerializedName("total_duration")
    val totalDuration: Long = 0

) : Parcelable {

    /**
     * Only the value 1 counts as speeding up; the default 0 and any other value give false.
     */
    fun inSpeedingUp(): Boolean {
        return inSpeedingUp == 1
    }

    /**
     * Free-try privileges never expire; others divide TimeUtils.getTime() by 1000, so 1_000_500
     * gives 1_000, which is expired when expireTime is 999 or less.
     */
    fun  outTime() : Boolean {
        return if (isFreeTry()) {
            false
        } else {
            TimeUtils.getTime() / 1000 > expireTime
        }
    }

    fun isFreeTry(): Boolean {
        return type == TYPE_FREE_TRY
    }

    companion object {
        const val TYPE_FREE = "free"
        const val TYPE_FREE_TRY = "freetry"
        const val TYPE_PURCHASE = "purchase"
    }
}
