package com.baidu.netdisk.ui.webview;

import static org.junit.Assert.assertTrue;

import android.webkit.CookieManager;

import com.baidu.netdisk.account.AccountTestApplication;
import com.baidu.netdisk.account.TestAccount;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The web view gets the account's cookies, also when the cookie store holds no BAIDUID yet. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AccountTestApplication.class)
public class CookiesSyncerTest {

    @After
    public void signOut() throws InterruptedException {
        TestAccount.signOut();
    }

    @Test
    public void theAccountCookiesAreSyncedWithoutABaiduId() {
        TestAccount.signIn("1001", "bduss-1001", "alice");

        new CookiesSyncer(RuntimeEnvironment.getApplication()).syncCookies("https://pan.baidu.com/disk/home");

        assertTrue(CookieManager.getInstance().getCookie(".baidu.com").contains("BDUSS=bduss-1001"));
    }
}
