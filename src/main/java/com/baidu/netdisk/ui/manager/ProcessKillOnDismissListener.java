/*
 * Ends the app's own process as soon as the dialog it is attached to is dismissed for any reason;
 * showUpdateRequiredDialog uses it.
 */
package com.baidu.netdisk.ui.manager;

import android.content.DialogInterface;

/**
 * 弹窗关闭后杀掉进程
 */
public class ProcessKillOnDismissListener implements DialogInterface.OnDismissListener {
    public final DialogBuilder builder;

    public ProcessKillOnDismissListener(DialogBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
