/*
 * Gson binding for the options of a page-open request. Several Java names differ from their JSON
 * keys, such as forResult from for_result and fsId from fs_id, so a renamed field must keep its
 * annotation.
 */
package com.baidu.netdisk.ui.webview.hybrid.model;

import com.google.gson.annotations.SerializedName;

public class OpenPageParam {
    @SerializedName("WXAppId")
    public String wxAppId;
    @SerializedName("WXPath")
    public String wxPath;
    /**
     * canback arrives as a string, not a boolean, and stays null when missing.
     */
    @SerializedName("canback")
    public String canBack;
    @SerializedName("data")
    public String data;
    @SerializedName("for_result")
    public boolean forResult;
    @SerializedName("from")
    public String from;
    @SerializedName("fs_id")
    public long fsId;
    @SerializedName("immersion")
    public String immersion;
    @SerializedName("index")
    public int index;
    @SerializedName("local_path")
    public String localPath;
    @SerializedName("page")
    public String page;
    @SerializedName("phone")
    public String phone;
    @SerializedName("pkgid")
    public String pkgid;
    @SerializedName("source")
    public int source;
    @SerializedName("type")
    public String type;
    @SerializedName("url")
    public String url;
}
