package com.baidu.netdisk.secondpwd.base.storge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;

import com.baidu.netdisk.account.AccountTestApplication;
import com.baidu.netdisk.account.TestAccount;
import com.baidu.netdisk.account.storage.AccountContract;
import com.baidu.netdisk.account.storage.AccountProvider;
import com.baidu.netdisk.secondpwd.base.network.model.UserInfoSecondPwd;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The second password's provider keeps the signed-in account's safe-box settings, and only that account's. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AccountTestApplication.class)
public class SecondPwdContentProviderTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() throws Exception {
        TestAccount.signOut();
    }

    private Cursor userInfo(String bduss) {
        return context.getContentResolver().query(SecondPwdContract.UserInfoTable.getUriForBduss(bduss),
                new String[]{SecondPwdContract.UserInfoTable.SAFE_BOX_DIR, SecondPwdContract.UserInfoTable.MOBILE},
                null, null, null);
    }

    @Test
    public void signedInAccountsUserInfoIsReplacedAndCleared() throws Exception {
        Robolectric.setupContentProvider(AccountProvider.class, AccountContract.AUTHORITY);
        TestAccount.signIn("1001", "bduss-a", "alice");
        Robolectric.setupContentProvider(SecondPwdContentProvider.class, SecondPwdContract.AUTHORITY);
        Gson gson = new Gson();
        SecondPwdProviderHelper alice = new SecondPwdProviderHelper("bduss-a");

        alice.replaceUserInfo(context, gson.fromJson("{\"dir\":\"/safe-a\",\"mobi\":\"138\"}", UserInfoSecondPwd.class));
        alice.replaceUserInfo(context, gson.fromJson("{\"dir\":\"/safe-a2\",\"mobi\":\"139\"}", UserInfoSecondPwd.class));
        try (Cursor cursor = userInfo("bduss-a")) {
            assertEquals(1, cursor.getCount());
            assertTrue(cursor.moveToFirst());
            assertEquals("/safe-a2", cursor.getString(0));
            assertEquals("139", cursor.getString(1));
        }
        // Another account's bduss reads nothing of this one.
        try (Cursor cursor = userInfo("bduss-b")) {
            assertTrue(cursor == null || !cursor.moveToFirst());
        }

        alice.replaceUserInfo(context, null);
        try (Cursor cursor = userInfo("bduss-a")) {
            assertFalse(cursor.moveToFirst());
        }
    }
}
