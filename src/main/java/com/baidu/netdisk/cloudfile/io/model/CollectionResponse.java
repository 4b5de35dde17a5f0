/*
 * Collection result holding the request id and lists of succeeded and failed ids. It is Parcelable
 * so it can pass between Android components, with CollectionResponseCreator rebuilding it.
 */
package com.baidu.netdisk.cloudfile.io.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.netdisk.network.response.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CollectionResponse extends BaseResponse implements Parcelable {
    /**
     * Reads the two lists in the same order writeToParcel writes them. The request id and
     * BaseResponse fields are not parceled, so they come back as defaults.
     */
    CollectionResponse(Parcel parcel) {
        successList = parcel.readArrayList(Long.class.getClassLoader());
        failList = parcel.readArrayList(Long.class.getClassLoader());
    }
    @SerializedName("request_id")
    public long requestId;
    @SerializedName("success")
    public ArrayList<Long> successList;
    @SerializedName("fail")
    public ArrayList<Long> failList;

    @Override
    public void writeToParcel(Parcel parcel, int i) {
       parcel.writeList(successList);
       parcel.writeList(failList);
    }

    @Override
    public int describeContents() {
        return 0;
    }
    /**
     * Android looks up this field to recreate instances from a Parcel.
     */
    public static final Creator<CollectionResponse> CREATOR = new CollectionResponseCreator();
}
