/*
 * One server-configured recommended app, filled by Gson from the list reply with its identity, the
 * file types and open type it serves, its download and icon urls, package and version, and a sort
 * order. Fields missing from the JSON keep Java defaults: 0 for numbers, null for strings.
 */
package com.baidu.netdisk.preview.apprecommend.network.model;

import com.google.gson.annotations.SerializedName;

/**
 * @description: 后台配置的推荐应用信息
 */

public class RecommendApp {
    public final static String TAG = "RecommendApp";

    @SerializedName("id")
    public long id;

    @SerializedName("file_types")
    public String fileTypes;

    @SerializedName("open_type")
    public int openType;

    @SerializedName("dl_url")
    public String dlUrl;

    @SerializedName("title")
    public String title;

    @SerializedName("icon_url")
    public String iconUrl;

    @SerializedName("pkg_name")
    public String pkgName;

    @SerializedName("version_code")
    public int versionCode;

    @SerializedName("version_name")
    public String versionName;

    @SerializedName("sort")
    public int sort;

}
