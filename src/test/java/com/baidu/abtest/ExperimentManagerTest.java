package com.baidu.abtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.baidu.abtest.statistic.event.Event;
import com.baidu.abtest.utils.Constants;
import com.baidu.abtest.utils.FileUtils2;
import com.baidu.experiment.switches.SwitchItem;
import com.baidu.experiment.switches.SwitchStorage;
import com.baidu.netdisk.Waiting;
import com.baidu.searchbox.common.runtime.AppRuntimeInit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ExperimentManagerTest {
    private Application app;
    private ExperimentManager manager;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppRuntimeInit.onApplicationattachBaseContext(app);
        ExperimentManager.instance = null;
        SwitchStorage.instance = null;
        manager = ExperimentManager.getInstance(app);
    }

    private static JSONObject config(String version, String exps) throws Exception {
        return new JSONObject("{\"version\":" + version + ",\"upload_interval\":60,\"grit_intval\":30,"
                + "\"log_size\":1024,\"client_id\":\"c1\",\"exps\":" + exps + "}");
    }

    private static final String EXP_12 = "{\"exp_id\":12,\"expired_time\":4000000000,\"is_upload\":true,"
            + "\"events\":[\"open\"],\"components_key\":3,"
            + "\"components_values\":{\"show_banner\":true,\"limit\":\"5\"}}";

    @Test
    public void configSetsSwitchesAndReportsTheExperiment() throws Exception {
        manager.saveConfig(config("7", "[" + EXP_12 + "]"), true);

        assertTrue(manager.getBoolean("show_banner", false));
        assertEquals(5, manager.getInt("limit", 0));
        assertEquals("[[\"12\",\"3\"]]", manager.getExperimentInfos());
        assertEquals(60000L, manager.getConfig().getUploadInterval());
        assertEquals("7", manager.getAbtestId());
        assertEquals("c1", manager.getClientId());
        assertTrue(manager.isExperimentEnabled(12));
    }

    @Test
    public void oneBadEntryDropsTheWholeBatchAndServerSwitchesWin() throws Exception {
        manager.saveConfig(config("7", "[" + EXP_12 + "]"), true);
        // the second entry lacks expired_time
        manager.saveConfig(config("8", "[{\"exp_id\":13,\"is_upload\":true,\"events\":[],\"components_key\":1,"
                + "\"components_values\":{\"limit\":9}}]"), true);
        assertEquals(5, manager.getInt("limit", 0));
        assertFalse(manager.isExperimentEnabled(13));

        manager.getSwitchStore().addSwitch(new SwitchItem("20_1", "limit", "not a number", "", 1L));
        assertEquals(7, manager.getInt("limit", 7));
        assertTrue(manager.has("show_banner"));
    }

    @Test
    public void eventsAreWrittenToTheClientFile() throws Exception {
        manager.saveConfig(config("7", "[" + EXP_12 + "]"), true);
        for (int i = 0; i < 3; i++) {
            manager.getExperimentStore().statisticManager.postEvent(12, 1, new Event("view", Event.EventType.PV), false);
        }
        manager.getExperimentStore().statisticManager.postEvent(12, 1, new Event("open", Event.EventType.COMMON), false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));

        File file = new File(Constants.getLogDir(app), "c1");
        // the write is done when its result reaches the main looper and the writer goes idle
        for (long end = Waiting.deadline(); Waiting.before(end) && (file.length() == 0
                || manager.getExperimentStore().statisticManager.fileCacheWriter.writing); ) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        JSONArray rows = new JSONArray(FileUtils2.readFileToString(file, true));
        assertEquals(2, rows.length());
        assertEquals("view", rows.getJSONArray(0).getString(3));
        assertEquals(3, rows.getJSONArray(0).getInt(4));
        assertEquals("open", rows.getJSONArray(1).getString(3));
        assertEquals(12, rows.getJSONArray(1).getInt(0));
    }

    /** The upload timer counts uptime, which stops in sleep: on screen-on an overdue upload finishes at once. */
    @Test
    public void screenOnFinishesAnUploadThatFellDueDuringSleep() throws Exception {
        manager.saveConfig(config("7", "[" + EXP_12 + "]"), true);
        ExperimentStatisticPoster poster = manager.getStatisticPoster();
        manager.getConfigSaver().setLastUploadTime(System.currentTimeMillis());
        poster.scheduleUpload();
        assertTrue(poster.receiverRegistered);

        manager.getConfigSaver().setLastUploadTime(System.currentTimeMillis() - 120000);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(poster.receiverRegistered);
    }
}
