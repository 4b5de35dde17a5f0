/*
 * Holds the list parsed from cfg_list and carries it through a Parcel. It writes the list size
 * first, then each item in order, and CREATOR reads the count back and rebuilds that many items in
 * the same order.
 */
package com.baidu.netdisk.main.model.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class SchemeLaunchDirectlyConfig(

    @SerializedName("cfg_list")
    val list: List<SchemeLaunchOperationConfig>
) : VersionedConfig(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(list.size)
        for (item in list) {
            // Each item is written inline right after the size, so createFromParcel can read the
            // items back one after another.
            item.writeToParcel(dest, 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SchemeLaunchDirectlyConfig> =
            object : Parcelable.Creator<SchemeLaunchDirectlyConfig> {
                override fun createFromParcel(source: Parcel): SchemeLaunchDirectlyConfig {
                    val list = mutableListOf<SchemeLaunchOperationConfig>()
                    var length = source.readInt()
                    // This counts down from the written size, so the count must match what
                    // writeToParcel put first. For example, a size of 2 reads two items and then
                    // stops at 0, and a size of 0 gives an empty list.
                    while (length!= 0) {
                        list.add(SchemeLaunchOperationConfig.CREATOR.createFromParcel(source))
                        length --
                    }
                    return SchemeLaunchDirectlyConfig(list)
                }

                override fun newArray(size: Int): Array<SchemeLaunchDirectlyConfig?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
