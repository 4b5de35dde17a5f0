/*
 * Carries one resource version number from a server response and makes it Parcelable so it can
 * pass between Android components. Only version goes through the Parcel, so errno and other
 * inherited fields come back at their defaults after a round trip.
 */
package com.baidu.netdisk.strengthenapp.io.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.netdisk.network.response.BaseResponse;

/**
 * 资源版本号response
 */
public class ResourceVersionResponse extends BaseResponse implements Parcelable {


    public static final String TAG = "ResourceVersion";
    public long version;

    /**
     * Reads exactly one long, matching writeToParcel; any field added to one side must be added to
     * the other at the same position.
     */
    public ResourceVersionResponse(Parcel parcel) {
        version = parcel.readLong();
    }

    public static final Creator<ResourceVersionResponse> CREATOR = new Creator<ResourceVersionResponse>() {
        @Override
        public ResourceVersionResponse createFromParcel(Parcel source) {
            return new ResourceVersionResponse(source);
        }

        @Override
        public ResourceVersionResponse[] newArray(int size) {
            return new ResourceVersionResponse[size];
        }
    };

    @Override
    public String toString() {

        StringBuilder sBuilder = new StringBuilder();

        // With no separator before errno, errno 0 and version 5 print as
        // TAG:ResourceVersionerrno:0,version:5.
        sBuilder.append("TAG:").append(TAG).append("errno:")
                .append(errno).append(",version:").append(version);

        return sBuilder.toString();
    }

    /**
     * Builds an empty instance with version 0 when the object is not rebuilt from a Parcel.
     */
    public ResourceVersionResponse() {
        super();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(version);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
