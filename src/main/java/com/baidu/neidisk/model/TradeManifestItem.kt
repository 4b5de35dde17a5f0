/*
 * Gson-mapped named manifest group whose optional file list feeds TradePackageInterceptor's
 * URL-to-file table.
 */
package com.baidu.neidisk.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class TradeManifestItem constructor(
    @SerializedName("name")
    val name: String?,
    @SerializedName("files")
    val files:List<OfflineMapBean>?
) :Serializable
