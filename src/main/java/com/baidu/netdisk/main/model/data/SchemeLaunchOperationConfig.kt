/*
 * Carries a config node key and a raw launch-list string, which Gson maps from the JSON keys
 * node_key and schema_launch_list. It is parcelled as the two strings, written and read back in
 * one fixed order.
 */
package com.baidu.netdisk.main.model.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * scheme launch 运营配置项。
 *
 * @param nodeKey 配置节点键。
 * @param schemeLaunchList scheme launch 列表的原始字符串。
 */
data class SchemeLaunchOperationConfig(
    @SerializedName("node_key")
    val nodeKey: String,
    @SerializedName("schema_launch_list")
    val schemeLaunchList: String
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // This write order must match the read order in createFromParcel.
        dest.writeString(nodeKey)
        dest.writeString(schemeLaunchList)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SchemeLaunchOperationConfig> {
            // Reads nodeKey, then schemeLaunchList; a null string read back fails the non-null
            // assertion.
            override fun createFromParcel(source: Parcel): SchemeLaunchOperationConfig =
                SchemeLaunchOperationConfig(
                    source.readString()!!,
                    source.readString()!!
                )

            override fun newArray(size: Int): Array<SchemeLaunchOperationConfig?> =
                arrayOfNulls(size)
        }
    }
}
