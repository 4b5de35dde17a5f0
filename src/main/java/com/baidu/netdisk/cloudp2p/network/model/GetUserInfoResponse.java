/*
 * Holds the records of a user-info reply, which Gson fills from the "records" key, and writes
 * errno and those records into a Parcel so the reply can be passed between Android components.
 * GetUserInfoResponseCreator rebuilds it through the Parcel constructor.
 */
package com.baidu.netdisk.cloudp2p.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 获取用户信息
 */
public class GetUserInfoResponse extends CloudP2PResponse implements Parcelable {
    public static final String TAG = "GetUserInfoResponse";
    @SerializedName("records")
    public ArrayList<UserInfoBean> mRecords;

    @Override
    public String toString() {
        return "GetUserInfoResponse [errno=" + errno + "]";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is errno, then the list. The Parcel constructor must read in that same
        // order.
        dest.writeInt(errno);
        dest.writeList(mRecords);
    }

    public static final Creator<GetUserInfoResponse> CREATOR = (Creator<GetUserInfoResponse>) new GetUserInfoResponseCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    public GetUserInfoResponse(Parcel in) {
        errno = in.readInt();
        mRecords = in.readArrayList(UserInfoBean.class.getClassLoader());
    }

    public GetUserInfoResponse() {}
}
