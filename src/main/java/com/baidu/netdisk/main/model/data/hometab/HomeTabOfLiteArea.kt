/*
 * Holds a Gson-mapped list of lite home-tab nodes and carries it across an Android Parcel.
 * writeToParcel writes the list size, then each node in list order. AreaCreator reads that count
 * back and rebuilds each node with HomeTabOfLiteNode.CREATOR, so both methods must keep the same
 * layout.
 */
package com.baidu.netdisk.main.model.data.hometab

import android.os.Parcel
import android.os.Parcelable

import com.baidu.netdisk.main.model.data.VersionedConfig
import com.google.gson.annotations.SerializedName

data class HomeTabOfLiteArea(
    @SerializedName("cfg_list")
    val list: List<HomeTabOfLiteNode>
) : VersionedConfig(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count goes first so createFromParcel knows how many nodes follow; an empty list
        // writes only 0.
        parcel.writeInt(list.size)
        for (item in list) {
            item.writeToParcel(parcel, 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HomeTabOfLiteArea> = AreaCreator()
    }

    class AreaCreator : Parcelable.Creator<HomeTabOfLiteArea> {
        override fun createFromParcel(parcel: Parcel): HomeTabOfLiteArea {
            // For example, a count of 3 sizes the list to 3 and reads three nodes back to back
            // from the current parcel position.
            val iterator: Int = parcel.readInt()
            val temp = ArrayList<HomeTabOfLiteNode>(iterator)
            repeat(iterator) {
                temp.add(HomeTabOfLiteNode.CREATOR.createFromParcel(parcel))
            }
            return HomeTabOfLiteArea(list = temp)
        }

        override fun newArray(size: Int): Array<out HomeTabOfLiteArea?> {
            return arrayOfNulls(size)
        }
    }
}
