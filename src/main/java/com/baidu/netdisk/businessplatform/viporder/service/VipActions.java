/*
 * Intent action strings for the VIP order service. Each of the eight constants declared here has a
 * distinct value under the same vip prefix, so code that matches an incoming action against them
 * can tell the eight requests apart. Four of them cover the phone steps: sending a code, adding,
 * updating and querying.
 */
package com.baidu.netdisk.businessplatform.viporder.service;

import com.baidu.netdisk.kernel.service.BaseActions;

public interface VipActions extends BaseActions {
    /**
     * 查询订单.
     */
    String QUERY_ORDER = "com.baidu.netdisk.vip.QUERY_ORDER";

    /**
     * 获取订单信息.
     */
    String GET_ORDER_INFO = "com.baidu.netdisk.vip.GET_ORDER_INFO";

    /**
     * 发送验证码 .
     */
    String PHONE_TOKEN_SEND = "com.baidu.netdisk.vip.PHONE_TOKEN_SEND";

    /**
     * 绑定手机（添加） .
     */
    String PHONE_ADD = "com.baidu.netdisk.vip.PHONE_ADD";

    /**
     * 更新绑定手机.
     */
    String PHONE_UPDATE = "com.baidu.netdisk.vip.PHONE_UPDATE";

    /**
     * 拉取手机.
     */
    String PHONE_QUERY = "com.baidu.netdisk.vip.PHONE_QUERY";

    /**
     * 查询空间活动.
     */
    String QUERY_SPACE_ACTIVITY = "com.baidu.netdisk.vip.QUERY_SPACE_ACTIVITY";

    /**
     * 查询破冰状态.
     */
    String QUERY_ICE_BREAKING_STATUS = "com.baidu.netdisk.vip.QUERY_ICE_BREAKING_STATUS";
}
