/*
 * Carries three strings, title, content and url, between Android components as a Parcelable. The
 * Parcel constructor reads them in the same order that writeToParcel writes them, and CREATOR
 * hands construction to NoticePushMessageListAttachInfoCreator.
 */
package com.baidu.netdisk.io.model.filesystem;

import android.os.Parcel;
import android.os.Parcelable;

public class NoticePushMessageListAttachInfo implements Parcelable {
    public static final String TAG = "NoticePushMessageListAttachInfo";

    public String title;

    public String content;

    public String url;

    public NoticePushMessageListAttachInfo(Parcel in) {
        title = in.readString();
        content = in.readString();
        url = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(url);
    }

    public static final Creator<NoticePushMessageListAttachInfo> CREATOR = new NoticePushMessageListAttachInfoCreator();

}
