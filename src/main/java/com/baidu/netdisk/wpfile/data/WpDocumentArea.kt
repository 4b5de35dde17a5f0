/*
 * Parcelable versioned config holding the cfg_list of document type nodes.
 */
package com.baidu.netdisk.wpfile.data

import android.os.Parcelable
import com.baidu.netdisk.main.model.data.VersionedConfig
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * A missing cfg_list leaves list null.
 */
@Parcelize
class WpDocumentArea(@SerializedName("cfg_list") val list: MutableList<WpDocumentTypeNode>?): VersionedConfig(), Parcelable
