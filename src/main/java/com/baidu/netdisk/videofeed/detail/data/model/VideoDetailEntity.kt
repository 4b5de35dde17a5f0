/*
 * Extends the base video entity with the detail fields that Gson fills from JSON (play, author,
 * interaction, share and state blocks, tags and aspect ratio), and adds two derived values: the
 * default play URL and the aspect flag. It replaces the base Parcel layout with its own. In that
 * layout, nested items are written inline and playInfo is preceded by a presence flag. The CREATOR
 * rebuilds the object by reading fields back in exactly that order, so any new field must go into
 * writeToParcel and createFromParcel at the same position.
 */
package com.baidu.netdisk.videofeed.detail.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName


import kotlin.jvm.JvmField

/**
 * Only tplName, vid and sType are passed to the base constructor, so randomId starts at -1 and
 * statisticsEntity starts as a fresh default. Unlike in the base class, vid is non-null here.
 */
@SuppressWarnings("ConstructorParameterNaming")
class VideoDetailEntity(override var tplName: String,
                        override val vid: String,
                        override val sType: Int,
                        @JvmField var id: String? = null,
                        @JvmField var title: String? = null,
                        @JvmField var poster: String? = null,
                        val duration: Int = 0,
                        @SerializedName("play_info")
                        val playInfo: PlayInfoItem? = null,
                        @SerializedName("author_info")
                        @JvmField var authorInfo: AuthorInfoItem = AuthorInfoItem(),
                        @SerializedName("interaction_info")
                        @JvmField var interactiveInfo: InteractiveInfoItem = InteractiveInfoItem(),
                        @SerializedName("share_info")
                        @JvmField var shareInfo: ShareInfoItem = ShareInfoItem(),
                        @JvmField var tags: List<String> = ArrayList(),
                        @SerializedName("gr_ext")
                        @JvmField var grExt: String? = null,
                        @SerializedName("aspect_ratio")
                        val aspectRatio: Int = 0,
                        @JvmField var stateInfo: StateInfo = StateInfo()
) : VideoDetailBaseEntity(tplName, vid, sType = sType) {
    /**
     * Delegates to playInfo and falls back to an empty string when playInfo is null, so callers
     * always get a String.
     */
    val defaultPlayUrl: String
        get() = playInfo?.getDefaultPlayUrl() ?: ""

    /**
     * Only the value 1 gives true; the default 0 and every other number give false.
     */
    val isAspectRatio: Boolean
        get() = aspectRatio == 1

    companion object {
        @JvmField
        @SuppressWarnings("CompanionObjectInExtension")
        val CREATOR = object : Parcelable.Creator<VideoDetailEntity> {
            // Mirrors writeToParcel field by field. A null tplName or vid read from the parcel
            // becomes "". randomId and statisticsEntity are not part of this layout, so the
            // rebuilt object gets their defaults.
            override fun createFromParcel(parcel: Parcel): VideoDetailEntity {
                return VideoDetailEntity(
                        parcel.readString() ?: "",
                        parcel.readString() ?: "",
                        parcel.readInt(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readInt(),
                        if (parcel.readInt() != 0) {
                            // Read only after a non-zero flag, which matches the 1 written ahead
                            // of a present playInfo.
                            parcelCreator(PlayInfoItem::class.java).createFromParcel(parcel)
                        } else {
                            null
                        },
                        parcelCreator(AuthorInfoItem::class.java).createFromParcel(parcel),
                        parcelCreator(InteractiveInfoItem::class.java).createFromParcel(parcel),
                        parcelCreator(ShareInfoItem::class.java).createFromParcel(parcel),
                        parcel.createStringArrayList() ?: ArrayList(),
                        parcel.readString(),
                        parcel.readInt(),
                        parcelCreator(StateInfo::class.java).createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<VideoDetailEntity?> {
                return arrayOfNulls(size)
            }

        }
    }

    /**
     * super.writeToParcel is not called, so the stream follows this class's layout, which is the
     * layout its own CREATOR expects.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(tplName)
            writeString(vid)
            writeInt(sType)
            writeString(id)
            writeString(title)
            writeString(poster)
            writeInt(duration)
            // Writes 1 followed by the item, or just 0. For example, a null playInfo takes up one
            // int, and the reader then passes null.
            playInfo?.let {
                writeInt(1)
                it.writeToParcel(this, 0)
            } ?: run {
                writeInt(0)
            }
            authorInfo.writeToParcel(this, 0)
            interactiveInfo.writeToParcel(this, 0)
            shareInfo.writeToParcel(this, 0)
            // Read back with createStringArrayList; if that returns null, tags becomes an empty
            // ArrayList.
            writeStringList(tags)
            writeString(grExt)
            writeInt(aspectRatio)
            stateInfo.writeToParcel(this, 0)
        }
    }
}
