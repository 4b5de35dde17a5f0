package com.baidu.netdisk.kernel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.baidu.netdisk.base.storage.config.ServerConfigKey;
import com.baidu.netdisk.base.storage.config.SystemLimitConfig;
import com.baidu.netdisk.config.ConfigStore;
import com.baidu.netdisk.config.GlobalConfig;
import com.baidu.netdisk.config.PersonalConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The settings files (GlobalConfig, PersonalConfig) and the server's configurations in them. */
@RunWith(RobolectricTestRunner.class)
public class ConfigTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        GlobalConfig.instance = null;
        PersonalConfig.getInstance().release();
    }

    @Test
    public void settingsAreKeptInTheirFileAcrossLoads() {
        assertEquals("none", GlobalConfig.getInstance().getString("k", "none"));
        GlobalConfig.getInstance().putString("k", "before init");
        GlobalConfig.getInstance().init(app);
        GlobalConfig.getInstance().putInt("count", 3);
        GlobalConfig.getInstance().putBoolean("flag", true);
        assertTrue(GlobalConfig.getInstance().commit());

        ConfigStore reloaded = new ConfigStore(null, GlobalConfig.getInstance().parameter);
        assertEquals("3", reloaded.get("count"));
        assertNull(reloaded.get("k"));
        assertTrue(GlobalConfig.getInstance().getBoolean("flag"));
        GlobalConfig.getInstance().remove("count");
        assertFalse(GlobalConfig.getInstance().has("count"));
    }

    @Test
    public void serverConfigOfTheAccountWinsOverThePublicOne() {
        GlobalConfig.getInstance().init(app);
        assertNull(ServerConfigKey.getConfig(ServerConfigKey.ConfigType.SYSTEM_LIMIT));
        assertTrue(ServerConfigKey.saveConfig("system_limit", "{\"a\":1}", false));
        assertFalse(ServerConfigKey.saveConfig("no_such_config", "{}", false));
        assertEquals("{\"a\":1}", ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.SYSTEM_LIMIT));
        ServerConfigKey.saveConfig("system_limit", "{\"a\":2}", true);
        assertEquals("{\"a\":2}", ServerConfigKey.getKey(ServerConfigKey.ConfigType.SYSTEM_LIMIT));
        PersonalConfig.getInstance().commit();
        PersonalConfig.getInstance().release();
        assertEquals("{\"a\":2}", ServerConfigKey.getConfig(ServerConfigKey.ConfigType.SYSTEM_LIMIT));
    }

    @Test
    public void aConfigClassParsesItsServerValue() {
        GlobalConfig.getInstance().init(app);
        ServerConfigKey.saveConfig("system_limit", "{\"time_a\":7,\"dlna_visiable\":1}", false);
        SystemLimitConfig.instance = null;
        SystemLimitConfig limits = SystemLimitConfig.getInstance();
        assertEquals(7, limits.timeA);
        assertEquals(1, limits.dlnaVisiable);
        assertEquals(-1, limits.androidFileBackupInterval);
    }
}
