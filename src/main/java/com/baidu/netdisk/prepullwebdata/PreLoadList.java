/*
 * Gson-mapped payload that holds a url field and the PreLoadItem entries found under preload_list.
 */
package com.baidu.netdisk.prepullwebdata;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PreLoadList {

    @SerializedName("url")
    public String url;

    @SerializedName("preload_list")
    public ArrayList<PreLoadItem> preloadList;
}
