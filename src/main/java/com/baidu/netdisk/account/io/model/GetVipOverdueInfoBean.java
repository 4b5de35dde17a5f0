/*
 * Describes one record that Gson parses from JSON keys such as msg_id, title, content, url, status
 * and the two times. It travels between Android components as a Parcelable. writeToParcel writes
 * the fields in a fixed order that differs from their declaration order, and the Parcel
 * constructor reads them back in that same order. GetVipOverdueInfoResponse rebuilds its records
 * list through this class's CREATOR.
 */
package com.baidu.netdisk.account.io.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GetVipOverdueInfoBean implements Parcelable
{   
    public static final String TAG = "VipOverdueInfoResponse";
    
    @SerializedName("msg_id")
    public long msgId;
    @SerializedName("title")
    public String title;
    @SerializedName("content")
    public String content;
    @SerializedName("url")
    public String url;
    @SerializedName("msg_ctime")
    public long msgCtime;
    @SerializedName("msg_mtime")
    public long msgMtime;
    @SerializedName("status")
    public int status;
    @SerializedName("type")
    public int type;
    @SerializedName("childType")
    public String childType;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is three longs (id, ctime, mtime), then type, the three strings, status and
        // childType. Reordering it without also changing the Parcel constructor would put values
        // into the wrong fields or misread the longs.
        dest.writeLong(msgId);
        dest.writeLong(msgCtime);
        dest.writeLong(msgMtime);
        dest.writeInt(type);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(url);
        dest.writeInt(status);
        dest.writeString(childType);
    }
    
    /**
     * It mirrors writeToParcel step by step. CREATOR is the only caller shown.
     */
    public GetVipOverdueInfoBean(Parcel in){
        msgId = in.readLong();
        msgCtime = in.readLong();
        msgMtime = in.readLong();
        type = in.readInt();
        title = in.readString();
        content = in.readString();
        url = in.readString();
        status = in.readInt();
        childType = in.readString();
    }
    
    public static final Creator<GetVipOverdueInfoBean> CREATOR = new Creator<GetVipOverdueInfoBean>(){

        @Override
        public GetVipOverdueInfoBean createFromParcel(Parcel source) {
            return new GetVipOverdueInfoBean(source);
        }

        @Override
        public GetVipOverdueInfoBean[] newArray(int size) {
            return new GetVipOverdueInfoBean[size];
        }
    };
}
