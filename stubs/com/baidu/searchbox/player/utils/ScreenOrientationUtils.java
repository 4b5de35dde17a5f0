// Stand-in for the video player SDK (com.baidu.searchbox.player): turns the player's activity to
// landscape, the normal or the reversed side.
package com.baidu.searchbox.player.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;

public final class ScreenOrientationUtils {
    private ScreenOrientationUtils() {
    }

    public static void setLandscape(Activity activity, boolean reverse) {
        if (activity != null) {
            activity.setRequestedOrientation(reverse ? ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                    : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

}
