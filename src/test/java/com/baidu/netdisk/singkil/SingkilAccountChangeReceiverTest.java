package com.baidu.netdisk.singkil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.baidu.netdisk.Waiting;
import com.baidu.netdisk.account.AccountTestApplication;
import com.baidu.netdisk.account.TestAccount;
import com.baidu.netdisk.account.broadcast.BroadcastParams;
import com.baidu.netdisk.account.storage.AccountContract;
import com.baidu.netdisk.account.storage.AccountProvider;
import com.baidu.netdisk.config.GlobalConfig;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.service.NetdiskService;
import com.baidu.netdisk.stubserver.CloudServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A sign-in has the carrier card bind state asked again and stored. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AccountTestApplication.class)
public class SingkilAccountChangeReceiverTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private CloudServer server;

    @Before
    public void setUp() throws Exception {
        server = CloudServer.start().pointApp();
        Robolectric.setupContentProvider(AccountProvider.class, AccountContract.AUTHORITY);
        GlobalConfig.getInstance().init(context);
        PersonalConfig.getInstance().release();
        // As the start's onSyncInit does: the job's stoken fetch reports its outcome to this service.
        ((BaseApplication) context).setSchedulerService(NetdiskService.class);
    }

    @After
    public void tearDown() throws Exception {
        TestAccount.signOut();
        server.stop();
        PersonalConfig.getInstance().release();
    }

    private static String queryStatus() {
        return PersonalConfig.getInstance().getString("singkil_query_status", null);
    }

    @Test
    public void loginQueriesTheBindStateAndStoresIt() throws Exception {
        TestAccount.signIn("1001", "bduss-1001", "alice");
        PersonalConfig.getInstance().release();

        new SingkilAccountChangeReceiver().onReceive(context, new Intent(BroadcastParams.ACTION_LOGIN));

        for (long end = Waiting.deadline(); Waiting.before(end) && !SingkilConstants.VALUE_NO.equals(queryStatus()); ) {
            Thread.sleep(50);
        }
        assertEquals(SingkilConstants.VALUE_NO, queryStatus());
        assertFalse(SingkilHelper.hasBindError());
        assertFalse(SingkilHelper.isIsp());
        assertTrue(server.calls.toString(), server.calls.toString().contains("singkil/bindquery"));
    }

    @Test
    public void withoutAnAccountNothingIsAsked() throws Exception {
        new SingkilAccountChangeReceiver().onReceive(context, new Intent(BroadcastParams.ACTION_LOGIN));

        Thread.sleep(200);
        assertEquals(null, queryStatus());
        assertTrue(server.calls.isEmpty());
    }
}
