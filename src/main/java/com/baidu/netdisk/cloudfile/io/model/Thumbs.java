/*
 * Holds up to three thumbnail URLs and an icon URL, parcels all four strings in a fixed order, and
 * picks the largest thumbnail that is present. Equality and hashing look only at url1 and url3, so
 * two objects that differ only in url2 or icon are equal, and hashCode stays consistent with
 * equals.
 */
package com.baidu.netdisk.cloudfile.io.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class Thumbs implements Parcelable {
    public static final String TAG = "Thumbs";
    public Thumbs() {
    }
    /**
     * Reads the four strings in the same order writeToParcel writes them.
     */
    public Thumbs(Parcel in) {
        url1 = in.readString();
        url2 = in.readString();
        url3 = in.readString();
        icon = in.readString();
    }
    public String url1;
    public String url2;
    public String url3;
    public String icon;
    /**
     * Prefers url3, then url2, then url1, and skips null or empty strings. With url3 empty and
     * url2 set, it returns url2. If all three are empty, it returns url1 unchanged, which may be
     * null or empty.
     */
    public String getLargeThumb() {
        if (!TextUtils.isEmpty(url3)) {
            return url3;
        }
        if (!TextUtils.isEmpty(url2)) {
            return url2;
        }
        return url1;
    }
    
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((url1 == null) ? 0 : url1.hashCode());
        result = prime * result + ((url3 == null) ? 0 : url3.hashCode());
        return result;
    }
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        Thumbs other = (Thumbs) obj;
        if (url1 == null) {
            if (other.url1 != null) {
                return false;
            }
        } else if (!url1.equals(other.url1)) {
            return false;
        }
        if (url3 == null) {
            if (other.url3 != null) {
                return false;
            }
        } else if (!url3.equals(other.url3)) {
            return false;
        }
        return true;
    }
    
    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url1);
        dest.writeString(url2);
        dest.writeString(url3);
        dest.writeString(icon);
    }
    @Override
    public String toString() {
        return "Thumbs [url1=" + url1 + ", url3=" + url3 + "]";
    }

    public static final Parcelable.Creator<Thumbs> CREATOR = new ThumbsCreator();
}
