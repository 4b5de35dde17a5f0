package com.baidu.netdisk.wap.offlinepackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.baidu.netdisk.Waiting;
import com.baidu.netdisk.config.GlobalConfig;
import com.baidu.netdisk.dynamic.SyncPluginListener;
import com.baidu.netdisk.dynamic.base.model.DynamicPlugin;
import com.baidu.netdisk.dynamic.base.storage.db.DynamicPluginContract;
import com.baidu.netdisk.dynamic.base.storage.db.DynamicPluginProvider;
import com.baidu.netdisk.dynamic.base.storage.db.DynamicPluginProviderHelper;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.wap.offlinepackage.OfflinePackageManager.OfflinePackage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

/** After a plug-in sync, the installed offline H5 packages are read into the package map with their manifests. */
@RunWith(RobolectricTestRunner.class)
public class OfflinePackageSyncListenerTest {

    @After
    public void tearDown() {
        OfflinePackageManager.packageMap.clear();
    }

    @Test
    public void aFinishedSyncReadsTheInstalledPackages() throws Exception {
        Robolectric.setupContentProvider(DynamicPluginProvider.class, DynamicPluginContract.AUTHORITY);
        GlobalConfig.getInstance().init(RuntimeEnvironment.getApplication());
        DynamicPlugin installed = new DynamicPlugin();
        installed.id = "welfare";
        installed.type = 7;
        installed.version = 3;
        installed.state = 1;
        installed.localState = 1;
        new DynamicPluginProviderHelper().savePlugins(new ArrayList<>(Arrays.asList(installed)));
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "offline_h5/welfare/3");
        dir.mkdirs();
        Files.write(new File(dir, "manifest.json").toPath(), "{}".getBytes(StandardCharsets.UTF_8));

        // The sync's end, as the plug-in manager sends it to the listener MainActivity registers.
        OfflinePackageSyncListener listener = new OfflinePackageSyncListener(BaseApplication.getInstance(), new Handler());
        Bundle finished = new Bundle();
        finished.putInt(SyncPluginListener.KEY_STATE, 0);
        listener.send(SyncPluginListener.CODE_FINISH, finished);
        for (long end = Waiting.deadline(); Waiting.before(end) && OfflinePackageManager.packageMap.isEmpty(); ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        OfflinePackage read = OfflinePackageManager.packageMap.get("welfare");
        assertEquals(dir.getPath(), read.getPath());
        assertEquals(3, read.getVersion());
        assertNotNull(read.getManifest());
    }
}
