/*
 * Gson binding for a JSON object with appId, from and scheme string keys.
 */
package com.baidu.netdisk.ui.webview.hybrid.model;

import com.google.gson.annotations.SerializedName;

public class AppLaunchParam {
    @SerializedName("appId")
    public String appId;
    @SerializedName("from")
    public String from;
    @SerializedName("scheme")
    public String scheme;
}
