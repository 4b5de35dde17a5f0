/*
 * Defines the intent and bundle extra keys used by the account and VIP services, adding them to
 * those inherited from BaseExtras.
 */
package com.baidu.netdisk.account.service;

import com.baidu.netdisk.kernel.service.BaseExtras;

public interface Extras extends BaseExtras {
    public static final String EXTRA_FROM_VIP = "com.baidu.netdisk.vip.extra.FROM_VIP";
    public static final String EXTRA_NOT_REAL_NAME_USER = "com.baidu.netdisk.extra.NOT_REAL_NAME_USER";
    /**
     * Read by DeleteQuotaTipJob as an int, where a missing value means -1.
     */
    public static final String EXTRA_QUOTA_TIP_TYPE = "com.baidu.netdisk.vip.extra.QUOTA_TIP_TYPE";
    public static final String EXTRA_VIP_OVERDUE_LAST_MSG_TIME = "com.baidu.netdisk.vip.extra.VIP_OVERDUE_LAST_MSG_TIME";
    public static final String EXTRA_VIP_OVERDUE_MSG = "com.baidu.netdisk.vip.extra.VIP_OVERDUE_MSG";
}
