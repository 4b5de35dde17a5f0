/*
 * Launcher for bdnetdisk URIs with host p, which opens a plugin. buildIntent counts the launch
 * under the statistics key when one is set, then lets CommonLauncherActivity build the Intent from
 * the whole URI.
 */
package com.baidu.netdisk.wap.launch;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.wap.launch.ui.CommonLauncherActivity;

import java.util.List;

/**
 * 打开一个插件
 */
public class PluginIntentLauncher extends WapLauncherBase {
    public static final String TAG = "PluginIntentLauncher";
    public String statisticKey;

    /**
     * @param statisticKey log 的key
     */
    public PluginIntentLauncher(String statisticKey) {
        super();
        this.statisticKey = statisticKey;
    }

    @Override
    public Intent buildIntent(@NonNull Activity activity, @NonNull Uri uri) {
        // The count is skipped for a null or empty key, but the Intent is still built.
        if (!TextUtils.isEmpty(statisticKey)) {
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount(
                    "web_launch_plugin",
                    true, statisticKey);
        }
        Intent intent = CommonLauncherActivity.getStartIntent(activity, uri);
        List<String> strings = uri.getPathSegments();
        // The first path segment is only logged as the plugin id, and only when there are at least
        // two segments; it does not change the returned Intent.
        if (strings != null && strings.size() > 1) {
            DebugLog.d(TAG, "pluginId:" + strings.get(0));
        }
        return intent;
    }
}
