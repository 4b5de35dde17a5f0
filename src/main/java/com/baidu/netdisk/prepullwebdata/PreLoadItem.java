/*
 * Gson-mapped entry that pairs one URL to fetch in advance with its id.
 */
package com.baidu.netdisk.prepullwebdata;

import com.google.gson.annotations.SerializedName;

public class PreLoadItem {

    @SerializedName("preload_url")
    public String url;

    @SerializedName("preload_id")
    public String preloadId;

}
