package com.baidu.netdisk.singkil.module;

import com.baidu.netdisk.network.response.BaseResponse;

import com.google.gson.annotations.SerializedName;

/**
 * 送卡免流绑定状态查询结果；Gson 按下面的 key 填充，缺少的 key 为 0。
 */
public class SingkilResponse extends BaseResponse {
    /** 0 表示查询成功，其他值时结果不可用 */
    @SerializedName("checkerrno")
    public int checkerrno;

    /** 当前网络是否免流：1 免流，0 不免流 */
    @SerializedName("freeisp")
    public int freeisp;

    /** 是否绑定了送卡：1 已绑定 */
    @SerializedName("bind_status")
    public int bindStatus;

    /** 是否开通了流量包：1 已开通 */
    @SerializedName("haspackage")
    public int haspackage;

    /** 是否需要展示签约提示：1 需要 */
    @SerializedName("needh5")
    public int needh5;

    @Override
    public String toString() {
        return "SingkilResponse{checkerrno=" + checkerrno + ", freeisp=" + freeisp + ", bindStatus=" + bindStatus
                + ", haspackage=" + haspackage + ", needh5=" + needh5 + "}";
    }
}
