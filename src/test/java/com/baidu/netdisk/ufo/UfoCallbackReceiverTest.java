package com.baidu.netdisk.ufo;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.baidu.netdisk.kernel.AppContext;
import com.baidu.netdisk.stats.StatisticsManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The feedback screen's link to the account center opens it through the account component. */
@RunWith(RobolectricTestRunner.class)
public class UfoCallbackReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppContext.context = app;
        StatisticsManager.releaseInstance();
    }

    @After
    public void tearDown() {
        StatisticsManager.releaseInstance();
    }

    @Test
    public void theAccountCenterSchemeOpensTheAccountCenter() throws Exception {
        new UfoCallbackReceiver().onReceive(app, new Intent()
                .putExtra(UfoConstants.EVENT_TYPE_KEY, UfoConstants.EVENT_TYPE_SCHEME)
                .putExtra(UfoConstants.BD_SCHEME_KEY, UfoConstants.ACCOUNT_CENTER_SCHEME));

        StatisticsManager.getInstance().flushAll();
        File counted = new File(app.getFilesDir(), StatisticsManager.multiFieldsFile);
        assertTrue(new String(Files.readAllBytes(counted.toPath()), StandardCharsets.UTF_8)
                .contains("activity_setting_account_manage"));
    }
}
