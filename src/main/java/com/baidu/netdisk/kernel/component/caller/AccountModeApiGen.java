package com.baidu.netdisk.kernel.component.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;

/**
 * The account component's calls that AccountMode makes.
 */
@Caller("com.baidu.netdisk.account.external.AccountUtils")
public interface AccountModeApiGen {
    boolean isLogin();

    boolean isAnonymous();

    void logout();
}
