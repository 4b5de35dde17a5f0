/*
 * Gson model for a phone query reply that can also be passed between Android components as a
 * Parcelable. Beyond the error code, message and request id, it holds an mtime value and the phone
 * number in both an encoded and a plain field. The Parcel constructor and writeToParcel must
 * handle the six fields in the same order and with the same types, or the fields shift when the
 * object is unmarshalled.
 */
package com.baidu.netdisk.businessplatform.viporder.io.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.netdisk.network.response.BaseResponse;
import com.baidu.netdisk.utils.NoProguard;
import com.google.gson.annotations.SerializedName;

public class PhoneQueryResponse extends BaseResponse implements Parcelable, NoProguard {
    @SerializedName("error_code")
    public int errorCode;

    @SerializedName("error_msg")
    public String errorMsg;

    @SerializedName("request_id")
    public long requestId;

    @SerializedName("mtime")
    public long mtime;

    @SerializedName("phone_enc")
    public String phoneEnc;

    @SerializedName("phone")
    public String phone;

    public static final Parcelable.Creator<PhoneQueryResponse> CREATOR = new Creator<PhoneQueryResponse>() {
        @Override
        public PhoneQueryResponse createFromParcel(final Parcel source) {
            return new PhoneQueryResponse(source);
        }

        @Override
        public PhoneQueryResponse[] newArray(final int size) {
            return new PhoneQueryResponse[size];
        }
    };

    public PhoneQueryResponse() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. Reading a long where an int
     * was written would misalign every later field.
     */
    public PhoneQueryResponse(final Parcel source) {
        this.errorCode = source.readInt();
        this.errorMsg = source.readString();
        this.requestId = source.readLong();
        this.mtime = source.readLong();
        this.phoneEnc = source.readString();
        this.phone = source.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeInt(this.errorCode);
        dest.writeString(this.errorMsg);
        dest.writeLong(this.requestId);
        dest.writeLong(this.mtime);
        dest.writeString(this.phoneEnc);
        dest.writeString(this.phone);
    }
}
