package com.baidu.netdisk.open.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.StartTest;
import com.baidu.netdisk.Waiting;
import com.baidu.netdisk.open.model.AppInfo;
import com.baidu.netdisk.open.model.AuthResult;
import com.baidu.netdisk.stubserver.CloudServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Another app's request for access, started as it starts it (AuthenticateServiceDelegate) and run by
 * the app's scheduler service, is checked with the open platform: an app it knows gets its access,
 * any other is refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartTest.AgreedApplication.class)
public class AuthenticateServiceTest {
    private CloudServer server;

    @Before
    public void setUp() throws Exception {
        server = CloudServer.start().pointApp();
    }

    @After
    public void tearDown() {
        StartTest.endServices();
        server.stop();
    }

    @Test
    public void aKnownAppGetsItsAccessAndAnUnknownOneIsRefused() throws Exception {
        Map<String, Object> reader = new HashMap<>();
        reader.put("app_name", "Reader");
        reader.put("package_name", "com.example.reader");
        reader.put("package_sign", "5f1d");
        reader.put("app_actions", Collections.singletonMap("1", Collections.singletonMap("download", new HashMap<>())));
        server.store().openApps.put("app7", reader);

        Object[] known = authenticate("app7", "com.example.reader", "5f1d");
        assertEquals(1, known[0]);
        AuthResult result = ((Bundle) known[1]).getParcelable("com.baidu.netdisk.RESULT");
        assertEquals("app7", result.openAppId);
        assertEquals("Reader", result.appName);
        // only the modules asked for (1 and 3) that the app may use
        assertEquals(Collections.singleton(1), result.accessInfo.keySet());
        assertTrue(result.accessInfo.get(1).containsKey("download"));
        // no earlier authentication of the app is stored here
        assertFalse(result.isAuthenticated);

        Object[] unknown = authenticate("app8", "com.example.other", "77aa");
        assertEquals(2, unknown[0]);
        assertEquals(5002, ((Bundle) unknown[1]).getInt("com.baidu.netdisk.ERROR"));
    }

    /** The result code and data the other app's receiver gets. */
    private static Object[] authenticate(String id, String packageName, String sign) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        Object[] answer = new Object[2];
        ResultReceiver receiver = new ResultReceiver(null) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                answer[0] = resultCode;
                answer[1] = resultData;
                done.countDown();
            }
        };
        AppInfo app = new AppInfo();
        app.id = id;
        app.packageName = packageName;
        app.signMD5 = sign;
        AuthenticateServiceDelegate.startAuthentication(RuntimeEnvironment.getApplication(), receiver, app, "read",
                new ArrayList<>(Arrays.asList(1, 3)));
        StartTest.runStartedServices();
        assertTrue(done.await(Waiting.TIMEOUT_SECONDS, TimeUnit.SECONDS));
        return answer;
    }
}
