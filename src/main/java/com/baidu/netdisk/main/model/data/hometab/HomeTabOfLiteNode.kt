/*
 * Describes one lite home-tab entry mapped by Gson from node_key, node_name, cfg_version and
 * home_tab_index_of_lite. writeToParcel writes it as two strings followed by two ints. NodeCreator
 * reads the same four values back in that order. Any change to the fields must update both methods
 * together.
 */
package com.baidu.netdisk.main.model.data.hometab

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class HomeTabOfLiteNode(
    @SerializedName("node_key")
    val nodeKey: String,
    @SerializedName("node_name")
    val nodeName: String,
    @SerializedName("cfg_version")
    val version: Int,
    @SerializedName("home_tab_index_of_lite")
    val tabIndex: Int
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The order nodeKey, nodeName, version, tabIndex must match the reads in
        // NodeCreator.createFromParcel, or values land in the wrong properties.
        parcel.writeString(nodeKey)
        parcel.writeString(nodeName)
        parcel.writeInt(version)
        parcel.writeInt(tabIndex)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HomeTabOfLiteNode> = NodeCreator()
    }

    class NodeCreator : Parcelable.Creator<HomeTabOfLiteNode> {
        override fun createFromParcel(parcel: Parcel): HomeTabOfLiteNode {
            // The !! throws if a null string was read at this position, because nodeKey and
            // nodeName are non-null properties.
            val nodeKey: String = parcel.readString()!!
            val nodeName: String = parcel.readString()!!
            val version: Int = parcel.readInt()
            val tabIndex: Int = parcel.readInt()
            return HomeTabOfLiteNode(nodeKey, nodeName, version, tabIndex)
        }

        override fun newArray(size: Int): Array<out HomeTabOfLiteNode?> {
            return arrayOfNulls(size)
        }

    }
}
