/*
 * Tracks whether the user is present from screen-off and unlock broadcasts, then has the flipper
 * recompute whether it should run.
 */
package com.baidu.netdisk.ui.widget.text;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ScreenStateReceiver extends BroadcastReceiver {
    private final TextFlipper flipper;

    ScreenStateReceiver(TextFlipper flipper) {
        this.flipper = flipper;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            flipper.mUserPresent = false;
        } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
            flipper.mUserPresent = true;
        }
        // This runs for every delivered action, including one that matches neither branch.
        flipper.updateRunning();
    }
}
