/*
 * Carries the storage quota from the server: total and used space, the safe box's total and used
 * space, a vip recommendation string and the recycle bin status. Gson fills it from JSON keys, and
 * it crosses Android components as a Parcelable through writeToParcel, the Parcel constructor and
 * QuotaCreator.
 */
package com.baidu.netdisk.cloudfile.io.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.netdisk.network.response.BaseResponse;
import com.google.gson.annotations.SerializedName;

/**
 * 服务器空间配额信息
 *
 */
public class Quota extends BaseResponse implements Parcelable {
    /**
     * 总空间大小
     */
    @SerializedName("total")
    public long total;
    /**
     * 已用大小
     */
    @SerializedName("used")
    public long used;

    /**
     * 保险箱 总空间大小
     */
    @SerializedName("sbox_total")
    public long sboxTotal;
    /**
     * 保险箱 已用大小
     */
    @SerializedName("sbox_used")
    public long sboxUsed;

    /**
     * 是否推荐使用网盘会员
     */
    @SerializedName("recmd_vip")
    public String recmdVip;

    /**
     * 回收站状态，默认为-1
     */
    @SerializedName("recyclestatus")
    public int recycleStatus = -1;

    /**
     * With this no-argument constructor available, Gson keeps the -1 recycleStatus default when
     * the recyclestatus key is absent.
     */
    public Quota() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(total);
        dest.writeLong(used);
        dest.writeLong(sboxTotal);
        dest.writeLong(sboxUsed);
        dest.writeString(recmdVip);
        dest.writeInt(recycleStatus);
    }

    public static final Parcelable.Creator<Quota> CREATOR = new QuotaCreator();

    /**
     * Reads the six fields with the same order and types writeToParcel uses; errno is not written
     * to the parcel, so it is not restored here.
     */
    public Quota(Parcel in) {
        total = in.readLong();
        used = in.readLong();
        sboxTotal = in.readLong();
        sboxUsed = in.readLong();
        recmdVip = in.readString();
        recycleStatus = in.readInt();
    }

    @Override
    public String toString() {
        // Prints errno, total, used, sbox total, recmdVip and recycle status; sboxUsed is not
        // included.
        return "{'errno':" + errno + ", 'total':" + total + ", 'used':" + used + ",sbox_total" + sboxTotal + ",recmd_vip" + recmdVip + ",recyclestatus" + recycleStatus+"}";
    }
}
