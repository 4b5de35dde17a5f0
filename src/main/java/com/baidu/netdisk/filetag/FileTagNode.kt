/*
 * Describes one tag node that maps to database columns through Column and to JSON keys through
 * SerializedName, and travels between components in a Parcel. The version, system flag and match
 * rule arrive as their raw stored types: an Int, an Int and a String.
 */
package com.baidu.netdisk.filetag

import android.os.Parcelable
import com.baidu.netdisk.autodata.Column
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * The id has only a column mapping, so Gson reads it from a JSON field named id.
 */
@Parcelize
data class FileTagNode(@Column(value = "_id") val id:Long
                  , @Column("node_key")@SerializedName(value = "node_key") val nodeKey:String
                  ,@Column("node_name")@SerializedName(value = "node_name") val nodeName:String
                  ,@Column("cfg_version")@SerializedName(value = "cfg_version") val version:Int
                  , @Column("file_tag_sys_dir")@SerializedName(value = "file_tag_sys_dir")val isSystem:Int
                  , @Column("match_rule")@SerializedName(value = "match_rule") val ruleList:String) : Parcelable {
    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }
}
