package com.baidu.netdisk.account.ui;

import android.content.Context;

import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.task.OnlineTaskManager;

/**
 * The end of a speed-up (audio or video) purchase flow: when the user leaves it without paying,
 * the operating activity of that speed-up type is offered through {@link OnlineTaskManager}
 * (activity 1 is audio speed-up, 2 video speed-up; ops 1 is the guide dialog closed, 2 the vip
 * pay page closed).
 */
public final class SpeedUpSvipHelper {

    /** The speed-up a purchase flow was started for. */
    public enum SpeedUpType {
        SPEEDUP_AUDIO_TYPE,
        SPEEDUP_VIDEO_TYPE
    }

    private SpeedUpSvipHelper() {
    }

    /** The flow of this type ended with ops (e.g. 2: the vip pay page closed without buying). */
    public static void handleSpeedUpType(SpeedUpType type, int ops) {
        notifySpeedUpResult(BaseApplication.getInstance(), type, ops);
    }

    /** Tells the online task manager how the speed-up flow of this type ended. */
    public static void notifySpeedUpResult(Context context, SpeedUpType type, int ops) {
        if (context == null || type == null) {
            return;
        }
        int activityId = type == SpeedUpType.SPEEDUP_AUDIO_TYPE ? 1 : 2;
        OnlineTaskManager.getInstance().handleActivity(context, activityId, ops);
    }
}
