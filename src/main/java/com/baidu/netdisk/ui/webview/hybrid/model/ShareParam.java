/*
 * Gson binding for share request options. The JSON keys wbcontent, wbtitle and from_id map to
 * differently spelled fields, so renames must keep the annotations.
 */
package com.baidu.netdisk.ui.webview.hybrid.model;

import com.google.gson.annotations.SerializedName;

public class ShareParam {
    @SerializedName("content")
    public String content;
    @SerializedName("copyLink")
    public String copyLink;
    @SerializedName("from_id")
    public String fromId;
    @SerializedName("imageUrl")
    public String imageUrl;
    @SerializedName("path")
    public String path;
    @SerializedName("shareTo")
    public String shareTo;
    @SerializedName("title")
    public String title;
    @SerializedName("url")
    public String url;
    @SerializedName("wbcontent")
    public String wbContent;
    @SerializedName("wbtitle")
    public String wbTitle;
    @SerializedName("wechatId")
    public String wechatId;
    @SerializedName("wechatShare")
    public String wechatShare;
    @SerializedName("wechatType")
    public String wechatType;

    /**
     * Gson runs this no-argument constructor before filling fields, so absent keys keep these
     * defaults: empty strings and wechatType 0. All other fields stay null.
     */
    public ShareParam() {
        this.fromId = "";
        this.path = "";
        this.wechatId = "";
        this.wechatType = "0";
        this.shareTo = "";
    }
}
