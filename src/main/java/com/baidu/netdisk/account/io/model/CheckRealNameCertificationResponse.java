/*
 * Gson fills this response from JSON and maps the key flag to result, which stays -1 when the key
 * is absent.
 */
package com.baidu.netdisk.account.io.model;

import com.baidu.netdisk.network.response.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class CheckRealNameCertificationResponse extends BaseResponse {

    public static final String TAG = "CheckRealNameCertificationResponse";
    
    @SerializedName("flag")
    public int result = -1;
}
