/*
 * Gson binding holding one string read from the JSON key pid.
 */
package com.baidu.netdisk.ui.webview.hybrid.model;

import com.google.gson.annotations.SerializedName;

public class PidParam {
    @SerializedName("pid")
    public String pid;
}
