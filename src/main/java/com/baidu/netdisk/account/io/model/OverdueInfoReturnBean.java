/*
 * Flattens a Notice into a title, a notice text, a redirect URL and a message type that can be
 * sent through a Parcel. The public constructor copies the values from a Notice. The private
 * Parcel constructor, reached through CREATOR, reads them in the order writeToParcel writes them.
 */
package com.baidu.netdisk.account.io.model;

import android.os.Parcel;
import android.os.Parcelable;

public class OverdueInfoReturnBean implements Parcelable {

    public String mTitle;

    public String mNotice;

    public String mRedirectUrl;

    public int mMsgType;

    /**
     * A null notice leaves all three strings null and mMsgType at 0. Such an instance still
     * parcels, because writeString accepts null.
     */
    public OverdueInfoReturnBean(Notice notice) {
        if (notice != null) {
            mTitle = notice.mTitle;
            mNotice = notice.mNotice;
            mRedirectUrl = notice.mRedirectUrl;
            mMsgType = notice.mMsgType;
        }
    }

    /**
     * Private, so outside code rebuilds instances only through CREATOR. The read order must match
     * writeToParcel.
     */
    private OverdueInfoReturnBean(Parcel in) {
        mTitle = in.readString();
        mNotice = in.readString();
        mRedirectUrl = in.readString();
        mMsgType = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mTitle);
        dest.writeString(mNotice);
        dest.writeString(mRedirectUrl);
        dest.writeInt(mMsgType);
    }

    public static final Parcelable.Creator<OverdueInfoReturnBean> CREATOR = new Parcelable.Creator<OverdueInfoReturnBean>() {
        @Override
        public OverdueInfoReturnBean createFromParcel(Parcel source) {
            return new OverdueInfoReturnBean(source);
        }

        @Override
        public OverdueInfoReturnBean[] newArray(int size) {
            return new OverdueInfoReturnBean[size];
        }
    };

}
