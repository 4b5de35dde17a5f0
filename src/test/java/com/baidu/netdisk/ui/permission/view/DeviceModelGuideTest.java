package com.baidu.netdisk.ui.permission.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.netdisk.R;
import com.baidu.netdisk.StartTest;
import com.baidu.netdisk.Waiting;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.cloudfile.SignedInCloud;
import com.baidu.netdisk.device.devicepush.DeviceRegisterTest;
import com.baidu.netdisk.executor.task.TaskExecutor;
import com.baidu.netdisk.service.ServiceProvider;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.LinkedHashMap;
import java.util.Map;

/** The advanced permission guide lists the phone settings the cloud's device-model config names (DeviceModelHandler). */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartTest.AgreedApplication.class, shadows = DeviceRegisterTest.PostingResultReceiver.class)
public class DeviceModelGuideTest {
    @Rule
    public final SignedInCloud cloud = new SignedInCloud();

    @Before
    public void setUp() {
        cloud.holdRequests();
    }

    @Test
    public void theGuideListsTheSettingsTheServerNamesForThisDevice() throws Exception {
        Map<String, Object> lockScreen = new LinkedHashMap<>();
        lockScreen.put("permission_label", "Lock screen cleanup");
        lockScreen.put("permission_des", "Keep uploads running when the screen locks");
        lockScreen.put("permission_type", 3);
        cloud.server.store().devicePermissions.add(lockScreen);

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PermissionListActivity.startPermissionListActivity(host);
        PermissionListActivity activity = Robolectric.buildActivity(PermissionListActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        ServiceProvider services = new ServiceProvider(ServiceErrorHandler.getExecutor(cloud.context),
                TaskExecutor.getInstance(), cloud.context);
        PermissionAdvanceTwoFragment page = (PermissionAdvanceTwoFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("PermissionAdvanceTwoFragment");
        for (long end = Waiting.deadline(); Waiting.before(end) && page.mPermissionAdapter.getCount() == 0; ) {
            Intent request;
            while ((request = shadowOf((Application) cloud.context).getNextStartedService()) != null) {
                if (services.getSchedulerService(request) != null) {
                    services.getSchedulerService(request).onHandleIntent(request, cloud.context);
                }
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        ListView list = page.getView().findViewById(R.id.permission_list);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Lock screen cleanup", ((TextView) row.findViewById(R.id.permission_label)).getText().toString());
    }
}
