/*
 * Launches a plugin from a file-name string by handing the whole string to CommonLauncherActivity
 * once it holds enough underscore-separated parts.
 */
package com.baidu.netdisk.wap.launch;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.baidu.netdisk.ui.launch.IFileNameParsable;
import com.baidu.netdisk.wap.launch.ui.CommonLauncherActivity;

public class PluginFileNameLauncher implements IFileNameParsable {
    public static final String TAG = "PluginFileNameLauncher";

    @Override public Intent createIntent(@NonNull Activity activity, @NonNull String strUri) {
        // Example: BaiduYun_p_abc_def becomes abc_def, which splits into 2 parts and passes, while
        // BaiduYun_p_abc or BaiduYun_p_abc_ gives 1 part, because split drops trailing empty
        // strings, and returns null.
        if (strUri.replace("BaiduYun_p_", "").split("_").length < 2) {
            return null;
        }
        return CommonLauncherActivity.start(activity, strUri);
    }
}
