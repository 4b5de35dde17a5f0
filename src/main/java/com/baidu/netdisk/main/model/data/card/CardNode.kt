/*
 * Models one card slot as a database _id column and a Gson-mapped is_new_card flag, plus the
 * inherited cfg_version. It is parcelled as a long followed by an int, and HomeCardsArea reuses
 * this CREATOR to read each entry of its list.
 */
package com.baidu.netdisk.main.model.data.card

import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.autodata.Column
import com.baidu.netdisk.main.model.data.VersionedConfig
import com.google.gson.annotations.SerializedName

/**
 * 坑位模型，用来保存是新卡片还是老卡片
 */
data class CardNode(
  @Column("_id") val id: Long,
  @SerializedName("is_new_card") val newCard: Int
) : VersionedConfig(), Parcelable {
  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // The long-then-int order must match createFromParcel.
    dest.writeLong(id)
    dest.writeInt(newCard)
  }

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<CardNode> {
      override fun createFromParcel(source: Parcel): CardNode {
        return CardNode(source.readLong(), source.readInt())
      }

      override fun newArray(size: Int): Array<CardNode?> {
        return arrayOfNulls(size)
      }
    }
  }
}
