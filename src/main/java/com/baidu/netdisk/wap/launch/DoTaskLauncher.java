/*
 * Turns a do-task link into an Intent that opens MainActivity: it reads taskId, source, token and
 * isFromPasteBoard from the query, logs one "scheme_do_task" event, then attaches the task extras
 * only when a task id is present.
 */
package com.baidu.netdisk.wap.launch;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.MainActivity;

/**
 * 做任务链接，从uri的taskId、source、token参数构造进入MainActivity的Intent
 */
public class DoTaskLauncher extends WapLauncherBase {

    @Override
    public Intent buildIntent(@NonNull Activity activity, @NonNull Uri uri) {
        String assignedTaskId = uri.getQueryParameter("taskId");
        String source = uri.getQueryParameter("source");
        String token = uri.getQueryParameter("token");
        String isFromPasteBoard = uri.getQueryParameter("isFromPasteBoard");
        // String.valueOf turns a missing taskId into the text "null"; the pasteboard marker is
        // logged only when isFromPasteBoard is exactly "1", and a missing source is logged as an
        // empty string.
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent(
                "scheme_do_task",
                String.valueOf(assignedTaskId),
                "1".equals(isFromPasteBoard) ?
                        "isFromPasteBoard" : "",
                source != null ? source : "");

        Intent intent = new Intent(activity, MainActivity.class);
        // With no task id the Intent opens MainActivity without extras; when an id exists, source
        // and token are still put even if they are null.
        if (!TextUtils.isEmpty(assignedTaskId)) {
            intent.putExtra("com.baidu.netdisk.ui.MainActivity.EXTRA_DO_TASK", assignedTaskId);
            intent.putExtra("com.baidu.netdisk.ui.MainActivity.EXTRA_DO_TASK_SOURCE", source);
            intent.putExtra("com.baidu.netdisk.ui.MainActivity.EXTRA_DO_USER_TOKEN", token);
        }

        return intent;
    }
}
