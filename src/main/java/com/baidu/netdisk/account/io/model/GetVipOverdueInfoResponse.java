/*
 * Gson parses this response, which holds a list of GetVipOverdueInfoBean records under records
 * plus error_code and error_msg. It is also a Parcelable. writeToParcel writes the list, the code
 * and the message, and the Parcel constructor reads them in the same order, rebuilding each record
 * through the bean's CREATOR.
 */
package com.baidu.netdisk.account.io.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.netdisk.network.response.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetVipOverdueInfoResponse extends BaseResponse implements Parcelable {
    public static final String TAG = "GetVipOverdueInforesponse";
    @SerializedName("records")
    public ArrayList<GetVipOverdueInfoBean> infoList;
    @SerializedName("error_code")
    public int errorCode;
    @SerializedName("error_msg")
    public String errorMsg;
    
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes the list size and then each bean through its own writeToParcel. A
        // null list is written as a marker that createTypedArrayList reads back as null.
        dest.writeTypedList(infoList);
        dest.writeInt(errorCode);
        dest.writeString(errorMsg);
    }
    
    /**
     * It is package-private, so outside the package a parcelled instance is rebuilt only through
     * CREATOR.
     */
    GetVipOverdueInfoResponse(Parcel in){
        super();
        // must mirror writeTypedList in writeToParcel
        this.infoList = in.createTypedArrayList(GetVipOverdueInfoBean.CREATOR);
        this.errorCode = in.readInt();
        this.errorMsg = in.readString();
    }
    
    public GetVipOverdueInfoResponse(){
        super();
    }
    
    public static final Creator<GetVipOverdueInfoResponse> CREATOR = new Creator<GetVipOverdueInfoResponse>(){

        @Override
        public GetVipOverdueInfoResponse createFromParcel(Parcel source) {
            return new GetVipOverdueInfoResponse(source);
        }

        @Override
        public GetVipOverdueInfoResponse[] newArray(int size) {
            return new GetVipOverdueInfoResponse[size];
        }
        
    };

}
