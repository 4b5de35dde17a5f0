package com.baidu.netdisk.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.ResultReceiver;

import com.baidu.netdisk.account.AccountTestApplication;
import com.baidu.netdisk.cloudfile.SignedInCloud;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.wap.launch.WapControlManager;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The file system requests (scheduler service type 2): after an update the start asks for the wap
 * package the browser downloaded, in the folders the service's configuration names.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AccountTestApplication.class)
public class FileSystemServiceTest {
    @Rule
    public final SignedInCloud cloud = new SignedInCloud();

    @After
    public void tearDown() {
        ((BaseApplication) cloud.context).setSchedulerService(null);
    }

    private static File file(File dir, String name, long modified) throws Exception {
        File file = new File(dir, name);
        new FileOutputStream(file).close();
        assertTrue(file.setLastModified(modified));
        return file;
    }

    @Test
    public void theWapConfigFetchReportsTheNewestDownloadedPackageAndDeletesThem() throws Exception {
        ((BaseApplication) cloud.context).setSchedulerService(NetdiskService.class);
        cloud.server.store().config.put("public_android_path",
                Collections.singletonMap("browser_download_url", new String[] {"/wapdl/"}));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File dir = new File(Environment.getExternalStorageDirectory(), "wapdl");
        assertTrue(dir.mkdirs());
        File older = file(dir, "BaiduYun_11_22.apk", 1000000L);
        File newer = file(dir, "BaiduYun_33_44.apk", 2000000L);
        File other = file(dir, "notes.txt", 3000000L);
        LinkedBlockingQueue<Bundle> results = new LinkedBlockingQueue<>();
        int[] code = {0};
        ResultReceiver receiver = new ResultReceiver(null) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                code[0] = resultCode;
                results.add(resultData);
            }
        };

        new WapControlManager().fetchWapConfig(cloud.context, receiver);
        Intent request = shadowOf((Application) cloud.context).getNextStartedService();
        assertEquals(2, request.getIntExtra("com.baidu.netdisk.EXTRA_SERVICE_TYPE", -1));
        Robolectric.buildService(NetdiskService.class, request).create().startCommand(0, 1);

        Bundle result = results.poll(20, TimeUnit.SECONDS);
        assertNotNull(result);
        assertEquals(1, code[0]);
        assertEquals("BaiduYun_33_44.apk", result.getString("com.baidu.netdisk.RESULT"));
        assertTrue(cloud.server.calls.toString(), cloud.server.calls.toString().contains("/api/getconfig"));
        // every package found is dropped (the one reported right after its name is sent); other files stay
        for (int i = 0; i < 200 && newer.exists(); i++) {
            Thread.sleep(50);
        }
        assertFalse(older.exists() || newer.exists());
        assertTrue(other.exists());
    }
}
