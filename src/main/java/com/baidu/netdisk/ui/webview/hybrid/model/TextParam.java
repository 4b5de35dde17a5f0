/*
 * Gson binding holding one string read from the JSON key text.
 */
package com.baidu.netdisk.ui.webview.hybrid.model;

import com.google.gson.annotations.SerializedName;

public class TextParam {
    @SerializedName("text")
    public String text;
}
