/*
 * Task-score notifier for task type "20". Dispatching it does nothing, and it ignores both the
 * activity and the score.
 */
package com.baidu.netdisk.task.taskscore

import android.app.Activity
import com.baidu.netdisk.operation.taskscore.io.TaskScore

class ScoreTaskType20 : TaskScoreNotifier() {

    override fun dispatchTaskScore(context: Activity?, score: TaskScore?) {
        //无跳转
    }

    override fun getTaskType(): String {
        return TASK_TYPE
    }
    
    companion object {

        const val TASK_TYPE = "20"
    }
}
