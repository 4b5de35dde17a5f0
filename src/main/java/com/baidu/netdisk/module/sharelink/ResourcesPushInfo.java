/*
 * Describes a pushed resource message with a title, description, target URL and a nested
 * CustomContent. Gson reads it from JSON, and it moves between Android components as a Parcelable.
 * The Parcel constructor and writeToParcel keep one field order: title, description, custom
 * content, url. The nested object is rebuilt through its own CREATOR.
 */
package com.baidu.netdisk.module.sharelink;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * @file : ResourcesPushInfo.java
 **/
public class ResourcesPushInfo implements Parcelable {
    public static final String TAG = "ResourcesPushInfo";

    public static final String TYPE_OPERATIONS_PUSH = "0";
    public static final String TYPE_TIME_ALERT = "1";
    public static final String TYPE_ADVERT_ACTIVE = "2";

    public String title;
    public String description;
    @SerializedName("custom_content")
    public CustomContent customContent;
    public String url;

    public ResourcesPushInfo() {
    }

    public ResourcesPushInfo(Parcel in) {
        title = in.readString();
        description = in.readString();
        // The CustomContent class loader lets Parcel find that class's CREATOR; a customContent
        // written as null is read back as null.
        customContent = in.readParcelable(CustomContent.class.getClassLoader());
        url = in.readString();
    }

    public static final Creator<ResourcesPushInfo> CREATOR = new Creator<ResourcesPushInfo>() {
        @Override
        public ResourcesPushInfo createFromParcel(Parcel in) {
            return new ResourcesPushInfo(in);
        }

        @Override
        public ResourcesPushInfo[] newArray(int size) {
            return new ResourcesPushInfo[size];
        }
    };

    @Override
    public String toString() {
        return "ResourcesPushInfo [title=" + title + ", description="
                + description + ", url=" + url + ", customContent="
                + customContent + "]";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(title);
        out.writeString(description);
        // same order as the Parcel constructor reads
        out.writeParcelable(customContent, 0);
        out.writeString(url);
    }
}
