/*
 * Server reply on whether to show the space-recycling entry. The flag keeps -1 when the JSON omits
 * it.
 */
package com.baidu.netdisk.cloudfile.io.model;

import com.baidu.netdisk.network.response.BaseResponse;
import com.google.gson.annotations.SerializedName;

/**
 * 是否需要显示空间回收入口服务器回应
 */
public class CheckSpaceRecycledResponse extends BaseResponse {

    @SerializedName("flag")
    public int flag = -1;
}
