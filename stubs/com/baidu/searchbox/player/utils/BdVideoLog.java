// Stand-in for the video player SDK (com.baidu.searchbox.player): the player's log, written only in
// debug mode.
package com.baidu.searchbox.player.utils;

import android.util.Log;

import com.baidu.searchbox.player.PlayerManager;

public final class BdVideoLog {
    private static final String TAG = "BDVideoPlayer";

    private BdVideoLog() {
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (PlayerManager.isDebugMode()) {
            Log.d(tag, msg);
        }
    }
}
