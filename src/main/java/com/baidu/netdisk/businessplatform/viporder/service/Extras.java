/*
 * Intent extra keys used by the VIP order service; the phone jobs in this package read PHONE and
 * DTOKEN from their intent, and each key is namespaced under one shared prefix.
 */
package com.baidu.netdisk.businessplatform.viporder.service;

import com.baidu.netdisk.kernel.service.BaseExtras;

public interface Extras extends BaseExtras {
    /**
     * 手机号码.
     */
    String PHONE = "com.baidu.netdisk.extra.PHONE";

    /**
     * 订单号.
     */
    String ORDER_NO = "com.baidu.netdisk.extra.ORDER_NO";

    /**
     * 产品信息.
     */
    String PRODUCT_INFO = "com.baidu.netdisk.extra.PRODUCT_INFO";

    /**
     * 支付渠道.
     */
    String PAY_CHANNEL = "com.baidu.netdisk.extra.PAY_CHANNEL";

    /**
     * 短信验证码
     */
    String DTOKEN = "com.baidu.netdisk.extra.DTOKEN";
}
