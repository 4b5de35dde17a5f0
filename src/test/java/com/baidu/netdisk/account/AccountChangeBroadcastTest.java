package com.baidu.netdisk.account;

import static org.junit.Assert.assertEquals;

import com.baidu.netdisk.account.external.AccountChangeCallback;
import com.baidu.netdisk.account.storage.AccountContract;
import com.baidu.netdisk.account.storage.AccountProvider;
import com.baidu.netdisk.application.AccountManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * A logout is broadcast to the receivers the manifest declares; the account's own receiver hands
 * it on to the components' AccountChangeCallbacks. (The login side: AccountManagerTest.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AccountTestApplication.class)
public class AccountChangeBroadcastTest {
    private final List<String> events = new ArrayList<>();
    private final AccountChangeCallback callback = new AccountChangeCallback() {
        @Override public void onLogin(String userName, int seq) { events.add("login"); }
        @Override public void onLogout(String userName, int seq) { events.add("logout"); }
    };

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(AccountProvider.class, AccountContract.AUTHORITY);
        AccountManager.getInstance().addAccountChangeCallback(callback);
    }

    @After
    public void tearDown() throws Exception {
        AccountManager.getInstance().removeAccountChangeCallback(callback);
        TestAccount.signOut();
    }

    @Test
    public void logoutReachesTheAccountChangeCallbacks() {
        TestAccount.signIn("7", "bduss-7", "carol");

        AccountUtils.getInstance().logout(RuntimeEnvironment.getApplication());
        ShadowLooper.idleMainLooper();

        assertEquals("[logout]", events.toString());
    }
}
