package com.baidu.netdisk.wpfile.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * One document type of the "wp_document_config_info" config: the file suffix it applies to, the
 * convert type it offers (12 exports to Word), whether it is open, and the entry's display name.
 */
@Parcelize
data class WpDocumentTypeNode(
    @SerializedName("suffix") val suffix: String?,
    @SerializedName("convert_type") val convertRes: Int,
    @SerializedName("open") val open: Boolean,
    @SerializedName("display_name") val displayName: String?
) : Parcelable
