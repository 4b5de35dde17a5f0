/*
 * Gson binding holding a package name and scheme, read from pkgName and scheme.
 */
package com.baidu.netdisk.ui.webview.hybrid.model;

import com.google.gson.annotations.SerializedName;

public class AppSchemeParam {
    @SerializedName("pkgName")
    public String pkgName;
    @SerializedName("scheme")
    public String scheme;
}
