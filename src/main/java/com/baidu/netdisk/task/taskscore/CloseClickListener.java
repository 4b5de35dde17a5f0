/*
 * Click handler for the float's close button. It holds the task's id, class and type, and on click
 * sends them as a float-close message through the multi-process helper.
 */
package com.baidu.netdisk.task.taskscore;

import android.view.View;

public class CloseClickListener implements View.OnClickListener {
    public final TaskFloatManager taskFloatManager;
    public final long taskId;
    public final long classId;
    public final String taskType;

    public CloseClickListener(TaskFloatManager taskFloatManager, long taskId, long classId, String taskType) {
        this.taskFloatManager = taskFloatManager;
        this.taskId = taskId;
        this.classId = classId;
        this.taskType = taskType;
    }

    @Override
    public void onClick(View v) {
        // Only the three task values go into the message; the stored manager is not read here.
        TaskScoreMultiProcessHelper.getInstance().sendFloatCloseClick(taskId, classId, taskType);
    }
}
