package com.baidu.netdisk.speed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.account.AccountTestApplication;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.cloudfile.SignedInCloud;
import com.baidu.netdisk.executor.task.TaskExecutor;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.service.ServiceProvider;
import com.baidu.netdisk.speed.io.modle.FreePrivilegeInfoResponse;
import com.baidu.netdisk.ui.preview.common.speedup.SpeedUpService;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** The free video speed-ups: the player asks how many are left and reports the one it spends on a video. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AccountTestApplication.class)
public class SpeedServiceTest {
    private static final String MD5 = "0123456789abcdef0123456789abcdef";

    @Rule
    public final SignedInCloud cloud = new SignedInCloud();

    private Application app;
    private final LinkedBlockingQueue<Object[]> results = new LinkedBlockingQueue<>();
    private final ResultReceiver receiver = new ResultReceiver(null) {
        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            results.add(new Object[]{resultCode, resultData});
        }
    };

    @Before
    public void setUp() {
        app = (Application) cloud.context;
        BaseApplication.mContext = app;
        ((BaseApplication) app).setSchedulerService(android.app.Service.class);
    }

    /** Runs the request SpeedUpService sent, as the scheduler service does; its result. */
    private Object[] run() throws InterruptedException {
        Intent request = shadowOf(app).getNextStartedService();
        assertNotNull("no request", request);
        ServiceProvider services = new ServiceProvider(ServiceErrorHandler.getExecutor(app), TaskExecutor.getInstance(), app);
        // as NetdiskService sets it up
        services.initSpeedUpService(ServiceErrorHandler.getExecutor(app));
        services.getSchedulerService(request).onHandleIntent(request, app);
        Object[] result = results.poll(20, TimeUnit.SECONDS);
        assertNotNull("no result", result);
        return result;
    }

    private FreePrivilegeInfoResponse info() throws InterruptedException {
        new SpeedUpService().checkUserSpeedInfo(app, "1", MD5, receiver, SignedInCloud.BDUSS, SignedInCloud.UID);
        Object[] result = run();
        assertEquals(1, result[0]);
        return ((Bundle) result[1]).getParcelable("com.baidu.netdisk.RESULT");
    }

    private int report() throws InterruptedException {
        new SpeedUpService().reportVideoSpeed(app, "1", "77", MD5, "/movie.mp4", receiver,
                SignedInCloud.BDUSS, SignedInCloud.UID);
        return (Integer) run()[0];
    }

    @Test
    public void aSpeedUpSpentOnAVideoIsCountedForIt() throws Exception {
        cloud.account().speedUpChances = 2;
        FreePrivilegeInfoResponse before = info();
        assertEquals(2, before.mData.mOvercount);
        assertEquals(0, before.mData.mIsplay);

        assertEquals(1, report());
        FreePrivilegeInfoResponse after = info();
        assertEquals(1, after.mData.mOvercount);
        assertEquals(1, after.mData.mIsplay);
    }

    @Test
    public void withNoSpeedUpLeftTheReportFails() throws Exception {
        assertEquals(0, info().mData.mOvercount);
        assertEquals(2, report());
        assertTrue(cloud.account().speedUpPlayed.isEmpty());
    }
}
