package com.baidu.netdisk.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.account.model.CloudUserInfoBean;
import com.baidu.netdisk.account.storage.AccountContract;
import com.baidu.netdisk.account.storage.AccountProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;

/** The account provider keeps the signed-in account across starts of the app. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AccountTestApplication.class)
public class AccountUtilsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Robolectric.setupContentProvider(AccountProvider.class, AccountContract.AUTHORITY);
        restart();
    }

    @After
    public void tearDown() throws Exception {
        restart();
    }

    /** A new start of the app: the account is read again from the provider. */
    private static AccountUtils restart() throws Exception {
        Field instance = AccountUtils.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        return AccountUtils.getInstance();
    }

    private static AuthBean login(String uid, String name) {
        AuthBean bean = new AuthBean();
        bean.bduid = uid;
        bean.bduss = "bduss-" + uid;
        bean.passportUname = name;
        bean.pToken = "ptoken-" + uid;
        return bean;
    }

    @Test
    public void providerStoresAndReturnsTheAccount() throws Exception {
        assertTrue(AccountUtils.getInstance().login(login("1001", "alice")));
        CloudUserInfoBean info = new CloudUserInfoBean();
        info.mUK = 77L;
        info.mNickName = "Alice";
        assertTrue(AccountUtils.getInstance().refreshAccountUsedInfo(context, info));

        AccountUtils account = restart();
        assertTrue(account.isLogin());
        assertEquals("1001", account.getUid());
        assertEquals("bduss-1001", account.getBduss());
        assertEquals("alice", account.getUserName());
        assertEquals(77L, account.getUk());
        assertEquals("Alice", account.getNickName());
    }

    @Test
    public void secondLoginReplacesTheCurrentAccountAndLogoutEndsIt() throws Exception {
        AccountUtils.getInstance().login(login("1001", "alice"));
        AccountUtils.getInstance().login(login("1002", "bob"));
        assertEquals("1002", restart().getUid());

        TestAccount.signOut();
        assertFalse(restart().isLogin());
        assertNull(AccountUtils.getInstance().getBduss());
    }

    @Test
    public void anAccountSignedInRightAfterALogoutStaysSignedIn() throws Exception {
        // switching accounts: the logout's clear runs once its broadcast is delivered, after the new login
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        try {
            AccountUtils.getInstance().login(login("1001", "alice"));
            AccountUtils.getInstance().logout(context);
            AccountUtils.getInstance().login(login("1002", "bob"));
            ShadowLooper.idleMainLooper();

            assertTrue(AccountUtils.getInstance().isLogin());
            assertEquals("1002", AccountUtils.getInstance().getUid());
            assertEquals("bduss-1002", AccountUtils.getInstance().getBduss());
            assertEquals("1002", restart().getUid());
        } finally {
            ShadowPausedAsyncTask.reset();
        }
    }

    @Test
    public void renewedBdussIsKeptAndEmptyOneIgnored() throws Exception {
        AccountUtils.getInstance().login(login("1001", "alice"));
        AccountUtils.getInstance().updateBduss(context, "renewed");
        AccountUtils.getInstance().updateBduss(context, "");
        assertEquals("renewed", restart().getBduss());
    }
}
