/*
 * Turns an ad's "sdk" action into a click handler. init builds an IClickable that, for position 0,
 * first closes the current activity. It then asks SDKLauncherFactory for a launcher built from the
 * action string and param.sdkExt and calls launch on it. A null launcher is logged and the click
 * ends there.
 */
package com.baidu.netdisk.ui.advertise.action;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.baidu.netdisk.R;
import com.baidu.netdisk.advertise.io.model.Action;
import com.baidu.netdisk.advertise.io.model.IClickable;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.ui.MainActivity;
import com.baidu.netdisk.ui.Navigate;

public class SDKAction extends Action {
    public static final String TAG = "SDKAction";

    public SDKAction() {
        type = "sdk";
    }

    /**
     * Keeps the source's action and param but forces the type to "sdk".
     */
    public SDKAction(@NonNull Action action) {
        type = "sdk";
        this.action = action.action;
        param = action.param;
    }

    public void init(final Activity activity, final int position) {
        mClickable = new IClickable() {
            @Override
            public void click() {
                // finish runs before the launcher is created, so at position 0 the screen closes
                // even when no launcher is found.
                if (position == 0)
                    finish(position, activity);
                SDKLauncherFactory factory = new SDKLauncherFactory();
                ISDKLaunchable launchable = factory.createLauncher(action, param.sdkExt);
                if (launchable == null) {
                    DebugLog.error(TAG, "AD DBG launcher is null");
                    return;
                }
                launchable.launch();
            }
        };
    }

    /**
     * Unlike DownloadAction's finish, there is no navigate flag: at position 0 a Navigate activity
     * always pushes MainActivity before it closes.
     */
    final void finish(int position, final Activity activity) {
        if (position == 0) {
            if (activity != null && !activity.isFinishing()) {
                if (activity instanceof Navigate) {
                    // push : main page
                    Intent intent = new Intent(activity, MainActivity.class);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                }
                activity.finish();
            }
        }
    }
}
