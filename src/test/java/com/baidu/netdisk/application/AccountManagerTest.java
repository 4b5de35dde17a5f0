package com.baidu.netdisk.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.account.provider.LoginRegisterCallBack;
import com.baidu.netdisk.params.AccountLoginParams;
import com.baidu.sapi2.PassportSDK;
import com.baidu.sapi2.SapiAccountManager;
import com.baidu.sapi2.dto.WebLoginDTO;
import com.baidu.sapi2.shell.listener.WebAuthListener;
import com.baidu.sapi2.shell.result.WebAuthResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** A finished passport login becomes the signed-in account, and the login callbacks hear of it. */
@RunWith(RobolectricTestRunner.class)
public class AccountManagerTest {
    private final List<AuthBean> logins = new ArrayList<>();
    private final LoginRegisterCallBack callBack = new LoginRegisterCallBack() {
        @Override public void showPrivacyPolicy(Context context, boolean isHashing) { }
        @Override public void showOperatorPolicy(Context context, String url) { }
        @Override public void onSuccess(AuthBean authBean, Activity activity) { logins.add(authBean); }
        @Override public void onSuccess(AccountLoginParams accountLoginParams) { }
        @Override public void onFailed(int errorCode, String messages) { }
        @Override public boolean onForgetPwd() { return false; }
        @Override public void login(String number, Integer sapiLoginType) { }
        @Override public void isNewDevice() { }
        @Override public void logoutBdussInvalid() { }
    };

    @Before
    public void setUp() throws Exception {
        resetAccount();
        AccountManager.getInstance().addLoginCallBack(callBack);
    }

    @After
    public void tearDown() throws Exception {
        AccountManager.getInstance().removeLoginCallBack(callBack);
        SapiAccountManager.getInstance().logout();
        resetAccount();
    }

    private static void resetAccount() throws Exception {
        Field instance = AccountUtils.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void passportLoginBecomesTheSignedInAccount() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        final boolean[] succeeded = {false};
        PassportSDK.getInstance().startLogin(activity, new WebAuthListener() {
            @Override
            public void onSuccess(WebAuthResult result) {
                succeeded[0] = true;
                AccountManager.getInstance().onSuccess(null, activity);
            }

            @Override
            public void onFailure(WebAuthResult result) {
            }
        }, new WebLoginDTO());
        ShadowLooper.idleMainLooper();

        assertTrue(succeeded[0]);
        AccountUtils account = AccountUtils.getInstance();
        assertTrue(account.isLogin());
        assertEquals(SapiAccountManager.getInstance().getSession("uid"), account.getUid());
        assertEquals(SapiAccountManager.getInstance().getSession("bduss"), account.getBduss());
        assertEquals(1, logins.size());
        assertEquals(account.getBduss(), logins.get(0).bduss);
    }

    @Test
    public void loginWithoutSessionOrUidIsNotStored() {
        AccountManager.getInstance().onSuccess(null, null);
        AuthBean noUid = new AuthBean();
        noUid.bduss = "bduss";
        assertNull(AccountManager.getInstance().saveAuthBean(noUid));

        assertFalse(AccountUtils.getInstance().isLogin());
        assertTrue(logins.isEmpty());

        AuthBean full = new AuthBean();
        full.bduss = "bduss";
        full.bduid = "42";
        assertSame(full, AccountManager.getInstance().saveAuthBean(full));
        assertEquals("42", AccountUtils.getInstance().getUid());
    }
}
