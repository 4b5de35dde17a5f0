package com.baidu.searchbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.baidu.searchbox.common.runtime.AppRuntimeInit;
import com.baidu.searchbox.datacollector.growth.GrowthEvent;
import com.baidu.searchbox.datacollector.growth.GrowthManager;
import com.baidu.searchbox.datacollector.growth.lifecycle.GrowthDispatcher;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GrowthManagerTest {

    @Test
    public void eventsReportsAndForegroundSwitchesAreKept() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppRuntimeInit.onApplicationattachBaseContext(app);
        GrowthManager.hasInit = false;
        GrowthManager.init();

        GrowthManager.sendEvent(new com.baidu.searchbox.datacollector.growth.event.GrowthEvent.Builder("ch1")
                .setType("login_active").build(), app);
        GrowthManager.report(new GrowthEvent.GrowthEventBuilder("cold_start").setSource("push")
                .setLaunchChannel("l1").setDownloadChannel("d1").setSchema("bdnetdisk://x").build());
        Robolectric.buildActivity(Activity.class).setup();

        List<String> lines = Files.readAllLines(GrowthDispatcher.getLogFile(app).toPath(), StandardCharsets.UTF_8);
        assertEquals(3, lines.size());
        JSONObject event = new JSONObject(lines.get(0));
        assertEquals("login_active", event.getString("type"));
        assertEquals("ch1", event.getString("channel"));
        JSONObject report = new JSONObject(lines.get(1));
        assertEquals("cold_start", report.getString("type"));
        assertEquals("d1", report.getString("down_ch"));
        assertTrue(lines.get(2).contains("\"kind\":\"foreground\""));
    }
}
