/*
 * Dialog key listener that stops the Back key from closing a dialog; DialogUtils.showAlertDialog
 * attaches it to every alert it builds.
 */
package com.alipay.sdk.widget;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 屏蔽返回键
 */
public final class BackKeyListener implements DialogInterface.OnKeyListener {

    /*
     * (non-Javadoc)
     *
     * @see
     * android.content.DialogInterface.OnKeyListener#onKey(android.content.DialogInterface
     * , int, android.view.KeyEvent)
     */
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

        // Returning true consumes both the down and up Back events, while false leaves every other
        // key to the dialog's default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return false;
    }
}
