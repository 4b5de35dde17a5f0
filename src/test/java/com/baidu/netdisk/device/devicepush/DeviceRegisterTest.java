package com.baidu.netdisk.device.devicepush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.baidu.netdisk.Waiting;
import com.baidu.netdisk.account.AccountTestApplication;
import com.baidu.netdisk.account.broadcast.BroadcastParams;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.cloudfile.SignedInCloud;
import com.baidu.netdisk.config.GlobalConfig;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.executor.task.TaskExecutor;
import com.baidu.netdisk.service.ServiceProvider;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

/** A sign-in registers this device with the server and binds it to the account. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AccountTestApplication.class, shadows = DeviceRegisterTest.PostingResultReceiver.class)
public class DeviceRegisterTest {
    /** As on a device: a result goes to the receiver's handler, where there is one (the helper's is the main thread's). */
    @Implements(ResultReceiver.class)
    public static class PostingResultReceiver {
        @RealObject
        private ResultReceiver real;

        @Implementation
        protected void send(int resultCode, Bundle resultData) {
            Handler handler = ReflectionHelpers.getField(real, "mHandler");
            Runnable deliver = () -> ReflectionHelpers.callInstanceMethod(real, "onReceiveResult",
                    ReflectionHelpers.ClassParameter.from(int.class, resultCode),
                    ReflectionHelpers.ClassParameter.from(Bundle.class, resultData));
            if (handler != null) {
                handler.post(deliver);
            } else {
                deliver.run();
            }
        }
    }

    @Rule
    public final SignedInCloud cloud = new SignedInCloud();
    private ServiceProvider services;

    @Before
    public void setUp() {
        cloud.holdRequests();
        GlobalConfig.getInstance().init(cloud.context);
        GlobalConfig.getInstance().remove("dss_device_id");
        GlobalConfig.getInstance().remove("dss_device_token");
        PersonalConfig.getInstance().remove("dss_device_bind");
    }

    /** Runs the requests the app handed to its scheduler service, as the service does. */
    private void runRequests() {
        if (services == null) {
            services = new ServiceProvider(ServiceErrorHandler.getExecutor(cloud.context), TaskExecutor.getInstance(),
                    cloud.context);
        }
        Intent request;
        while ((request = shadowOf((Application) cloud.context).getNextStartedService()) != null) {
            services.getSchedulerService(request).onHandleIntent(request, cloud.context);
        }
    }

    @Test
    public void signInRegistersAndBindsThisDevice() throws InterruptedException {
        new AccountChangeListener().onReceive(cloud.context, new Intent(BroadcastParams.ACTION_LOGIN));

        // The registration's answer is stored, then the device is bound with it.
        for (long end = Waiting.deadline(); Waiting.before(end)
                && !PersonalConfig.getInstance().getBoolean("dss_device_bind", false); ) {
            runRequests();
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(GlobalConfig.getInstance().getBoolean("config_has_device_registered"));
        assertFalse(TextUtils.isEmpty(GlobalConfig.getInstance().getString("dss_device_id")));
        // The server binds only a registered id with its own token.
        assertTrue(PersonalConfig.getInstance().getBoolean("dss_device_bind", false));
        assertEquals(2, cloud.server.calls.stream().filter(c -> c.endsWith("/pcs/device")).count());
    }
}
