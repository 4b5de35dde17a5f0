/*
 * Gson fills this response from JSON and maps the key activity_code into exerciseId, which stays 0
 * when the key is missing.
 */
package com.baidu.netdisk.account.io.model;

import com.baidu.netdisk.network.response.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class ExerciseWhenPrivilegeChangedResponse extends BaseResponse{
    public static final String TAG = "ExerciseWhenPrivilegeChangedResponse";
    
    @SerializedName("activity_code")
    public int exerciseId;
}
