package com.baidu.netdisk.kernel;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.kernel.component.caller.AccountModeApiGen;

/**
 * Whether a user is signed in, and signing out, through the account component. Without that
 * component nobody is signed in.
 */
public class AccountMode {
    private static AccountModeApiGen api() {
        return CommunicationManager.getInstance().getApiFactory().create(AccountModeApiGen.class);
    }

    public static boolean isLogin() {
        AccountModeApiGen api = api();
        return api != null && api.isLogin();
    }

    /** True while the app is used without a signed-in account. */
    public static boolean isBeforeLogin() {
        return !isLogin();
    }

    public static void logout() {
        AccountModeApiGen api = api();
        if (api != null) {
            api.logout();
        }
    }
}
