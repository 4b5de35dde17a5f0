package com.baidu.netdisk.businessplatform.viporder.io.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.netdisk.utils.NoProguard;
import com.google.gson.annotations.SerializedName;

/**
 * 首次付费赠送空间的状态：need_tip 为 1 时提示 tip_text
 */
public class IceBreakingStatus implements Parcelable, NoProguard {

    @SerializedName("need_tip")
    public int needTip;

    @SerializedName("tip_text")
    public String tipText;

    public static final Creator<IceBreakingStatus> CREATOR = new Creator<IceBreakingStatus>() {
        @Override
        public IceBreakingStatus createFromParcel(Parcel source) {
            return new IceBreakingStatus(source);
        }

        @Override
        public IceBreakingStatus[] newArray(int size) {
            return new IceBreakingStatus[size];
        }
    };

    public IceBreakingStatus() {
    }

    protected IceBreakingStatus(Parcel in) {
        needTip = in.readInt();
        tipText = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(needTip);
        dest.writeString(tipText);
    }
}
