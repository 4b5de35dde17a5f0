package com.baidu.netdisk.component.external;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.baidu.netdisk.config.EncryptConfig;
import com.baidu.netdisk.config.GlobalConfig;
import com.baidu.netdisk.config.PersonalConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

/** The configuration API that other components call (api.ConfigApi -> the @Provider ConfigApi). */
@RunWith(RobolectricTestRunner.class)
public class ConfigApiTest {

    @Before
    public void setUp() {
        GlobalConfig.instance = null;
        GlobalConfig.getInstance().init(RuntimeEnvironment.getApplication());
        PersonalConfig.getInstance().release();
        EncryptConfig.instance = null;
    }

    @After
    public void tearDown() {
        GlobalConfig.instance = null;
        PersonalConfig.getInstance().release();
        EncryptConfig.instance = null;
    }

    @Test
    public void aComponentReadsWhatItStoredAndTheEncryptedSettings() throws Exception {
        com.baidu.netdisk.component.external.api.ConfigApi.personalConfigPutBoolean("theme", true, true);
        assertEquals("true", PersonalConfig.getInstance().getString(ConfigApi.PRE_KEY + "theme"));
        assertFalse(com.baidu.netdisk.component.external.api.ConfigApi.personalConfigGetBoolean("theme", false, false));

        assertNull(com.baidu.netdisk.component.external.api.ConfigApi.getMispanConfig("period"));
        EncryptConfig.getInstance().putString("period", "7,30");
        EncryptConfig.getInstance().commit();
        EncryptConfig.instance = null;
        assertEquals("7,30", com.baidu.netdisk.component.external.api.ConfigApi.getMispanConfig("period"));
        File file = new File(GlobalConfig.getInstance().parameter.getServerUrl(), EncryptConfig.FILE_NAME);
        assertFalse(new String(Files.readAllBytes(file.toPath()), "UTF-8").contains("7,30"));
    }
}
