package com.baidu.userexperience;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.baidu.netdisk.Waiting;
import com.baidu.userexperience.config.AntiHijackPrefs;
import com.baidu.userexperience.policy.Policy;
import com.baidu.userexperience.util.Codec;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LocalLogServerTest {
    private EngineManager.EngineController controller;

    @After
    public void tearDown() {
        if (controller != null) {
            controller.stop();
        }
    }

    @Test
    public void aPostedRecordIsCachedWhileOffline() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        controller = EngineManager.EngineController.getInstance(app);
        controller.start(0);
        assertTrue(controller.isRunning());

        String ua = "test-agent";
        byte[] sealed = Codec.encrypt("{\"page\":\"home\"}".getBytes(StandardCharsets.UTF_8), ua);
        HttpURLConnection http = (HttpURLConnection) new URL(
                "http://127.0.0.1:" + controller.getServer().getLocalPort() + "/log").openConnection();
        http.setRequestMethod("POST");
        http.setRequestProperty("User-Agent", ua);
        http.setDoOutput(true);
        try (OutputStream out = http.getOutputStream()) {
            out.write(android.util.Base64.encode(sealed, android.util.Base64.NO_WRAP));
        }
        assertEquals(200, http.getResponseCode());

        File cache = new File(CacheUploadTask.cacheDir, "userexperience_cache");
        for (long end = Waiting.deadline(); Waiting.before(end) && !(cache.exists()
                && new String(Files.readAllBytes(cache.toPath()), StandardCharsets.UTF_8).contains("\n")); ) {
            Thread.sleep(50);
        }
        List<String> lines = Files.readAllLines(cache.toPath(), StandardCharsets.UTF_8);
        assertEquals("home", new JSONObject(Codec.decode(lines.get(0))).getString("page"));

        // the same client again within the policy's rate is refused
        HttpURLConnection again = (HttpURLConnection) new URL(
                "http://127.0.0.1:" + controller.getServer().getLocalPort() + "/log?data=x").openConnection();
        try {
            again.getResponseCode();
            throw new AssertionError("a second connection within the rate was served");
        } catch (java.io.IOException expected) {
        }
    }

    /** The upload policy the settings server handed down decides whether records wait for Wi-Fi; a bad one gives the default. */
    @Test
    public void theStoredPolicyIsReadAndABadOneGivesTheDefault() {
        Context app = RuntimeEnvironment.getApplication();
        assertSame(Policy.DEFAULT, UserExperienceUtil.loadConfig(app));

        AntiHijackPrefs.setPy(app, "{\"enable\":\"1\",\"enable_by_user\":\"1\",\"fetch_policy_interval\":\"4\","
                + "\"max_size\":\"1024\",\"only_wifi\":\"0\",\"rate\":\"60000\",\"upload_interval\":\"2\","
                + "\"is_forground\":\"0\",\"alive_interval\":\"3\"}");
        Policy policy = UserExperienceUtil.loadConfig(app);
        assertTrue(policy.isActive());
        assertFalse(policy.onlyWifi);
        assertEquals(1024, policy.maxSize);
        assertEquals(60000L, policy.rate);

        AntiHijackPrefs.setPy(app, "{\"enable\":\"1\",\"max_size\":\"big\"}");
        assertSame(Policy.DEFAULT, UserExperienceUtil.loadConfig(app));
    }
}
