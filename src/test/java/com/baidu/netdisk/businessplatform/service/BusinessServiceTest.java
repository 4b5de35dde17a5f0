package com.baidu.netdisk.businessplatform.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.baidu.netdisk.Waiting;
import com.baidu.netdisk.account.AccountTestApplication;
import com.baidu.netdisk.account.Evidence;
import com.baidu.netdisk.businessplatform.io.model.GuideConfig;
import com.baidu.netdisk.businessplatform.io.model.sharelink.SkinInfo;
import com.baidu.netdisk.cloudfile.SignedInCloud;
import com.baidu.netdisk.device.devicepush.DeviceRegisterTest;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kotlin.service.Result;
import com.baidu.netdisk.kotlin.service.extension.ServiceKt;
import com.baidu.netdisk.service.NetdiskJobService;
import com.baidu.netdisk.service.NetdiskService;
import com.baidu.netdisk.service.ServiceRegistry;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.LinkedHashMap;
import java.util.Map;

/** The business platform's requests go through the app's job service to the stand-in server, and the answer reaches the caller. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AccountTestApplication.class, shadows = DeviceRegisterTest.PostingResultReceiver.class)
public class BusinessServiceTest {
    @Rule
    public final SignedInCloud cloud = new SignedInCloud();

    private final Evidence evidence = new Evidence(SignedInCloud.UID, SignedInCloud.BDUSS);
    private final Class<? extends Service> schedulerService = BaseApplication.getSchedulerService();

    /** The scheduler service NetDiskApplication.onSyncInit sets: a request's cookie without an stoken reports to it. */
    @Before
    public void setUp() {
        ((BaseApplication) cloud.context).setSchedulerService(NetdiskService.class);
    }

    @After
    public void tearDown() {
        ((BaseApplication) cloud.context).setSchedulerService(schedulerService);
    }

    /**
     * Runs the pending request job of the action as NetdiskJobService does, on the job service that
     * JobScheduler finds for the job's component (the client names it in com.baidu.netdisk.lite).
     */
    public static void runJob(Context context, String action) {
        Intent request = null;
        ComponentName component = null;
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        for (JobInfo job : scheduler.getAllPendingJobs()) {
            Intent intent = job.getTransientExtras().getParcelable("");
            if (intent != null && action.equals(intent.getAction())) {
                request = intent;
                component = job.getService();
            }
        }
        assertNotNull(action, request);
        Service jobService;
        try {
            ServiceInfo info = context.getPackageManager().getServiceInfo(component, 0);
            jobService = Robolectric.buildService(Class.forName(info.name).asSubclass(Service.class)).create().get();
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            throw new AssertionError("the app has no job service " + component, e);
        }
        assertTrue(jobService instanceof NetdiskJobService);
        assertTrue(ServiceKt.onHandle(jobService, request, ServiceRegistry.getHandlers(context)));
    }

    /** From Android O on a request is a job for NetdiskJobService, which hands the job's intent to the handlers. */
    private <T> Result<T> runJobAndWait(String action, LiveData<Result<T>> answer) throws InterruptedException {
        runJob(cloud.context, action);
        for (long end = Waiting.deadline(); Waiting.before(end) && answer.getValue() == null; ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return answer.getValue();
    }

    @Test
    public void aScenesGuideConfigReachesTheCaller() throws Exception {
        Map<String, Object> config = new LinkedHashMap<>();
        config.put("guide_type", 1);
        config.put("content", "Upgrade for faster downloads");
        cloud.server.store().guideConfigs.put("12", config);

        Result<GuideConfig> result = runJobAndWait("com.baidu.netdisk.businessplatform.service.ACTION_GETGUIDECONFIG",
                new BusinessServiceClient(cloud.context).getGuideConfig(evidence, "12", null));

        assertTrue(result + " " + cloud.server.calls, result instanceof Result.Success);
        assertEquals("Upgrade for faster downloads", result.getData().getTitle());
    }

    @Test
    public void theSkinInUseReachesTheCaller() throws Exception {
        Map<String, Object> skin = new LinkedHashMap<>();
        skin.put("id", "7");
        skin.put("name", "Autumn");
        skin.put("type", 1001);
        cloud.server.store().skins.put("1001", skin);

        Result<SkinInfo> result = runJobAndWait("com.baidu.netdisk.businessplatform.service.ACTION_GETSKIN",
                new SkinServiceImpl(cloud.context).getSkin(1001, evidence, null, false));

        assertTrue(result + " " + cloud.server.calls, result instanceof Result.Success);
        assertEquals("Autumn", result.getData().getName());
    }
}
