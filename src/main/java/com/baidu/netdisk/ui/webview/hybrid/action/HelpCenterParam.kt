/*
 * Gson-mapped help-centre details. Either field is null when its JSON key is absent.
 */
package com.baidu.netdisk.ui.webview.hybrid.action

import com.google.gson.annotations.SerializedName

data class HelpCenterParam(@SerializedName("service_time")val serviceTime:String?,
                      @SerializedName("phone_number")val phoneNumber:String?) {

}
