package com.baidu.netdisk.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Service;
import android.content.Context;

import com.baidu.netdisk.Waiting;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.external.AccountChangeCallback;
import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.account.provider.LoginRegisterCallBack;
import com.baidu.netdisk.params.AccountLoginParams;
import com.baidu.netdisk.service.NetdiskService;
import com.baidu.netdisk.stubserver.CloudServer;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * A finished passport login becomes the signed-in account, the login callbacks hear of it, and the
 * login broadcast reaches the account-change receivers (the components' callbacks; the safe box and
 * carrier-bind receivers ask the server about the new account).
 */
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
    private final List<String> accountChanges = new ArrayList<>();
    private final AccountChangeCallback accountChangeCallback = new AccountChangeCallback() {
        @Override public void onLogin(String userName, int seq) { accountChanges.add("login " + userName); }
        @Override public void onLogout(String userName, int seq) { accountChanges.add("logout"); }
    };
    private CloudServer server;
    private Class<? extends Service> schedulerService;

    @Before
    public void setUp() throws Exception {
        server = CloudServer.start().pointApp();
        // As NetDiskApplication's init does: the device push receiver sends its request there.
        schedulerService = BaseApplication.getSchedulerService();
        ((BaseApplication) RuntimeEnvironment.getApplication()).setSchedulerService(NetdiskService.class);
        resetAccount();
        AccountManager.getInstance().addLoginCallBack(callBack);
        AccountManager.getInstance().addAccountChangeCallback(accountChangeCallback);
    }

    @After
    public void tearDown() throws Exception {
        AccountManager.getInstance().removeLoginCallBack(callBack);
        AccountManager.getInstance().removeAccountChangeCallback(accountChangeCallback);
        ((BaseApplication) RuntimeEnvironment.getApplication()).setSchedulerService(schedulerService);
        server.stop();
        SapiAccountManager.getInstance().logout();
        resetAccount();
    }

    private static void resetAccount() throws Exception {
        Field instance = AccountUtils.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void passportLoginBecomesTheSignedInAccount() throws Exception {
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
        assertEquals("[login " + account.getUserName() + "]", accountChanges.toString());
        // The receivers' jobs run in the background: wait for them, so none outlives the test.
        for (long end = Waiting.deadline(); Waiting.before(end) && server.calls.size() < 2; ) {
            Thread.sleep(50);
        }
        String calls = server.calls.toString();
        assertTrue(calls, calls.contains("/sbox/user/query") && calls.contains("/singkil/bindquery"));
    }

    @Test
    public void loginWithoutSessionOrUidIsNotStored() {
        AccountManager.getInstance().onSuccess(null, null);
        AuthBean noUid = new AuthBean();
        noUid.bduss = "bduss";
        AccountManager.getInstance().onSuccess(noUid, null);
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
