package com.baidu.netdisk.cloudimage.io.model;

import com.baidu.netdisk.network.response.BaseResponse;
import com.google.gson.annotations.SerializedName;

/**
 * 图片搜索接口的应答：命中的图片
 */
public class CloudImageSearch extends BaseResponse {

    @SerializedName("list")
    public CloudImageInfo[] imageList;

    @SerializedName("has_more")
    public boolean isHasMore;
}
