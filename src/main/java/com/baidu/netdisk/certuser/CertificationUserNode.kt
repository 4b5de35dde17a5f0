/*
 * Holds the certification entry settings, read by Gson from the server's field names and passable
 * between components as a Parcelable. Equality and hashing both use only the tips text and the
 * switch value.
 */
package com.baidu.netdisk.certuser

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

// 认证用户入口信息
@Parcelize
data class CertificationUserNode(
        @SerializedName("certification_user_enter_tips")
        val enterTips: String, // 入口文字说明
        @SerializedName("certification_user_enter_switch")
        val enterSwitch: Int    // 入口开关 0：关
) : Parcelable {

    override fun toString(): String {
        return "enterTips:${enterTips}, enterSwitch:${enterSwitch}"
    }

    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else if (other is CertificationUserNode) {
            (enterTips == other.enterTips) && (enterSwitch == other.enterSwitch)
        } else {
            false
        }
    }

    /**
     * Uses the same two fields as equals, so equal nodes share a hash; for example, a tips hash of
     * 10 with switch 1 gives 31 * 10 + 1 = 311.
     */
    override fun hashCode(): Int {
        var hashCode = enterTips.hashCode()
        hashCode = 31 * hashCode + enterSwitch
        return hashCode
    }
}
