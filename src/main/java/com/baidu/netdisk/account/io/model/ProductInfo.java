package com.baidu.netdisk.account.io.model;

import com.google.gson.annotations.SerializedName;

/**
 * 用户已购买的一个会员产品；时间单位为秒，Gson 按下面的 key 填充。
 */
public class ProductInfo {
    @SerializedName("product_name")
    public String productName;

    /** 产品大类，会员产品为 vip */
    @SerializedName("cluster")
    public String cluster;

    /** 产品细分类，超级会员为 svip */
    @SerializedName("detail_cluster")
    public String detailCluster;

    @SerializedName("start_time")
    public long startTime;

    @SerializedName("end_time")
    public long endTime;

    /** 1 表示到期后自动升级为超级会员 */
    @SerializedName("auto_upgrade_to_svip")
    public int isAutoUpgradeToSVip;
}
