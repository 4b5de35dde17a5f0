/*
 * Holds a url and page string pair that Gson can fill from JSON keys of the same names and that
 * can be passed between Android components as a Parcelable.
 */
package com.baidu.netdisk.ui.webview;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class OpeartePmallUrlParam implements Parcelable {

    /**
     * Rebuilds instances through the Parcel constructor, so reading follows the write order in
     * writeToParcel.
     */
    public static final Creator<OpeartePmallUrlParam> CREATOR = new Creator<OpeartePmallUrlParam>() {
        @Override
        public OpeartePmallUrlParam createFromParcel(Parcel source) {
            return new OpeartePmallUrlParam(source);
        }

        @Override
        public OpeartePmallUrlParam[] newArray(int size) {
            return new OpeartePmallUrlParam[size];
        }
    };

    @SerializedName("url")
    public String url;

    @SerializedName("page")
    public String page;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    /**
     * Writes url before page, and the Parcel constructor reads them back in that same order. A
     * field added here must go in the same place in both, or values land in the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        dest.writeString(this.page);
    }

    public OpeartePmallUrlParam(Parcel in) {
        this.url = in.readString();
        this.page = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
