/*
 * Response for the hot-search hint request: Gson fills the request id and the nested hint content,
 * and the class can be passed through a Parcel with the content written as a nested Parcelable.
 */
package com.baidu.netdisk.cloudfile.io.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.netdisk.network.response.BaseResponse;
import com.google.gson.annotations.SerializedName;

/**
 * 网盘热搜词的response
 */
public class SearchDefaultContentResponse extends BaseResponse implements Parcelable {

    @SerializedName("request_id")
    public long requestId;

    @SerializedName("hint")
    public SearchDefaultContent content;

    /**
     * Field order here must match writeToParcel: the long id first, then the content, which reads
     * back as null if it was written as null.
     */
    public SearchDefaultContentResponse(final Parcel in) {
        requestId = in.readLong();
        content = (SearchDefaultContent) in.readParcelable(SearchDefaultContent.class.getClassLoader());
    }

    public static final Creator<SearchDefaultContentResponse> CREATOR
            = new Creator<SearchDefaultContentResponse>() {
        @Override
        public SearchDefaultContentResponse createFromParcel(final Parcel in) {
            return new SearchDefaultContentResponse(in);
        }

        @Override
        public SearchDefaultContentResponse[] newArray(final int size) {
            return new SearchDefaultContentResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeLong(requestId);
        dest.writeParcelable(content, flags);
    }
}
