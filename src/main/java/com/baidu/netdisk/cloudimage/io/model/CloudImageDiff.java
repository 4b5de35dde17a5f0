package com.baidu.netdisk.cloudimage.io.model;

import com.baidu.netdisk.network.response.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

/**
 * 云端图片增量（diff）接口的应答：一批图片、下次请求的游标、是否还有更多，以及服务端要求的重置类型
 */
public class CloudImageDiff extends BaseResponse {

    @SerializedName("list")
    public CloudImageInfo[] imageList;

    @SerializedName("cursor")
    public String cursor;

    @SerializedName("has_more")
    public boolean isHasMore;

    /**
     * 0 表示无需重置，其他值要求清除对应类型的本地缓存
     */
    @SerializedName("reset")
    public int reset;

    @Override
    public String toString() {
        return "CloudImageDiff [errno=" + errno + ", cursor=" + cursor + ", hasMore=" + isHasMore + ", reset=" + reset
                + ", list=" + (imageList == null ? null : Arrays.toString(imageList)) + "]";
    }
}
