package com.baidu.netdisk.cloudfile.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.baidu.netdisk.account.AccountTestApplication;
import com.baidu.netdisk.cloudfile.io.model.CreateFileResponse;
import com.baidu.netdisk.cloudfile.io.model.FileManagerResult;
import com.baidu.netdisk.cloudfile.io.model.MoveCopyFile;
import com.baidu.netdisk.cloudfile.io.model.Quota;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.stubserver.CloudServer;
import com.baidu.netdisk.stubserver.CloudStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;

/** The cloud file operations go to the cloud service, which applies them to the account's files. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AccountTestApplication.class)
public class CloudFileApiTest {
    private CloudServer server;
    private CloudStore.Account account;
    private CloudFileApi api;

    @Before
    public void setUp() throws Exception {
        server = CloudServer.start().pointApp();
        account = server.store().account("bduss-files");
        api = new CloudFileApi("bduss-files", "1001");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void createRenameMoveAndDeleteChangeTheCloudFiles() throws Exception {
        CreateFileResponse docs = api.createDirectory("/docs", 0, null, true);
        assertEquals("/docs", docs.path);
        api.createDirectory("/archive", 0, null, true);

        api.rename("/docs", "papers", 0, null);
        assertNull(account.get("/docs"));
        assertNotNull(account.get("/papers"));

        FileManagerResult moved = api.moveOrCopyFiles(
                Collections.singletonList(new MoveCopyFile("/papers", "papers", null, true)), "/archive", 0);
        assertEquals(0, moved.mErrno);
        assertNotNull(account.get("/archive/papers"));

        FileManagerResult deleted = api.deleteFiles(Arrays.asList("/archive"), 0, null, null, null);
        assertEquals(0, deleted.mErrno);
        assertNull(account.get("/archive/papers"));
        assertEquals(1, account.recycle.size());

        Quota quota = api.getQuota(true, null);
        assertTrue(quota.total > 0);
    }

    @Test
    public void aFolderThatExistsIsRefusedWhenNoRenameIsAsked() throws Exception {
        api.createDirectory("/docs", 0, null, true);
        try {
            api.createDirectory("/docs", 0, null, true);
            fail("a second /docs was created");
        } catch (RemoteException e) {
            assertEquals(CloudStore.ERR_EXISTS, e.getErrorCode());
        }
    }
}
