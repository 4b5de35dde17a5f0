/*
 * Gson-mapped list-page parameters. Each string field is mutable and nullable, except autoplay and
 * orderBy.
 */
package com.baidu.netdisk.ui.webview.hybrid.model

import com.google.gson.annotations.SerializedName

class ListParam {
    @SerializedName("skuid")var skuid:String? = null
    @SerializedName("prodtype")var prodtype:String? = null
    @SerializedName("mallReferrer")var mallReferrer:String? = null
    @SerializedName("porigin")var porigin:String? = null
    @SerializedName("page")var page:String? = null
    @SerializedName("pid")var pid:String? = null
    @SerializedName("type")var type:String? = null
    @SerializedName("sid")var sid:String? = null
    /**
     * The class has a no-arg constructor, so Gson keeps the defaults "1" and "0" when the JSON
     * omits these keys.
     */
    @SerializedName("autoplay")var autoplay:String = "1"
    @SerializedName("orderBy")var orderBy:String = "0"
    /**
     * Without SerializedName, Gson uses the key "pageType". The value stays -1 when that key is
     * absent.
     */
    var pageType:Int = -1
}
