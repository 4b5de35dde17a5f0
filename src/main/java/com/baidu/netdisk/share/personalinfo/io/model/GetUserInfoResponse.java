/*
 * Response whose user_info JSON object Gson maps into a UserInfo, next to whatever BaseResponse
 * holds; toString prints only that user.
 */
package com.baidu.netdisk.share.personalinfo.io.model;

import com.baidu.netdisk.network.response.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class GetUserInfoResponse extends BaseResponse {
    public static final String TAG = "GetUserInfoResponse";

    @SerializedName("user_info")
    public UserInfo userInfo;

    public GetUserInfoResponse() {
    }

    @Override // java.lang.Object
    public String toString() {
        return "GetUserInfoResponse [userInfo=" + this.userInfo + "]";
    }
}
