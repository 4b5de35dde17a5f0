/*
 * Defines the action strings that name account and VIP service operations, adding them to those
 * inherited from BaseActions.
 */
package com.baidu.netdisk.account.service;

import com.baidu.netdisk.kernel.service.BaseActions;

/**
 * Most values use the "com.baidu.netdisk." prefix, but the reminder, overdue-message and is-VIP
 * actions use "com.baidu.netdisk.vip.", so compare against the constant rather than a built
 * string.
 */
public interface Actions extends BaseActions {
    public static final String ACTION_BIND_SAMSUNG_ACCOUNT_TO_BAIDU_ACCOUNT = "com.baidu.netdisk.ACTION_BIND_SAMSUNG_ACCOUNT_TO_BAIDU_ACCOUNT";
    public static final String ACTION_CHECK_REAL_NAME_CERTIFICATION = "com.baidu.netdisk.ACTION_CHECK_REAL_NAME_CERTIFICATION";
    public static final String ACTION_DELETE_QUOTA_TIP = "com.baidu.netdisk.ACTION_DELETE_QUOTA_TIP";
    public static final String ACTION_GET_ACCOUNT_REMINDER = "com.baidu.netdisk.vip.GET_ACCOUNT_REMINDER";
    public static final String ACTION_GET_ACCOUNT_THIRD_INFO = "com.baidu.netdisk.ACTION_GET_ACCOUNT_THIRD_INFO";
    public static final String ACTION_GET_EXERCISE_WHEN_PRIVILEGE_CHANGED = "com.baidu.netdisk.ACTION_GET_EXERCISE_WHEN_PRIVILEGE_CHANGED";
    public static final String ACTION_GET_SAMSUNG_ACCOUNT_INFO = "com.baidu.netdisk.ACTION_GET_SAMSUNG_ACCOUNT_INFO";
    public static final String ACTION_GET_VIP_CARD = "com.baidu.netdisk.ACTION_GET_VIP_CARD";
    public static final String ACTION_GET_VIP_CENTER_CONFIG = "com.baidu.netdisk.ACTION_GET_VIP_CENTER_CONFIG";
    public static final String ACTION_GET_VIP_OVERDUE_MSG = "com.baidu.netdisk.vip.GET_VIP_OVERDUE_MSG";
    /**
     * Its value contains both "vip." and "ACTION_", unlike the other vip-prefixed entries, so it
     * must be matched exactly as written.
     */
    public static final String ACTION_IS_VIP = "com.baidu.netdisk.vip.ACTION_IS_VIP";
    public static final String ACTION_OVERDUE_SET_READ = "com.baidu.netdisk.ACTION_OVERDUE_SET_READ";
    public static final String ACTION_SET_VIP_OVERDUE_MSG = "com.baidu.netdisk.vip.SET_VIP_OVERDUE_MSG";
}
