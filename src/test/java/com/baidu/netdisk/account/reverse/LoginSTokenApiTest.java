package com.baidu.netdisk.account.reverse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.baidu.netdisk.account.AccountTestApplication;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.TestAccount;
import com.baidu.netdisk.base.network.CookieBuilder;
import com.baidu.sapi2.PassportSDK;
import com.baidu.sapi2.SapiAccount;
import com.baidu.sapi2.SapiAccountManager;
import com.baidu.sapi2.dto.WebLoginDTO;
import com.baidu.sapi2.shell.listener.WebAuthListener;
import com.baidu.sapi2.shell.result.WebAuthResult;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A request's cookie for the signed-in account fetches the missing stoken through the account component. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AccountTestApplication.class)
public class LoginSTokenApiTest {

    @After
    public void signOut() throws InterruptedException {
        SapiAccountManager.getInstance().logout();
        TestAccount.signOut();
    }

    private static String passportLogin() {
        PassportSDK.getInstance().startLogin(RuntimeEnvironment.getApplication(), new WebAuthListener() {
            @Override
            public void beforeSuccess(SapiAccount account) {
            }

            @Override
            public void onSuccess(WebAuthResult result) {
            }

            @Override
            public void onFailure(WebAuthResult result) {
            }
        }, new WebLoginDTO());
        shadowOf(Looper.getMainLooper()).idle();
        return SapiAccountManager.getInstance().getSession("bduss");
    }

    @Test
    public void theCookieOfTheSignedInAccountGetsItsStoken() {
        String bduss = passportLogin();
        TestAccount.signIn(PassportSDK.TEST_ACCOUNT_UID, bduss, PassportSDK.TEST_ACCOUNT_NAME);
        assertNull(AccountUtils.getInstance().getStoken());

        String cookie = new CookieBuilder(bduss, true).appendStoken("BDUSS=" + bduss);

        String stoken = AccountUtils.getInstance().getStoken();
        assertEquals("BDUSS=" + bduss + "; STOKEN=" + stoken, cookie);
    }
}
