/*
 * Gson binding for a preload request: a target URL, a method string and a map of string
 * parameters.
 */
package com.baidu.netdisk.ui.webview.hybrid.model;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class PreLoadParam {
    public static final String METHOD_GET = "GET";
    public static final String METHOD_POST = "POST";
    @SerializedName("params")
    public Map<String, String> params;
    @SerializedName("preloadUrl")
    public String preloadUrl;
    /**
     * Nothing here limits this value to METHOD_GET or METHOD_POST; it holds whatever string the
     * JSON carries.
     */
    @SerializedName("requestMethod")
    public String requestMethod;

    /**
     * No separator follows the URL or method, so url u, method GET and params {a=b} give
     * PreLoadParam [preLoadUrl::urequestMethodGETparams::{a=b}].
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("PreLoadParam [");
        sb.append("preLoadUrl::");
        sb.append(this.preloadUrl);
        sb.append("requestMethod");
        sb.append(this.requestMethod);
        sb.append("params::");
        sb.append(this.params);
        sb.append("]");
        return sb.toString();
    }
}
