package com.baidu.netdisk.account;

import com.baidu.netdisk.Waiting;
import com.baidu.netdisk.account.model.AuthBean;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Signs an account in for a test, and out again: the logout clears the account on a background
 * task once its broadcast is delivered, so signOut delivers it and waits, or it could clear the
 * account that the next test signs in.
 */
public final class TestAccount {
    private TestAccount() {
    }

    public static void signIn(String uid, String bduss, String name) {
        AuthBean bean = new AuthBean();
        bean.bduid = uid;
        bean.bduss = bduss;
        bean.passportUname = name;
        AccountUtils.getInstance().login(bean);
    }

    public static void signOut() throws InterruptedException {
        AccountUtils.getInstance().logout(RuntimeEnvironment.getApplication());
        for (long end = Waiting.deadline(); Waiting.before(end) && AccountUtils.getInstance().getBduss() != null; ) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
    }
}
