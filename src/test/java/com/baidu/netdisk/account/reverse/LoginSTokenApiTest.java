package com.baidu.netdisk.account.reverse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.os.Looper;

import com.baidu.netdisk.Waiting;
import com.baidu.netdisk.account.AccountTestApplication;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.TestAccount;
import com.baidu.netdisk.base.network.CookieBuilder;
import com.baidu.netdisk.executor.job.JobExecutor;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.statistics.activation.ActiveService;
import com.baidu.netdisk.stubserver.CloudServer;
import com.baidu.netdisk.util.CookieUtils;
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

    /** Each failed fetch is reported by a statistics request, whose own cookie must not ask again. */
    @Test
    public void aFailedFetchIsReportedOnceAndNotAskedAgainByTheReport() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ((BaseApplication) app).setSchedulerService(Service.class);
        CloudServer server = CloudServer.start().pointApp();
        JobExecutor jobs = new JobExecutor("active", 1);
        jobs.start();
        try {
            // Signed in without a passport session: the passport has no stoken for this bduss.
            TestAccount.signIn("1002", "bduss-without-passport", "bob");
            CookieUtils.getCookieByBduss("bduss-without-passport");
            new ActiveService(jobs).onHandleIntent(shadowOf(app).getNextStartedService(), app);
            for (long end = Waiting.deadline(); Waiting.before(end) && server.store().statistics.isEmpty(); ) {
                Thread.sleep(50);
            }
            assertEquals(1, server.store().statistics.size());
            assertNull(shadowOf(app).getNextStartedService());
        } finally {
            jobs.stop();
            server.stop();
        }
    }
}
