package com.baidu.netdisk.ui.preview.video;

import com.baidu.netdisk.account.AccountPrivilegeManager;

/**
 * Reads the account's privileges again (after a purchase may have changed them) and then tells
 * the callback.
 */
public final class MemberPrivilegeUtil {

    private MemberPrivilegeUtil() {
    }

    public static void refreshAccountPrivilege(RefreshAccountCallback callback) {
        AccountPrivilegeManager.initPrivileges();
        if (callback != null) {
            callback.complete();
        }
    }
}
