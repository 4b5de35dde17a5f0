package com.baidu.netdisk.component.filesystem.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Intent;

import com.baidu.netdisk.account.AccountTestApplication;
import com.baidu.netdisk.cloudfile.SignedInCloud;
import com.baidu.netdisk.component.base.provider.FileSystemProvider;
import com.baidu.netdisk.component.base.provider.ProviderContract;
import com.baidu.netdisk.component.base.service.BaseCompRouter;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.main.caller.OpenApiCaller;
import com.baidu.netdisk.ui.open.UploadOpenActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** An upload handed in by another app: the file system component's intent opens the folder picker, which asks for the cloud's folders. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AccountTestApplication.class)
public class FSOpenApiTest {
    @Rule
    public final SignedInCloud cloud = new SignedInCloud();

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(FileSystemProvider.class, ProviderContract.AUTHORITY);
        ((BaseApplication) cloud.context).setSchedulerService(Service.class);
    }

    @Test
    public void theUploadPickerOpensAndAsksForTheCloudsFolders() {
        Intent intent = OpenApiCaller.getUploadOpenActivityIntent(cloud.context, "session-1", null,
                new ArrayList<>(Collections.singletonList("/sdcard/a.txt")), 0);

        ActivityController<UploadOpenActivity> controller = Robolectric.buildActivity(UploadOpenActivity.class, intent).setup();

        assertFalse(controller.get().isFinishing());
        // the root's listing and the diff, both to the file component
        List<String> asked = new ArrayList<>();
        Intent request;
        while ((request = shadowOf((Application) cloud.context).getNextStartedService()) != null) {
            if (request.hasExtra(BaseCompRouter.EXTRA_SERVICE_COMPONENT)) {
                asked.add(request.getAction());
            }
        }
        assertEquals(Arrays.asList("com.baidu.netdisk.ACTION_GET_DIRECTORY_FILE_LIST", "com.baidu.netdisk.ACTION_DIFF"), asked);
        controller.pause().stop().destroy();
    }
}
