/*
 * Stand-in for the mobile-statistics SDK's key handler: counts the back presses the user makes
 * on tracked pages.
 */
package com.baidu.mobstat;

import android.view.KeyEvent;

public final class KeyEventHandler {
    private static int sBackPresses;

    private KeyEventHandler() {
    }

    public static synchronized void handleKeyEvent(KeyEvent event) {
        if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            sBackPresses++;
        }
    }

    public static synchronized int getBackPresses() {
        return sBackPresses;
    }
}
