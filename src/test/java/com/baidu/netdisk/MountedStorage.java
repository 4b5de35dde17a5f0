package com.baidu.netdisk;

import android.os.Environment;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Every test starts with Robolectric's external storage mounted, as a phone has it: the app then keeps its folders
 * (the download folder, BaiduNetdisk) in the test's temporary storage. With none mounted it would put them at the
 * machine's root (/BaiduNetdisk). Robolectric finds this through META-INF/services and runs it before each test's
 * application is created; a test that needs the storage gone sets its state itself.
 */
public class MountedStorage implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }
}
