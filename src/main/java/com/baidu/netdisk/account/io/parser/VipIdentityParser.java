package com.baidu.netdisk.account.io.parser;

import com.baidu.netdisk.account.io.model.GetVipIdentityBean;
import com.baidu.netdisk.account.io.model.ProductInfo;
import com.baidu.netdisk.account.io.model.ProductInfoListResponse;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import org.json.JSONException;

import java.io.IOException;

/**
 * 会员身份：从会员查询的应答里取当前身份（未过期的会员产品中最高的一级：超级会员2、会员1、都没有0）
 * 和成长等级
 */
public class VipIdentityParser implements IApiResultParseable<GetVipIdentityBean> {
    public static final String TAG = "VipIdentityParser";

    private static final String PRODUCT_VIP0 = "vip0";
    private static final String CLUSTER_VIP = "vip";
    private static final String CLUSTER_SVIP = "svip";

    @Override
    public GetVipIdentityBean parse(ApiResponse response) throws JSONException, RemoteException, IOException {
        ProductInfoListResponse result;
        try {
            result = new Gson().fromJson(response.getContent(), ProductInfoListResponse.class);
        } catch (JsonParseException | IllegalArgumentException e) {
            throw new JSONException(e.getMessage());
        }
        if (result == null) {
            throw new JSONException("VipIdentityParser JsonParser is null.");
        }
        if (result.errno != 0) {
            throw new RemoteException(result.errno, result.errmsg);
        }
        int level = 0;
        String type = null;
        if (result.infoList != null) {
            for (ProductInfo info : result.infoList) {
                if (PRODUCT_VIP0.equals(info.productName) || !CLUSTER_VIP.equals(info.cluster)
                        || info.endTime < result.serverCurrentTime) {
                    continue;
                }
                int productLevel = CLUSTER_SVIP.equalsIgnoreCase(info.detailCluster) ? 2 : 1;
                if (productLevel > level) {
                    level = productLevel;
                    type = info.detailCluster;
                }
            }
        }
        int growthLevel = result.levelInfo == null ? 1 : result.levelInfo.getLevel();
        long growthValue = result.levelInfo == null ? 0L : result.levelInfo.getGrowthValue();
        return new GetVipIdentityBean(level, type, growthLevel, growthValue);
    }
}
