/*
 * Holds the advertisement lists of a tab payload, one per placement, each filled by Gson from a
 * hyphenated Android placement key; a list stays null when its key is absent from the JSON.
 */
package com.baidu.netdisk.advertise.io.model;

import com.baidu.netdisk.utils.NoProguard;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AdvertisesTab implements NoProguard {

    @SerializedName("android-discovery-banner")
    public ArrayList<Advertise> discoveryBanners;

    @SerializedName("android-home-banner")
    public ArrayList<Advertise> homeBanners;

    @SerializedName("android-splash")
    public ArrayList<Advertise> splashes;

    @SerializedName("android-videoicon")
    public ArrayList<Advertise> videoIcons;

    @SerializedName("android-videopause")
    public ArrayList<Advertise> videoPauses;

    @SerializedName("android-imageicon")
    public ArrayList<Advertise> imageIcons;

    @SerializedName("android-listicon")
    public ArrayList<Advertise> listIcons;

    /**
     * Prints only discoveryBanners and splashes, with a bare "null" for a missing list; the other
     * five lists do not appear in the output.
     */
    @Override
    public String toString() {
        return "AdvertisesTab [" + (discoveryBanners != null ? "discoveryBanners=" + discoveryBanners : "null")
                + (splashes != null ? "splashes=" + splashes : "null") +"]";
    }

}
