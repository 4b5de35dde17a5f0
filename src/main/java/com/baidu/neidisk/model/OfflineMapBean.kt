/*
 * Gson-mapped manifest entry linking a request URL to a packaged file path, with optional prefetch
 * rules.
 */
package com.baidu.neidisk.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class OfflineMapBean constructor(
    @SerializedName("url")
    val url: String,
    @SerializedName("file")
    val filePath: String,
    @SerializedName("prefetch")
    val prefetch: List<PrefetchBean>?) :Serializable
