package com.baidu.netdisk.network.response;

import com.google.gson.annotations.SerializedName;

/**
 * 服务端应答的公共字段：errno 为 0 表示成功
 */
public class BaseResponse {

    @SerializedName("errno")
    public int errno;

    @SerializedName("errmsg")
    public String errmsg;

    /**
     * 服务端给出的提示文字
     */
    @SerializedName("alertmsg")
    public String alertmsg;

    /**
     * 是否需要验证码：errno -20 表示服务端要求先通过验证
     */
    public boolean needVcode() {
        return errno == -20;
    }

    @Override
    public String toString() {
        return "BaseResponse [errno=" + errno + ", errmsg=" + errmsg + "]";
    }
}
