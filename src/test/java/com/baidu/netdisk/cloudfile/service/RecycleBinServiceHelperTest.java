package com.baidu.netdisk.cloudfile.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.Waiting;
import com.baidu.netdisk.account.AccountTestApplication;
import com.baidu.netdisk.cloudfile.SignedInCloud;
import com.baidu.netdisk.cloudfile.io.CloudFileApi;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.service.NetdiskService;
import com.baidu.netdisk.stubserver.CloudStore;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** Restoring from the recycle bin: the helper queues the job, which has the cloud service put the files back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AccountTestApplication.class)
public class RecycleBinServiceHelperTest {
    @Rule
    public final SignedInCloud cloud = new SignedInCloud();
    private final Context context = RuntimeEnvironment.getApplication();
    private final LinkedBlockingQueue<Integer> results = new LinkedBlockingQueue<>();
    private final ResultReceiver receiver = new ResultReceiver(null) {
        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            results.add(resultCode);
        }
    };

    /** The scheduler service as the app's start (NetDiskApplication.onSyncInit) sets it. */
    @Before
    public void setUp() {
        ((BaseApplication) context).setSchedulerService(NetdiskService.class);
    }

    @Test
    public void aDeletedFolderComesBackFromTheRecycleBin() throws Exception {
        CloudFileApi api = new CloudFileApi(SignedInCloud.BDUSS, SignedInCloud.UID);
        api.createDirectory("/old", 0, null, true);
        api.deleteFiles(Collections.singletonList("/old"), 0, null, null, null);
        CloudStore.Account account = cloud.account();
        ArrayList<Long> ids = new ArrayList<>();
        ids.add(account.recycle.get(0).top.fsId);

        RecycleBinServiceHelper.restoreRecycleBinFiles(context, receiver, ids, false);

        Integer code = results.poll(20, TimeUnit.SECONDS);
        assertNotNull("no result from the restore job", code);
        assertEquals(1, (int) code);
        assertNotNull(account.get("/old"));
        assertTrue(account.recycle.isEmpty());
    }

    @Test
    public void withoutAnAccountNothingIsQueued() throws Exception {
        cloud.logout();
        ArrayList<Long> ids = new ArrayList<>();
        ids.add(1L);

        RecycleBinServiceHelper.restoreRecycleBinFiles(context, receiver, ids, false);

        assertEquals(2, (int) results.poll(Waiting.TIMEOUT_SECONDS, TimeUnit.SECONDS));
        assertTrue(cloud.server.calls.isEmpty());
    }
}
