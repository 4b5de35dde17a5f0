// Stand-in for the video player SDK (com.baidu.searchbox.player): hides or shows the system bars
// around a full-screen player.
package com.baidu.searchbox.player.utils;

import android.app.Activity;
import android.view.WindowManager;

public final class CommonUtils {
    private CommonUtils() {
    }

    public static void setSystemUiFullScreen(Activity activity, boolean fullScreen) {
        if (activity == null) {
            return;
        }
        if (fullScreen) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
