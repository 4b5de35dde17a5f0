/*
 * Builds a launch intent that ignores the incoming URI and opens MainActivity from the given
 * activity, with no extras added.
 */
package com.baidu.netdisk.wap.launch;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.baidu.netdisk.ui.MainActivity;

public class DefaultAlertLauncher extends WapLauncherBase {


    @Override
    public Intent buildIntent(@NonNull Activity activity, @NonNull Uri uri) {
        return new Intent(activity, MainActivity.class);

    }
}
