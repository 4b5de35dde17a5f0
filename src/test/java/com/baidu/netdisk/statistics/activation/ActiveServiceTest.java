package com.baidu.netdisk.statistics.activation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Intent;

import com.baidu.netdisk.Waiting;
import com.baidu.netdisk.account.AccountTestApplication;
import com.baidu.netdisk.executor.job.JobExecutor;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.statistics.SendStatsToServerImmediatelyKeys;
import com.baidu.netdisk.stubserver.CloudServer;
import com.baidu.netdisk.utils.crypto.Base64Codec;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** An immediate statistic goes from ActivationStats through ActiveService's job to the report host. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AccountTestApplication.class)
public class ActiveServiceTest {
    private CloudServer server;
    private JobExecutor jobs;

    @Before
    public void setUp() throws Exception {
        server = CloudServer.start().pointApp();
        ((BaseApplication) RuntimeEnvironment.getApplication()).setSchedulerService(Service.class);
        jobs = new JobExecutor("active", 1);
        jobs.start();
    }

    @After
    public void tearDown() {
        jobs.stop();
        server.stop();
    }

    @Test
    public void anImmediateStatisticReachesTheServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivationStats.report(app, SendStatsToServerImmediatelyKeys.GET_STOKEN, "async");

        Intent sent = shadowOf(app).getNextStartedService();
        assertEquals("com.baidu.netdisk.ACTION_SEND_STATS_IMMEDIATELY", sent.getAction());
        new ActiveService(jobs).onHandleIntent(sent, app);

        for (long end = Waiting.deadline(); Waiting.before(end) && server.store().statistics.isEmpty(); ) {
            Thread.sleep(50);
        }
        assertEquals(1, server.store().statistics.size());
        JSONObject record = new JSONObject(server.store().statistics.get(0));
        assertEquals("i_stats_get_stoken", record.getString("type"));
        assertEquals("async", record.getJSONArray("other").getString(0));
        assertTrue(server.calls.contains("POST /api/analytics"));
    }

    @Test
    public void theAppActivationCarriesItsInstallTimesAndSealedDeviceIds() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivationStats.reportActivationState(app);

        Intent sent = shadowOf(app).getNextStartedService();
        new ActiveService(jobs).onHandleIntent(sent, app);

        for (long end = Waiting.deadline(); Waiting.before(end) && server.store().statistics.isEmpty(); ) {
            Thread.sleep(50);
        }
        JSONObject record = new JSONObject(server.store().statistics.get(0));
        assertEquals("app_activate", record.getString("type"));
        long installed = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).firstInstallTime;
        assertEquals(String.valueOf(installed), new String(Base64Codec.decode(record.getString("fit")), "UTF-8"));
        assertEquals("yanfa", record.getString("from"));
        assertTrue(record.getString("aes_key").length() > 100);
        assertFalse(record.getString("uss").isEmpty());
        assertFalse(new String(Base64Codec.decode(record.getString("uss")), "ISO-8859-1").contains("imei"));
    }

    @Test(expected = IllegalArgumentException.class)
    public void anActionWithoutABranchIsRefused() {
        new ActiveService(jobs).handleAction(new Intent(), null, null, "unknown", null,
                RuntimeEnvironment.getApplication());
    }
}
