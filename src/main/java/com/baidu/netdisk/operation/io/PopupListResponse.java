/*
 * Carries the popup list that Gson reads from the "popup_list" key and lets it cross Android
 * parcels. CREATOR calls the parcel constructor, which reads back the single list that
 * writeToParcel writes.
 */
package com.baidu.netdisk.operation.io;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.netdisk.network.response.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 运营活动弹窗列表
 */
public class PopupListResponse extends BaseResponse implements Parcelable {

    @SerializedName("popup_list")
    public ArrayList<PopupResponse> mPopupList;

    public PopupListResponse() {
    }

    public PopupListResponse(Parcel in) {
        // PopupResponse's class loader is passed so the parcel can find PopupResponse.CREATOR when
        // rebuilding each element.
        mPopupList = in.readArrayList(PopupResponse.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the list is written, and the constructor reads only that list, so both sides must
        // change together.
        dest.writeList(mPopupList);
    }

    public static final Creator<PopupListResponse> CREATOR = new Creator<PopupListResponse>() {
        @Override
        public PopupListResponse createFromParcel(Parcel in) {
            return new PopupListResponse(in);
        }

        @Override
        public PopupListResponse[] newArray(int size) {
            return new PopupListResponse[size];
        }
    };
}
