/*
 * Handles a task score by bringing MainActivity to the front on its first tab, and reports task
 * type "2" to callers through getTaskType.
 */
package com.baidu.netdisk.task.taskscore;

import android.app.Activity;
import android.content.Intent;

import com.baidu.netdisk.operation.taskscore.io.TaskScore;
import com.baidu.netdisk.ui.MainActivity;

public class HomeTaskScore extends TaskScoreNotifier {
    public final static String TASK_TYPE = "2";

    @Override
    public void dispatchTaskScore(Activity activity, TaskScore score) {
        // 跳到首页第一个tab
        Intent intent = new Intent(activity, MainActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity in the back stack instead of
        // stacking a new one, so the tab index reaches it as a new intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("TAB_INDEX_KEY", 0);
        activity.startActivity(intent);
    }

    @Override
    public String getTaskType() {
        return TASK_TYPE;
    }
}
