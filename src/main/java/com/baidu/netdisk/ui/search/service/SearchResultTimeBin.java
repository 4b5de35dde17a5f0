/*
 * Time range taken from a query, mapped by Gson from the keys from, to and formal. It can also be
 * passed through a Parcel.
 */
package com.baidu.netdisk.ui.search.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SearchResultTimeBin implements Parcelable, Serializable {
    @SerializedName("from")
    public long mFrom;

    @SerializedName("to")
    public long mTo;

    @SerializedName("formal")
    public String formal;

    /**
     * Reads fields in the same order writeToParcel writes them: formal, then mFrom, then mTo.
     * Changing one order without the other mixes up the values.
     */
    public SearchResultTimeBin(Parcel parcel) {
        formal = parcel.readString();
        mFrom = parcel.readLong();
        mTo = parcel.readLong();
    }

    public static final Creator<SearchResultTimeBin> CREATOR = new Creator<SearchResultTimeBin>() {
        @Override
        public SearchResultTimeBin createFromParcel(Parcel in) {
            return new SearchResultTimeBin(in);
        }

        @Override
        public SearchResultTimeBin[] newArray(int size) {
            return new SearchResultTimeBin[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must stay in step with the Parcel constructor above.
        dest.writeString(formal);
        dest.writeLong(mFrom);
        dest.writeLong(mTo);
    }
}
