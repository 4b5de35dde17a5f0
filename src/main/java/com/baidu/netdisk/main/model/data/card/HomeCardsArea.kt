/*
 * Holds the CardNode slots from cfg_list, plus the inherited cfg_version. It parcels them as a
 * count followed by each node's own fields, and createFromParcel reads that count and hands each
 * entry to CardNode.CREATOR, so the two sides must stay in step.
 */
package com.baidu.netdisk.main.model.data.card

import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.main.model.data.VersionedConfig
import com.google.gson.annotations.SerializedName

class HomeCardsArea(
  @SerializedName("cfg_list") val list: List<CardNode>
) : VersionedConfig(), Parcelable {
  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // For two nodes the parcel holds 2, then long, int, long, int.
    dest.writeInt(list.size)
    list.forEach {
      it.writeToParcel(dest, 0)
    }
  }

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<HomeCardsArea> {
      override fun createFromParcel(source: Parcel): HomeCardsArea {
        var count = source.readInt()
        val list = ArrayList<CardNode>(count)
        // Counts down from the stored size, so a zero count gives an empty list.
        while (count != 0) {
          list.add(CardNode.CREATOR.createFromParcel(source))
          count -= 1
        }
        return HomeCardsArea(list)
      }

      override fun newArray(size: Int): Array<HomeCardsArea?> {
        return arrayOfNulls(size)
      }
    }
  }
}
