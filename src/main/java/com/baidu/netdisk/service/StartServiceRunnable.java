/*
 * Posted by FileSystemServiceHelper.startDownloadTaskAfterInstall after a failed startService; run
 * repeats that call with the same number 52, context and intent, without catching anything.
 */
package com.baidu.netdisk.service;

import android.content.Context;
import android.content.Intent;

import com.baidu.netdisk.base.service.ServiceErrorHandler;

/**
 * Sends the download-task-after-install request to the service again.
 */
public final class StartServiceRunnable implements Runnable {

    private final Context context;
    private final Intent intent;

    public StartServiceRunnable(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    @Override
    public void run() {
        ServiceErrorHandler.startService(52, context, intent);
    }

}
