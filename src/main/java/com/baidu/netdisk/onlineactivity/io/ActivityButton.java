/*
 * Gson model holding a button label and its description from JSON.
 */
package com.baidu.netdisk.onlineactivity.io;

import com.google.gson.annotations.SerializedName;

public class ActivityButton {

    @SerializedName("button")
    public String button;
    @SerializedName("desc")
    public String desc;
}
