package com.baidu.netdisk.cloudp2p.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 获取验证码：验证码图片地址、验证码标识和键盘候选字符
 */
public class GetCaptchaResponse extends CloudP2PResponse implements Parcelable {

    @SerializedName("vcode")
    public String mVCode;

    @SerializedName("img")
    public String mImg;

    @SerializedName("raw_ans")
    public String mRawAns;

    public GetCaptchaResponse() {
    }

    public GetCaptchaResponse(Parcel in) {
        errno = in.readInt();
        mVCode = in.readString();
        mImg = in.readString();
        mRawAns = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(errno);
        dest.writeString(mVCode);
        dest.writeString(mImg);
        dest.writeString(mRawAns);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GetCaptchaResponse> CREATOR = new Creator<GetCaptchaResponse>() {
        @Override
        public GetCaptchaResponse createFromParcel(Parcel source) {
            return new GetCaptchaResponse(source);
        }

        @Override
        public GetCaptchaResponse[] newArray(int size) {
            return new GetCaptchaResponse[size];
        }
    };

    @Override
    public String toString() {
        return "GetCaptchaResponse [errno=" + errno + ", vcode=" + mVCode + "]";
    }
}
