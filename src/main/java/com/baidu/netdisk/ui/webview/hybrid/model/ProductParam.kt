/*
 * Gson-mapped product identifiers. Every field is a mutable, nullable string that stays null when
 * its JSON key is absent.
 */
package com.baidu.netdisk.ui.webview.hybrid.model

import com.google.gson.annotations.SerializedName

class ProductParam {
    @SerializedName("skuid")var skuid:String? = null
    @SerializedName("bcode")var bcode:String? = null
    @SerializedName("pid")var pid:String? = null
    @SerializedName("ptype")var ptype:String? = null
    @SerializedName("type")var type:String? = null
}
