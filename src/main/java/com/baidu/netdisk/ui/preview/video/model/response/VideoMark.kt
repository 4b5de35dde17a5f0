/*
 * Carries a video mark's time string and description from JSON into Parcelable form; the seconds
 * value is recomputed on every read and is not parcelled.
 */
package com.baidu.netdisk.ui.preview.video.model.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.IgnoredOnParcel
import kotlinx.android.parcel.Parcelize

@Parcelize
data class VideoMark(
    @SerializedName("marktime") val markTime: String,
    @SerializedName("desc") val desc: String
) : Parcelable {
    // Colon-separated time such as "hh:mm:ss" converted to seconds; unparsable parts count as 0
    @IgnoredOnParcel
    val markSecondTime: Int
        get() = markTime.split(":").run {
            var time = 0
            // Each part multiplies the running total by 60 before adding, so "1:02:03" gives 1,
            // then 62, then 3723.
            forEach { unit ->
                time *= 60
                time += unit.toIntOrNull() ?: 0
            }
            time
        }
}
