/*
 * Carries the JSON reply to a request that spends quota to raise transfer speed, with Gson filling
 * the public fields by their serialized names, and lets Android pass it between components as a
 * Parcelable. writeToParcel and the Parcel constructor must use the same order: error code int,
 * request id long, then error message, timestamp and token strings.
 */
package com.baidu.netdisk.transfer.io.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 消耗额度作为提速手段响应体
 */
public class ConsumeIncreaseSpeedResponse implements Parcelable {

    public static final String TAG = "ConsumeIncreaseSpeedResponse";

    /**
     * Android finds this field by the name CREATOR when unparceling, so it must stay public and
     * static; the creator forwards to the Parcel constructor below.
     */
    public static final Creator<ConsumeIncreaseSpeedResponse> CREATOR = new ConsumeIncreaseSpeedResponseCreator();

    @SerializedName("error_code")
    public int mErrorCode;

    @SerializedName("error_msg")
    public String mErrorMsg;

    @SerializedName("token")
    public String mToken;

    @SerializedName("timestamp")
    public String mTimestamp;

    @SerializedName("request_id")
    public long mRequestId;

    public ConsumeIncreaseSpeedResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each write must stay in step with the read at the same position in the Parcel
        // constructor, or values land in the wrong fields.
        dest.writeInt(mErrorCode);
        dest.writeLong(mRequestId);
        dest.writeString(mErrorMsg);
        dest.writeString(mTimestamp);
        dest.writeString(mToken);
    }

    @Override
    public String toString() {
        // Token and timestamp are left out of this text.
        return "[mRequestId:" + mRequestId
                + " mErrorCode:" + mErrorCode
                + " mErrorMsg:" + mErrorMsg
                + "]";
    }

    /**
     * Reads in exactly the order writeToParcel writes.
     */
    public ConsumeIncreaseSpeedResponse(Parcel in) {
        mErrorCode = in.readInt();
        mRequestId = in.readLong();
        mErrorMsg = in.readString();
        mTimestamp = in.readString();
        mToken = in.readString();
    }
}
