/*
 * Identifies a client callback by app id, package name, signature MD5 and binder id. It is
 * Parcelable so it can travel as the CALLBACK_PARAMS intent extra that ActionReceiver reads, and
 * its Gson names map it to and from JSON. equals and hashCode compare all four fields, so
 * separately built or unparcelled copies match when every field matches.
 */
package com.baidu.netdisk.open.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CallbackParams implements Parcelable {

    public static final String TAG = "CallbackParams";

    @SerializedName("app_id")
    public String appId;

    @SerializedName("package_name")
    public String packageName;

    @SerializedName("sign_md5")
    public String signMD5;

    @SerializedName("binder_id")
    public String binderId;

    public CallbackParams() {}

    public CallbackParams(String appId, String packageName, String signMD5, String binderId) {
        this.appId = appId;
        this.packageName = packageName;
        this.signMD5 = signMD5;
        this.binderId = binderId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        CallbackParams rhs = (CallbackParams) o;
        boolean equals = true;
        // appId may be null; the other three fields must be non-null. equals and hashCode call
        // methods on them, and the no-arg constructor and createFromParcel can leave them null.
        equals = equals && (appId == null ? rhs.appId == null : appId.equals(rhs.appId));
        equals = equals && packageName.equals(rhs.packageName);
        equals = equals && signMD5.equals(rhs.signMD5);
        equals = equals && binderId.equals(rhs.binderId);
        return equals;
    }

    @Override
    public int hashCode() {
        // Uses the usual 31-multiplier chain in the same field order as equals, with a null appId
        // counting as 0. For example, appId null and "p", "s", "b": (112*31+115)*31+98 =
        // 3587*31+98 = 111295.
        int result = appId == null ? 0 : appId.hashCode();
        result = 31 * result + packageName.hashCode();
        result = 31 * result + signMD5.hashCode();
        result = 31 * result + binderId.hashCode();
        return result;
    }

    @Override
    public String toString() {
        // Fields are joined with no separator, and a null appId appears as the text "null".
        return appId + packageName + signMD5 + binderId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order (appId, packageName, signMD5, binderId) must match the read order in
        // createFromParcel. writeString accepts null, so null fields come back as null.
        dest.writeString(appId);
        dest.writeString(packageName);
        dest.writeString(signMD5);
        dest.writeString(binderId);
    }

    public static final Creator<CallbackParams> CREATOR = new Creator<CallbackParams>() {
        @Override
        public CallbackParams createFromParcel(Parcel in) {
            final CallbackParams params = new CallbackParams();
            params.appId = in.readString();
            params.packageName = in.readString();
            params.signMD5 = in.readString();
            params.binderId = in.readString();
            return params;
        }

        @Override
        public CallbackParams[] newArray(int size) {
            return new CallbackParams[size];
        }
    };
}
