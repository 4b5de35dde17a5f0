package com.baidu.netdisk.base.imageloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.R;
import com.baidu.netdisk.StartTest;
import com.baidu.netdisk.Waiting;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.broadcast.BroadcastParams;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.cloudfile.SignedInCloud;
import com.baidu.netdisk.config.GlobalConfig;
import com.baidu.netdisk.device.devicepush.DeviceRegisterTest;
import com.baidu.netdisk.executor.task.TaskExecutor;
import com.baidu.netdisk.service.ServiceProvider;
import com.baidu.netdisk.stubserver.CloudStore;
import com.baidu.netdisk.ui.Navigate;
import com.baidu.netdisk.ui.SettingsActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * A logout on the settings screen: the image loader's user, kept while signed in, is cleared, and the
 * device that the sign-in bound is unbound from the account on the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartTest.AgreedApplication.class, shadows = DeviceRegisterTest.PostingResultReceiver.class)
public class AccountChangeListenerTest {
    @Rule
    public final SignedInCloud cloud = new SignedInCloud();

    @After
    public void tearDown() {
        BaseActivity.getActivityStack().clear();
    }

    /** Registers and binds this device as the device module does on a sign-in, running its requests as the scheduler service does. */
    private void bindThisDevice(CloudStore.Account account) throws InterruptedException {
        // a device id kept from an earlier test's server is unknown to this one
        GlobalConfig.getInstance().remove("dss_device_id");
        GlobalConfig.getInstance().remove("dss_device_token");
        new com.baidu.netdisk.device.devicepush.AccountChangeListener().onReceive(cloud.context,
                new Intent(BroadcastParams.ACTION_LOGIN));
        ServiceProvider services = new ServiceProvider(ServiceErrorHandler.getExecutor(cloud.context),
                TaskExecutor.getInstance(), cloud.context);
        for (long end = Waiting.deadline(); Waiting.before(end) && account.devices.isEmpty(); ) {
            Intent request;
            while ((request = shadowOf((Application) cloud.context).getNextStartedService()) != null) {
                if (request.getIntExtra("com.baidu.netdisk.EXTRA_SERVICE_TYPE", -1) == 13) {
                    services.getSchedulerService(request).onHandleIntent(request, cloud.context);
                }
            }
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(account.devices.isEmpty());
    }

    @Test
    public void loggingOutOnTheSettingsScreenClearsTheImageLoadersUserAndUnbindsTheDevice() throws InterruptedException {
        CloudStore.Account account = cloud.account();
        bindThisDevice(account);
        StatisticsChannel.userId = SignedInCloud.UID;
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();

        settings.findViewById(R.id.button_logout).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.dialog_button_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // the logout broadcast reached the manifest's receiver
        assertEquals("", StatisticsChannel.userId);
        for (long end = Waiting.deadline(); Waiting.before(end) && AccountUtils.getInstance().isLogin(); ) {
            Thread.sleep(50);
        }
        assertFalse(AccountUtils.getInstance().isLogin());
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(Navigate.class.getName(), next.getComponent().getClassName());
        // the device is unbound from the account on the server, and the app, told so, forgets it
        for (long end = Waiting.deadline(); Waiting.before(end) && GlobalConfig.getInstance().has("dss_device_id"); ) {
            Thread.sleep(50);
        }
        assertTrue(account.devices.isEmpty());
        assertFalse(GlobalConfig.getInstance().has("dss_device_id"));
    }
}
