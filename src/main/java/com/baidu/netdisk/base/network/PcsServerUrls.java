package com.baidu.netdisk.base.network;

import android.text.TextUtils;

import com.baidu.netdisk.kernel.log.DebugConfig;

/**
 * 网盘 pcs 接口的根地址
 */
public final class PcsServerUrls {

    public static final String PCS_REST_PATH = "/rest/2.0/pcs/";

    private PcsServerUrls() {
    }

    /**
     * 网盘 api 接口的根地址（precreate、create、recycle/list …），以 / 结尾
     */
    public static String getPcsBaseUrl() {
        return ServerUrl.getPanDomainApiUrl();
    }

    /**
     * pcs rest 接口的根地址（device?method=…、task?method=…），以 / 结尾；pcs_domain 设置了时换成它
     */
    public static String getPcsServerUrl() {
        String pcsDomain = DebugConfig.getInstance().getConfigValue("pcs_domain");
        if (!TextUtils.isEmpty(pcsDomain)) {
            return ServerUrl.HTTP_PREFIX + pcsDomain.trim() + PCS_REST_PATH;
        }
        return ServerUrl.HTTPS_PREFIX + ServerUrl.PCS_HOST + PCS_REST_PATH;
    }
}
