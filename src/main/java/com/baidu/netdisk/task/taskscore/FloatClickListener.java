/*
 * Click handler for the float body. TaskFloatManager attaches it only when a click URL is present,
 * and each click sends the task values, the URL and the force-jump flag through the multi-process
 * helper.
 */
package com.baidu.netdisk.task.taskscore;

import android.view.View;

public class FloatClickListener implements View.OnClickListener {
    public final TaskFloatManager taskFloatManager;
    public final long taskId;
    public final long classId;
    public final String taskType;
    public final String clickUrl;
    public final boolean forceJump;

    public FloatClickListener(TaskFloatManager taskFloatManager, long taskId, long classId, String taskType, String clickUrl, boolean forceJump) {
        this.taskFloatManager = taskFloatManager;
        this.taskId = taskId;
        this.classId = classId;
        this.taskType = taskType;
        this.clickUrl = clickUrl;
        this.forceJump = forceJump;
    }

    @Override
    public void onClick(View v) {
        // The flag is forwarded exactly as given; TaskScoreNotifier.showTaskFloat always passes
        // true.
        TaskScoreMultiProcessHelper.getInstance().sendFloatClick(taskId, classId, taskType, clickUrl, forceJump);
    }
}
