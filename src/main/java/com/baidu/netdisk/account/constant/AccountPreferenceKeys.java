package com.baidu.netdisk.account.constant;

/**
 * 与账号相关的配置项键值
 */
public class AccountPreferenceKeys {
    /** 作为上次登录的值 */
    public static final String LAST_LOGIN_VALUE_KEY = "KEY_LAST_LOGIN_VALUE";

    /**
     * 第三方绑定的键值
     */
    public static final String THIRD_PARTY_BIND_KEY = "KEY_SAMSUNG_BIND_BAIDU";
}
