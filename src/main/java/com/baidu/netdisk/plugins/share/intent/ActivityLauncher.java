/*
 * Wraps startActivity and startActivityForResult so each launch first goes through prepareIntent.
 * prepareIntent adds task flags when the context is not an Activity, and on every launch it sets
 * an extra that turns off the flash-screen ad.
 */
package com.baidu.netdisk.plugins.share.intent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

/**
 * 启动界面的辅助类，启动前统一处理intent
 */
public class ActivityLauncher {

    public static final String TAG = "AccessorHelper";
    public static final String DISABLE_FLASH_AD_KEY = "com.baidu.netdisk.ui.advertise.manager.KEY_DISABLE_FLASH_ADVERTISE";

    /**
     * 安全启动activity
     *
     * @param context
     * @param intent
     */
    public void startActivity(@NonNull Context context, @NonNull Intent intent) {
        prepareIntent(context, intent);
        context.startActivity(intent);
    }

    /**
     * 安全启动activity for result
     *
     * @param activity
     * @param intent
     * @param requestCode
     */
    public void startActivityForResult(@NonNull Activity activity, @NonNull Intent intent, int requestCode) {
        // This path always passes an Activity, so prepareIntent adds only the ad extra here and
        // never the task flags.
        prepareIntent(activity, intent);
        activity.startActivityForResult(intent, requestCode);
    }

    private void prepareIntent(Context context, Intent intent) {
        // A context that is not an Activity has no task to start into, so FLAG_ACTIVITY_NEW_TASK
        // is needed; SINGLE_TOP is added along with it.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        if (null != intent) {
            // 不弹闪屏广告
            intent.putExtra(DISABLE_FLASH_AD_KEY, true);
        }
    }
}
