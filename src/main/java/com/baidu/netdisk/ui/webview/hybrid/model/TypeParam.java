/*
 * Gson binding holding one string read from the JSON key type.
 */
package com.baidu.netdisk.ui.webview.hybrid.model;

import com.google.gson.annotations.SerializedName;

public class TypeParam {
    @SerializedName("type")
    public String type;
}
