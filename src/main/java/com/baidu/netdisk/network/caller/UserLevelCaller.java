package com.baidu.netdisk.network.caller;

import com.baidu.netdisk.account.AccountPrivilegeManager;

/**
 * 网络模块读取账号的会员等级（写进统计地址的 level 参数）
 */
public final class UserLevelCaller {

    private UserLevelCaller() {
    }

    /** 非会员、会员或超级会员的等级值 */
    public static int getLevel() {
        return AccountPrivilegeManager.getLevel();
    }
}
