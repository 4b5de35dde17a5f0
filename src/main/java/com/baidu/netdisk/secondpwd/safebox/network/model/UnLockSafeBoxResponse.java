/*
 * Holds the server's unlock reply: the inherited errno, the remaining retry count and a captcha
 * errno. Gson fills it through the SerializedName keys, and Parcelable support lets it be passed
 * between Android components.
 */
package com.baidu.netdisk.secondpwd.safebox.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.netdisk.network.response.BaseResponse;
import com.google.gson.annotations.SerializedName;

/**
 * UnLockSafeBoxResponse 保险箱网络返回类
 *
 */

public class UnLockSafeBoxResponse extends BaseResponse implements Parcelable {

    public static final String TAG = "UnLockSafeBoxResponse";

    @SerializedName("retry")
    public int retry; // 剩余次数

    @SerializedName("errno_captcha")
    public int errNoCaptcha; // 是否需要验证码的errno

    /**
     * needVcode compares the inherited errno with this value, not errNoCaptcha, so a reply with
     * errno -20 returns true.
     */
    public static final int NEED_VCODE = -20;

    /**
     * 是否需要验证码
     */
    @Override
    public boolean needVcode() {
        if (errno == NEED_VCODE) {
            return true;
        }
        return false;
    }
    /**
     * UnLockSafeBoxResponse 构造函数
     *
     * @param parcel 序列化数据
     */
    public UnLockSafeBoxResponse(Parcel parcel) {
        // Reads in the same order that writeToParcel writes: errno, retry, errNoCaptcha. Changing
        // one order without the other puts values into the wrong fields.
        errno = parcel.readInt();
        retry = parcel.readInt();
        errNoCaptcha = parcel.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(errno);
        dest.writeInt(retry);
        dest.writeInt(errNoCaptcha);
    }

    /**
     * Android looks up this static field, named exactly CREATOR, to rebuild instances and arrays
     * from a Parcel.
     */
    public static final Parcelable.Creator<UnLockSafeBoxResponse> CREATOR = new Creator<UnLockSafeBoxResponse>() {
        @Override
        public UnLockSafeBoxResponse createFromParcel(Parcel source) {
            return new UnLockSafeBoxResponse(source);
        }

        @Override
        public UnLockSafeBoxResponse[] newArray(int size) {
            return new UnLockSafeBoxResponse[size];
        }
    };

}
