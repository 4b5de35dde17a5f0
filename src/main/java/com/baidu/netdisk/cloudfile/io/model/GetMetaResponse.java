/*
 * Meta reply holding a CloudFile array, with a JSON-like toString and Parcel support that writes
 * the array with writeArray and reads it back into a typed array.
 */
package com.baidu.netdisk.cloudfile.io.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.netdisk.network.response.BaseResponse;

import java.util.Arrays;

public class GetMetaResponse extends BaseResponse implements Parcelable {
    
    // 文件列表
    public CloudFile[] info;
    
    @Override
    public String toString() {
        // The info part is left out entirely when the array is null, so only the error number is
        // shown.
        return "{'errno':" + errno + (info == null ? "" : ", 'info':" + Arrays.toString(info)) + "}";

    }

    public GetMetaResponse() {
    }
    
    public GetMetaResponse(Parcel in) {
        // readArray always yields an Object[], so copy it into a CloudFile[]
        Object[] array = in.readArray(CloudFile.class.getClassLoader());
        info = array == null ? null : Arrays.copyOf(array, array.length, CloudFile[].class);
    }
    
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeArray(info);
    }
    
    public static final Creator<GetMetaResponse> 
    CREATOR = new GetMetaResponseCreator();
}
