/*
 * Gson target for the outer auth response: errno from BaseResponse plus appInfo, the Base64 text
 * of the encrypted AuthResult JSON.
 */
package com.baidu.netdisk.open.model;

import com.baidu.netdisk.network.response.BaseResponse;
import com.baidu.netdisk.utils.NoProguard;
import com.google.gson.annotations.SerializedName;

public class EncodeAuthResult extends BaseResponse implements NoProguard{
    /**
     * 日志标签
     */
    public static final String TAG = "EncodeAuthResult";
    
    @SerializedName("app_info") 
    public String appInfo;

}
