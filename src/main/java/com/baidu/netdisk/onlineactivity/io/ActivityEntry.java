/*
 * Gson model for an activity's entry point: an integer type, a nested button, and a URL.
 */
package com.baidu.netdisk.onlineactivity.io;

import com.google.gson.annotations.SerializedName;

public class ActivityEntry {

    @SerializedName("entry_type")
    public int entryType;

    @SerializedName("entry_info")
    public ActivityButton entryInfo;

    @SerializedName("entry_url")
    public String entryUrl;
}
