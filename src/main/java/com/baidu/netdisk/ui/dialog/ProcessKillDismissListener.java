/*
 * Ends the app's own process as soon as the dialog it is attached to is dismissed, whatever closed
 * it; the force-update dialog uses it this way.
 */
package com.baidu.netdisk.ui.dialog;

import android.content.DialogInterface;
import android.os.Process;

class ProcessKillDismissListener implements DialogInterface.OnDismissListener {
    private final DialogBuilder dialogBuilder;

    ProcessKillDismissListener(DialogBuilder dialogBuilder) {
        this.dialogBuilder = dialogBuilder;
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        Process.killProcess(Process.myPid());
    }
}
