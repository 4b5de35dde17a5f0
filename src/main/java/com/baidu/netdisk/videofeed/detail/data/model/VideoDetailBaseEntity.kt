/*
 * Holds the fields shared by video feed items (tplName, vid, randomId, sType and a statistics
 * entity) and makes them both Parcelable and Serializable. Identity rests on vid: equals and
 * hashCode both use a non-blank vid and otherwise fall back to object identity. writeToParcel and
 * the CREATOR share one fixed field order, so the two must always change together.
 */
package com.baidu.netdisk.videofeed.detail.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName


import kotlin.jvm.JvmField
import java.io.Serializable

/**
 * 视频播放信息数据
 */
open class VideoDetailBaseEntity(
        open var tplName: String = "",
        open val vid: String? = null,

        // 数据单元的唯一标识
        @JvmField var randomId: Long = -1L,

        @SerializedName("stype")
        open val sType: Int = 0,
        @JvmField var statisticsEntity: StatisticsEntity = StatisticsEntity()
) : Parcelable, Serializable {

    /**
     * Two objects are equal only when they have the same runtime class and the same non-blank vid.
     * For example, two items whose vid is "" or null are never equal unless they are the same
     * object.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as VideoDetailBaseEntity

        return vid?.isNotBlank() == true && vid == other.vid
    }

    /**
     * Matches equals: a non-blank vid hashes by its content, and otherwise the identity hash is
     * used, so equal objects always share a hash.
     */
    override fun hashCode(): Int {
        val v = vid
        return if (v != null && v.isNotBlank()) v.hashCode() else System.identityHashCode(this)
    }

    companion object {
        @JvmField
        @SuppressWarnings("CompanionObjectInExtension")
        var mStartId: Long = 1

        @JvmField
        @SuppressWarnings("CompanionObjectInExtension")
        val CREATOR = object : Parcelable.Creator<VideoDetailBaseEntity> {
            override fun createFromParcel(parcel: Parcel): VideoDetailBaseEntity {
                // Reads fields in exactly the order writeToParcel writes them: tplName (a null
                // read becomes ""), vid, randomId, sType, then the nested statistics data.
                return VideoDetailBaseEntity(
                        parcel.readString() ?: "",
                        parcel.readString(),
                        parcel.readLong(),
                        parcel.readInt(),
                        parcelCreator(StatisticsEntity::class.java).createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<VideoDetailBaseEntity?> {
                return arrayOfNulls(size)
            }

        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(tplName)
            writeString(vid)
            writeLong(randomId)
            writeInt(sType)
            // The nested entity is written inline with no type header, so the reader must call
            // StatisticsEntity's CREATOR directly at this position.
            statisticsEntity.writeToParcel(this, 0)
        }
    }
}

/**
 * The CREATOR that @Parcelize generates for a nested item: it is in the bytecode only, so Kotlin
 * sources reach it by name.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T> parcelCreator(type: Class<T>): Parcelable.Creator<T> =
        type.getField("CREATOR").get(null) as Parcelable.Creator<T>
