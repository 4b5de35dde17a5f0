package com.baidu.netdisk.account.external;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.baidu.netdisk.Waiting;
import com.baidu.netdisk.account.AccountTestApplication;
import com.baidu.netdisk.account.TestAccount;
import com.baidu.netdisk.component.external.api.AccountUtilsApi;
import com.baidu.netdisk.component.external.api.TplStokenCallback;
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

import java.util.ArrayList;
import java.util.List;

/** The account component's facade, as other components reach it: the signed-in account, its stoken, and logout. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AccountTestApplication.class)
public class AccountUtilsProviderTest {

    @After
    public void signOut() throws InterruptedException {
        SapiAccountManager.getInstance().logout();
        TestAccount.signOut();
    }

    @Test
    public void givesTheSignedInAccountAndItsStokenThenLogsOut() throws InterruptedException {
        PassportSDK.getInstance().startLogin(RuntimeEnvironment.getApplication(), new WebAuthListener() {
            @Override
            public void onSuccess(WebAuthResult result) {
            }

            @Override
            public void onFailure(WebAuthResult result) {
            }
        }, new WebLoginDTO());
        shadowOf(Looper.getMainLooper()).idle();
        SapiAccount session = SapiAccountManager.getInstance().getSession();
        TestAccount.signIn(session.uid, session.bduss, session.displayname);

        assertTrue(AccountUtilsApi.isLogin());
        assertEquals(session.uid, AccountUtilsApi.getUid());
        final List<String> stokens = new ArrayList<>();
        AccountUtilsApi.getStoken(new TplStokenCallback() {
            @Override
            public void onSuccess(String stoken) {
                stokens.add(stoken);
            }

            @Override
            public void onFailure(String reason) {
                stokens.add("failed: " + reason);
            }
        });
        assertEquals(1, stokens.size());
        assertEquals(com.baidu.netdisk.account.AccountUtils.getInstance().getStoken(), stokens.get(0));

        AccountUtilsApi.logout();
        for (long end = Waiting.deadline(); Waiting.before(end) && AccountUtilsApi.getBduss() != null; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertFalse(AccountUtilsApi.isLogin());
        assertNull(SapiAccountManager.getInstance().getSession());
    }
}
