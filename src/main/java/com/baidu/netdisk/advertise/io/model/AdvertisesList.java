/*
 * Gson model of the advertisement tab payload: the "tab" JSON key fills advertisesTab, version is
 * mapped by its field name, and toString prints both, writing "null" for a missing one.
 */
package com.baidu.netdisk.advertise.io.model;

import com.baidu.netdisk.utils.NoProguard;
import com.google.gson.annotations.SerializedName;

public class AdvertisesList implements NoProguard{

    @SerializedName("tab")
    public AdvertisesTab advertisesTab;

    public String version;

    @Override
    public String toString() {
        return "AdvertisesList [" + (advertisesTab != null ? "advertisesTab=" + advertisesTab : "null")
                + (version != null ? "version=" + version : "null") +"]";
    }

}
