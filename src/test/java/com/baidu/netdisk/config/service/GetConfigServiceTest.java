package com.baidu.netdisk.config.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.Waiting;
import com.baidu.netdisk.account.AccountTestApplication;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.base.storage.config.ServerConfigKey;
import com.baidu.netdisk.base.storage.config.SystemLimitConfig;
import com.baidu.netdisk.config.GlobalConfig;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.executor.task.TaskExecutor;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.service.ServiceProvider;
import com.baidu.netdisk.stubserver.CloudServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/** The public configurations the application asks for at its start are fetched and kept for the settings classes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AccountTestApplication.class)
public class GetConfigServiceTest {
    private CloudServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = CloudServer.start().pointApp();
        app = RuntimeEnvironment.getApplication();
        ((BaseApplication) app).setSchedulerService(Service.class);
        GlobalConfig.instance = null;
        PersonalConfig.getInstance().release();
        GlobalConfig.getInstance().init(app);
    }

    @After
    public void tearDown() {
        server.stop();
        GlobalConfig.instance = null;
        SystemLimitConfig.instance = null;
    }

    @Test
    public void thePublicConfigurationsAreKeptForTheSettings() throws Exception {
        server.store().config.put("system_limit", Collections.singletonMap("time_a", 9));
        final CountDownLatch done = new CountDownLatch(1);
        final AtomicInteger code = new AtomicInteger();
        ResultReceiver receiver = new ResultReceiver(null) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                code.set(resultCode);
                done.countDown();
            }
        };

        GetConfigServiceDelegate.getPublicConfig(app, receiver);
        Intent request = shadowOf(app).getNextStartedService();
        new ServiceProvider(ServiceErrorHandler.getExecutor(app), TaskExecutor.getInstance(), app)
                .getSchedulerService(request).onHandleIntent(request, app);

        assertTrue(done.await(Waiting.TIMEOUT_SECONDS, TimeUnit.SECONDS));
        assertEquals(ServiceErrorHandler.RESULT_SUCCESS, code.get());
        assertTrue(server.calls.toString(), server.calls.toString().contains("/api/getconfig"));
        SystemLimitConfig.instance = null;
        assertEquals(9, SystemLimitConfig.getInstance().timeA);
    }
}
