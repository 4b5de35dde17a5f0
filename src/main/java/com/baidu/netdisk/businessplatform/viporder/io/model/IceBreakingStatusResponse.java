package com.baidu.netdisk.businessplatform.viporder.io.model;

import com.baidu.netdisk.utils.NoProguard;
import com.google.gson.annotations.SerializedName;

/**
 * 首次付费赠送空间的查询结果
 */
public class IceBreakingStatusResponse extends VipResponse implements NoProguard {

    @SerializedName("data")
    public IceBreakingStatus data;
}
