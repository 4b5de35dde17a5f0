/*
 * Stand-in for the searchbox app-framework's foreground/background listener.
 */
package com.baidu.searchbox.appframework;

import android.app.Activity;

public abstract class MazuLogger {

    public void onBackgroundToForeground(Activity activity) {
    }

    public void onForegroundToBackground(Activity activity) {
    }
}
