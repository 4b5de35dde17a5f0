/*
 * Gson binding for one menu item's JSON. redDot and show are ints, so absent keys leave them at 0.
 * The text fields stay null when absent.
 */
package com.baidu.netdisk.ui.webview.hybrid.model;

import com.google.gson.annotations.SerializedName;

public class MenuItemParam {
    @SerializedName("callback")
    public String callback;
    @SerializedName("color")
    public String color;
    @SerializedName("redDot")
    public int redDot;
    @SerializedName("show")
    public int show;
    @SerializedName("text")
    public String text;
    @SerializedName("title")
    public String title;
    @SerializedName("url")
    public String url;
}
