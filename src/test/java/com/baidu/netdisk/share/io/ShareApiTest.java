package com.baidu.netdisk.share.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.baidu.netdisk.account.AccountTestApplication;
import com.baidu.netdisk.cloudfile.io.CloudFileApi;
import com.baidu.netdisk.share.io.api.ShareParser;
import com.baidu.netdisk.share.io.model.ChainShareResponse;
import com.baidu.netdisk.stubserver.CloudServer;
import com.baidu.netdisk.stubserver.CloudStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

/** A share link made by one account opens for another, who saves the shared folder into their own files. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AccountTestApplication.class)
public class ShareApiTest {
    private CloudServer server;

    @Before
    public void setUp() throws Exception {
        server = CloudServer.start().pointApp();
        new CloudFileApi("bduss-alice", "1").createDirectory("/docs", 0, null, true);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private String shortCode(String password) throws Exception {
        Bundle link = new ShareApi("bduss-alice", null).setShareSettings(Collections.singletonList("/docs"), 0,
                Collections.<String>emptyList(), password, 7, -1, 0);
        String url = link.getString(ShareParser.KEY_LINK);
        return url.substring(url.lastIndexOf("/s/1") + 4);
    }

    @Test
    public void aSharedFolderIsSavedByAnotherAccount() throws Exception {
        String code = shortCode(null);
        ShareApi bob = new ShareApi("bduss-bob", null);

        ChainShareResponse info = bob.getShortUrlInfo(code, null);
        assertEquals(String.valueOf(server.store().account("bduss-alice").uk), info.uk);

        bob.transferFiles(Collections.singletonList("/docs"), "/", "/", info.shareId, null, null, false);

        CloudStore.Account account = server.store().account("bduss-bob");
        assertNotNull(account.get("/docs"));
    }

    @Test
    public void aLinkWithAnExtractionCodeAsksForItInsteadOfFailing() throws Exception {
        String code = shortCode("ab12");

        ChainShareResponse info = new ShareApi("bduss-bob", null).getShortUrlInfo(code, null);

        assertTrue(info.isExtractionCodeErr());
    }
}
