/*
 * Gson-mapped holder for a link's url, title and content, each possibly null.
 */
package com.baidu.netdisk.base.storage.config

import com.google.gson.annotations.SerializedName

class LinkContent (@SerializedName("url") val url: String?,
                   @SerializedName("title") val title: String?,
                   @SerializedName("content") val content: String?)
