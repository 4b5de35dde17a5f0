/*
 * Holds the "index" and "showpriority" integers Gson reads from a popup's "extra" object.
 */
package com.baidu.netdisk.operation.io;

import com.google.gson.annotations.SerializedName;

public class PopupExtraInfo {

    @SerializedName("index")
    public int index;

    @SerializedName("showpriority")
    public int showPriority;

    public PopupExtraInfo() {
    }
}
