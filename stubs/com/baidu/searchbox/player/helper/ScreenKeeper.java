// Stand-in for the video player SDK (com.baidu.searchbox.player): keeps the screen on while a
// video plays.
package com.baidu.searchbox.player.helper;

import android.app.Activity;
import android.view.WindowManager;

public final class ScreenKeeper {
    private ScreenKeeper() {
    }

    public static void setKeepScreenOn(Activity activity, boolean keepOn) {
        if (activity == null) {
            return;
        }
        if (keepOn) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }
}
