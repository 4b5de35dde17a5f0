/*
 * Holds the extra details of an unzip-and-copy task: a destination path, two success counts and a
 * list of failed files, all of which it parcels. The only constructor reads these values from a
 * Parcel, and the creator class calls it.
 */
package com.baidu.netdisk.preview.io.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.netdisk.network.response.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class UnzipCopyTaskExtraResponse extends BaseResponse implements Parcelable {
    public static final String TAG="UnzipCopyTaskExtraResponse";
    @SerializedName("topath")
    public String toPath;
    @SerializedName("success_num")
    public int successNum;

    @SerializedName("success_file_num")
    public int successFileNum;

    @SerializedName("fail_list")
    public ArrayList<UnzipTaskFailFileBean> failList;


    public UnzipCopyTaskExtraResponse(Parcel in) {
        this.toPath = in.readString();
        this.successNum = in.readInt();
        this.successFileNum = in.readInt();
        // readArrayList builds a new list and rebuilds its entries with the fail-bean class
        // loader; this read must stay last to match writeToParcel.
        this.failList = in.readArrayList(UnzipTaskFailFileBean.class.getClassLoader());
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
        out.writeString(this.toPath);
        out.writeInt(this.successNum);
        out.writeInt(this.successFileNum);
        out.writeList(this.failList);
    }

    public static final Parcelable.Creator<UnzipCopyTaskExtraResponse> CREATOR = new UnzipCopyTaskExtraResponseCreator();
}
