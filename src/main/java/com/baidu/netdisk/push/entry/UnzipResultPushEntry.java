/*
 * Turns an unzip-task push into an activity launch. shouldHandle builds the target intent from the
 * push's task id and error status and keeps it in pendingIntent, and launchFromMain and
 * onPushClicked start that intent, so shouldHandle must run first on the same instance.
 * startTargetPage instead opens MainActivity with the push type set to web.
 */
package com.baidu.netdisk.push.entry;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.ui.MainActivity;
import com.baidu.netdisk.util.NotificationUtil;

/**
 * 解压任务推送入口
 *
 */

public class UnzipResultPushEntry implements IPushEntry {
    public Intent pendingIntent;

    @Override
    public boolean shouldHandle(@NonNull Intent intent) {
        String unpackTaskId = intent.getStringExtra("unzip_task_id");
        // A push without the error extra is read as status 1.
        int status = intent.getIntExtra("unzip_error", 1);
        pendingIntent = NotificationUtil.buildUnzipTaskIntent(BaseApplication.getInstance(), unpackTaskId, status);
        return pendingIntent != null;
    }

    @Override
    public void launchFromMain(@NonNull MainActivity activity) {
        DebugLog.d("push610", "启动 H5页面");
        activity.startActivity(pendingIntent);
    }

    @Override
    public void onPushClicked(@NonNull Activity activity) {
        activity.startActivity(pendingIntent);
    }

    @Override
    public void startTargetPage(@NonNull Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // targetPage 默认传入 web值
        intent.putExtra("push_type", "web");
        context.startActivity(intent);
    }
}
