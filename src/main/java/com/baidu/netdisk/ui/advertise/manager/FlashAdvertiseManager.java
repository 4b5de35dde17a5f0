/*
 * Decides whether to show the splash advertise again when the app returns to the foreground.
 * onPause schedules run after 500 ms. If ActivityInfoUtil then reports nothing on top, run sets
 * needShow and records when the app left; onPauseByScreenLock records the same for a screen lock.
 * onResume cancels any pending check. When a flag is set, it starts FlashAdvertiseActivity only if
 * the resumed activity allows it, a non-expired splash image is stored, the user is logged in and
 * the time away reaches the stored show period. All state lives in static fields shared by every
 * instance.
 */
package com.baidu.netdisk.ui.advertise.manager;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Handler;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.ui.Navigate;
import com.baidu.netdisk.ui.advertise.AdvertiseContentActivity;
import com.baidu.netdisk.ui.advertise.FlashAdvertiseActivity;
import com.baidu.netdisk.ui.advertise.loader.SplashAdvertiseAdapter;
import com.baidu.netdisk.ui.preview.video.VideoPlayerActivity;
import com.baidu.netdisk.utils.ActivityInfoUtil;

public class FlashAdvertiseManager implements Runnable {
    public static final String TAG = "FlashAdvertiseManager";
    public static final String DISABLE_FLASH_ADVERTISE_KEY = "com.baidu.netdisk.ui.advertise.manager.KEY_DISABLE_FLASH_ADVERTISE";
    public static final Handler sHandler = new Handler();
    public static long lastPauseTime = 0;
    public static boolean needShow = false;
    public static boolean screenLocked = false;

    /**
     * Returns true for null, for the listed activity types and for activities whose intent was
     * marked by markDisableShow.
     */
    private boolean isDisableShowActivity(Activity activity) {

        if (activity == null) {
            return true;
        }

        if (activity instanceof VideoPlayerActivity) {
            return true;
        }

        if (activity instanceof FlashAdvertiseActivity) {
            return true;
        }

        if (activity instanceof AdvertiseContentActivity) {
            return true;
        }

        if (activity instanceof Navigate) {
            return true;
        }

        // 依赖Activity对应的Intent判断
        if (isDisableShowActivityByIntent(activity.getIntent())) {
            DebugLog.d(TAG, " FA DBG isDisableShowActivityByIntent activity:" + activity.getClass().getSimpleName());
            return true;
        }

        return false;
    }

    private boolean isDisableShowActivityByIntent(Intent intent) {
        if (intent == null) {
            return false;
        }

        return intent.getBooleanExtra(DISABLE_FLASH_ADVERTISE_KEY, false);
    }

    /**
     * Marking an intent here makes the activity it starts suppress the splash when that activity
     * resumes.
     */
    public void markDisableShow(Intent intent) {
        if (intent == null) {
            return;
        }

        intent.putExtra(DISABLE_FLASH_ADVERTISE_KEY, true);
    }

    public void onResume(Activity activity) {
        // Cancelling the pending check means a pause and resume within 500 ms never counts as
        // leaving the app.
        sHandler.removeCallbacks(this);
        if (!needShow && !screenLocked) {
            lastPauseTime = 0;
            return;
        }
        // Both flags are cleared before any check, so each absence leads to at most one show
        // attempt.
        needShow = false;
        screenLocked = false;

        if (isDisableShowActivity(activity)) {
            DebugLog.d(TAG, "onResume disable show activity");
            lastPauseTime = 0;
            return;
        }

        if (!SplashAdvertiseAdapter.hasSplashImage()) {
            lastPauseTime = 0;
            return;
        }
        final long currentTime = System.currentTimeMillis();
        // The period is in seconds and defaults to 3600 when none is stored.
        final long showPeriod = PersonalConfig.getInstance().getLong(
                "KEY_ADVERTISES_SPLASH_SHOW_PERIOD", 3600);

        // For example, leaving at 1,000,000 ms and resuming at 4,000,000 ms gives 3,000,000, which
        // is below 3,600,000, so nothing is shown.
        boolean shouldShow = (currentTime - lastPauseTime) >= showPeriod * 1000;
        lastPauseTime = 0;
        if (!shouldShow) {
            return;
        }

        if (!AccountUtils.getInstance().isLogin()) {
            return;
        }
        try {
            // REORDER_TO_FRONT brings an existing FlashAdvertiseActivity forward instead of
            // stacking a second one.
            activity.startActivity(new Intent(activity.getApplicationContext(), FlashAdvertiseActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
        } catch (ActivityNotFoundException e) {
            DebugLog.e(TAG, e.getMessage(), e);
        }
        DebugLog.d(TAG, "恢复应用显示闪屏");
    }

    public void onPause() {

        sHandler.postDelayed(this, 500);
    }

    public void onPauseByScreenLock() {
        DebugLog.d(TAG, "onPauseByScreenLock");
        screenLocked = true;
        // The earliest leave time is kept, so repeated locks do not shorten the measured absence.
        if (lastPauseTime == 0) {
            lastPauseTime = System.currentTimeMillis();
        }
    }

    @Override
    public void run() {
        if (!ActivityInfoUtil.isActivityOnTop()) {
            needShow = true;
            if (lastPauseTime == 0) {
                lastPauseTime = System.currentTimeMillis();
            }
        }
    }

}
