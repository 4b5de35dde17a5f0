package com.baidu.netdisk.cloudfile.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.account.AccountTestApplication;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.account.storage.AccountContract;
import com.baidu.netdisk.account.storage.AccountProvider;
import com.baidu.netdisk.cloudfile.io.CloudFileApi;
import com.baidu.netdisk.stubserver.CloudServer;
import com.baidu.netdisk.stubserver.CloudStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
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
    private final Context context = RuntimeEnvironment.getApplication();
    private final LinkedBlockingQueue<Integer> results = new LinkedBlockingQueue<>();
    private final ResultReceiver receiver = new ResultReceiver(null) {
        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            results.add(resultCode);
        }
    };
    private CloudServer server;

    @Before
    public void setUp() throws Exception {
        server = CloudServer.start().pointApp();
        Robolectric.setupContentProvider(AccountProvider.class, AccountContract.AUTHORITY);
        AuthBean bean = new AuthBean();
        bean.bduid = "1001";
        bean.bduss = "bduss-1001";
        bean.passportUname = "alice";
        AccountUtils.getInstance().login(bean);
    }

    @After
    public void tearDown() throws Exception {
        logout();
        server.stop();
    }

    /** The account is cleared by a background task: wait for it, so that it can't race the next step. */
    private void logout() throws InterruptedException {
        AccountUtils.getInstance().logout(context);
        for (int i = 0; i < 100 && AccountUtils.getInstance().getBduss() != null; i++) {
            Thread.sleep(50);
        }
    }

    @Test
    public void aDeletedFolderComesBackFromTheRecycleBin() throws Exception {
        CloudFileApi api = new CloudFileApi("bduss-1001", "1001");
        api.createDirectory("/old", 0, null, true);
        api.deleteFiles(Collections.singletonList("/old"), 0, null, null, null);
        CloudStore.Account account = server.store().account("bduss-1001");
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
        logout();
        ArrayList<Long> ids = new ArrayList<>();
        ids.add(1L);

        RecycleBinServiceHelper.restoreRecycleBinFiles(context, receiver, ids, false);

        assertEquals(2, (int) results.poll(5, TimeUnit.SECONDS));
        assertTrue(server.calls.isEmpty());
    }
}
