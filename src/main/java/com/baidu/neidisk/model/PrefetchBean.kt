/*
 * Gson-mapped prefetch rule holding optional lookup keys and API URL, plus a non-null integer
 * maxAge.
 */
package com.baidu.neidisk.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class PrefetchBean constructor(
    @SerializedName("key")
     val key: List<String>?,
    @SerializedName("apiUrl")
     val apiUrl: String?,
    @SerializedName("maxAge")
     val maxAge: Int
) :Serializable
