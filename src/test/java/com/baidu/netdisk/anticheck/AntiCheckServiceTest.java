package com.baidu.netdisk.anticheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.Waiting;
import com.baidu.netdisk.account.AccountTestApplication;
import com.baidu.netdisk.account.Evidence;
import com.baidu.netdisk.cloudfile.SignedInCloud;
import com.baidu.netdisk.config.GlobalConfig;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.device.AntiCheckInfo;
import com.baidu.netdisk.executor.job.JobExecutor;
import com.baidu.netdisk.kotlin.service.Extra;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

/** The device check asks the cloud service and hands the verdict to the caller. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AccountTestApplication.class)
public class AntiCheckServiceTest {
    @Rule
    public final SignedInCloud cloud = new SignedInCloud();

    private final JobExecutor jobs = new JobExecutor("anticheck", 1);
    private final BlockingQueue<Object[]> results = new ArrayBlockingQueue<>(1);
    private final ResultReceiver receiver = new ResultReceiver(null) {
        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            results.add(new Object[]{resultCode, resultData});
        }
    };

    @After
    public void tearDown() {
        jobs.stop();
    }

    private Object[] query(Evidence evidence) throws InterruptedException {
        Intent intent = new Intent("com.baidu.netdisk.anticheck.ACTION_QUERYANTIINFO")
                .putExtra("android.os.ResultReceiverresultReceiver", receiver)
                .putExtra("__com.baidu.netdisk.account.Evidence__evidence", evidence);
        new AntiCheckService(jobs, cloud.context).onHandle(intent);
        Object[] result = results.poll(Waiting.TIMEOUT_SECONDS, TimeUnit.SECONDS);
        assertTrue("no result", result != null);
        return result;
    }

    @Test
    public void legalDeviceClearsTheLocalFlag() throws Exception {
        GlobalConfig.getInstance().init(cloud.context);
        PersonalConfig.getInstance().putBoolean("key_device_anti_check", true);

        Object[] result = query(new Evidence(SignedInCloud.UID, SignedInCloud.BDUSS));

        assertEquals(Extra.SUCCESS, result[0]);
        assertSame(AntiCheckInfo.LegalInfo.INSTANCE, ((Bundle) result[1]).getParcelable(Extra.RESULT));
        assertFalse(PersonalConfig.getInstance().getBoolean("key_device_anti_check", true));
        assertTrue(cloud.server.calls.toString(), cloud.server.calls.toString().contains("/api/device/anticheck"));
    }

    @Test
    public void evidenceOfAnotherAccountIsRefusedWithoutARequest() throws Exception {
        Object[] result = query(new Evidence("2002", "bduss-2002"));

        assertEquals(Extra.FAILED, result[0]);
        assertFalse(cloud.server.calls.toString(), cloud.server.calls.toString().contains("anticheck"));
    }
}
