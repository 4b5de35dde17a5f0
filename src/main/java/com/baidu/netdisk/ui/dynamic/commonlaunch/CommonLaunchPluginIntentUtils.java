/*
 * Builds the intent used to open a plugin through a common launch path. The extras carry a routing
 * flag, the host package name as the source, the plugin id and a type.
 */
package com.baidu.netdisk.ui.dynamic.commonlaunch;

import android.content.Intent;

import com.baidu.netdisk.NetDiskApplication;

public class CommonLaunchPluginIntentUtils {
    public static final String TAG = "CommonLaunchPluginIntentUtils";

    public static final String LAUNCH_FROM = "KEY_LAUNCH_FROM";
    public static final String LAUNCH_EXTRA = "KEY_LAUNCH_EXTRA";

    public static final String LAUNCH_EXTRA_TYPE = "KEY_LAUNCH_EXTRA_TYPE";

    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;

    /**
     * No component or action is set, and the type is stored as given, so it is not checked against
     * the three constants.
     */
    public static Intent createLaunchIntent(String pluginId, int type) {
        Intent intent = new Intent();
        intent.putExtra("KEY_TO_COMMON_LAUNCH_ACTIVITY", true);
        intent.putExtra(LAUNCH_FROM, NetDiskApplication.getInstance().getApplicationContext().getPackageName());
        intent.putExtra(LAUNCH_EXTRA, pluginId);
        intent.putExtra(LAUNCH_EXTRA_TYPE, type);
        return intent;
    }
}
