/*
 * Task-score notifier for task type "24". Dispatching it opens a fixed native page through the app
 * router.
 */
package com.baidu.netdisk.task.taskscore

import android.app.Activity
import com.baidu.netdisk.operation.taskscore.io.TaskScore
import com.baidu.netdisk.router.RouteNavigator

class ScoreTaskType24 : TaskScoreNotifier() {

    override fun dispatchTaskScore(context: Activity?, score: TaskScore?) {
        // Ignores the passed activity and score, because the route URL always requests category 4.
        RouteNavigator.instance
            .openUrl("bdnetdisk://router/netdisk/native/category/MyCategoryActivity?category=4")
    }

    override fun getTaskType(): String {
        return TASK_TYPE
    }

    companion object {
        const val TASK_TYPE = "24"
    }
}
