package com.baidu.netdisk.statistics.activation.resend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Intent;

import com.baidu.netdisk.Waiting;
import com.baidu.netdisk.account.AccountTestApplication;
import com.baidu.netdisk.cloudfile.SignedInCloud;
import com.baidu.netdisk.executor.job.JobExecutor;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.statistics.activation.ActiveService;
import com.baidu.netdisk.stubserver.CloudServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** A daily-active report that could not be sent is cached, sent again by the resend service, and leaves the cache once the server has it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AccountTestApplication.class)
public class ResendActiveServiceTest {
    @Rule
    public final SignedInCloud cloud = new SignedInCloud();

    private CloudServer server;
    private JobExecutor jobs;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = cloud.server;
        app = RuntimeEnvironment.getApplication();
        ((BaseApplication) app).setSchedulerService(Service.class);
        jobs = new JobExecutor("resend", 1);
        jobs.start();
    }

    @After
    public void tearDown() {
        jobs.stop();
    }

    private int cached() {
        int count = 0;
        for (List<String> lines : new ResendCache(app).readAllCaches().values()) {
            count += lines.size();
        }
        return count;
    }

    @Test
    public void aFailedReportIsResentAndLeavesTheCache() throws Exception {
        ResendActiveService resend = new ResendActiveService(app);
        // its first scan finds nothing cached and lets its thread go
        for (long end = Waiting.deadline(); Waiting.before(end) && resend.handlerThread != null; ) {
            Thread.sleep(20);
        }
        // what SendActiveJob hands on when a report fails
        ResendData data = new ResendData();
        data.setType(ResendData.TYPE_DEFAULT);
        data.setAction("ANDROID_ACTIVE_BACKGROUND_DOWNLOAD");
        data.setBduss(SignedInCloud.BDUSS);
        data.setUid(SignedInCloud.UID);
        data.setTimeStamp(1234L);
        ResendSender.sendResendData(app, data);
        Intent add = shadowOf(app).getNextStartedService();
        assertEquals(ResendActiveService.ACTION_ADD_RESEND, add.getAction());

        resend.onHandleIntent(add, app);
        Intent again = null;
        for (long end = Waiting.deadline(); Waiting.before(end) && again == null; ) {
            Thread.sleep(20);
            again = shadowOf(app).getNextStartedService();
        }
        assertNotNull("nothing was sent again", again);
        assertEquals("com.baidu.netdisk.ACTION_SEND_ACTIVE", again.getAction());
        assertEquals(1, cached());

        new ActiveService(jobs).onHandleIntent(again, app);
        for (long end = Waiting.deadline(); Waiting.before(end) && cached() > 0; ) {
            Thread.sleep(20);
        }
        assertEquals(0, cached());
        assertEquals(1, server.store().statistics.size());
        JSONObject record = new JSONObject(server.store().statistics.get(0));
        assertEquals(1234L, record.getLong("timestamp"));
        assertTrue(server.calls.contains("POST /api/analytics"));
    }
}
