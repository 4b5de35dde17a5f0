package com.baidu.netdisk.account.broadcast;

/**
 * 与账号相关的广播参数
 */
public interface BroadcastParams {
    /** 退出登录 */
    public static final String ACTION_LOGOUT = "com.baidu.netdisk.ACTION_LOGOUT";

    /** 登录 */
    public static final String ACTION_LOGIN = "com.baidu.netdisk.ACTION_LOGIN";

    /** 重新登录 */
    public static final String ACTION_RELOGIN = "com.baidu.netdisk.ACTION_RELOGIN";
}
