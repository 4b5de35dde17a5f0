/*
 * Base class for turning a task-score result into user feedback. Subclasses implement
 * dispatchTaskScore and choose one of three helpers. The popup helper starts an activity directly.
 * The toast and float helpers only send messages through TaskScoreMultiProcessHelper, so another
 * process can render them. Each path logs a statistics event keyed by the class id and task type.
 */
package com.baidu.netdisk.task.taskscore;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.netdisk.operation.taskscore.io.TaskScore;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.cloudp2p.RichMediaPopupActivity;
import com.baidu.netdisk.ui.cloudp2p.RichMediaPopupSingleInsActivity;

/**
 * 处理奖励积分通知，显示Toast或者弹窗提示 抽象类
 */
public abstract class TaskScoreNotifier {

    /**
     * Subclasses decide here which of the show methods to call for a given score.
     */
    public abstract void dispatchTaskScore(Activity activity, TaskScore taskScore);

    public abstract String getTaskType();

    /**
     * 显示完成任务弹框
     *
     * @param taskId 任务ID
     * @param classId 任务分类
     * @param taskType 任务类型
     * @param url url
     */
    public void showTaskCompletePopup(Activity activity, boolean notify, long taskId, long classId,
            String taskType, String url) {
        // An empty URL skips both the popup and its statistics event.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // A null or finishing activity is skipped, because it cannot start the popup.
        if (activity != null && !activity.isFinishing()) {
            Intent intent = RichMediaPopupActivity.getStartIntent(activity, url);
            if (intent != null) {
                // The intent built for RichMediaPopupActivity is redirected to
                // RichMediaPopupSingleInsActivity. Its extras mark popup type 6 and carry the task
                // type and class id.
                intent.setComponent(new ComponentName(activity, RichMediaPopupSingleInsActivity.class));
                intent.putExtra("extra_popup_type", 6);
                intent.putExtra("extra_task_type", taskType);
                intent.putExtra("task_score_class_id", classId);
                activity.startActivity(intent);
                // The show event is logged only after startActivity succeeds on this path.
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("task_complete_alert_show", String.valueOf(classId), taskType);
            }
        }
    }

    /**
     * 显示Toast提示
     *
     * @param taskId 任务ID
     * @param classId 任务分类
     * @param taskType 任务类型
     * @param message 提示信息
     * @param url url
     */
    public void showTaskToast(Activity activity, boolean notify, long taskId, long classId, String taskType, String message,
            String url) {
        // The activity is not used; display is delegated to whichever process handles the tip
        // message.
        TaskScoreMultiProcessHelper.getInstance().sendTipShow(taskId, classId, taskType, message, url);
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("task_complete_toast_show", String.valueOf(classId), taskType);
    }

    public void showTaskFloat(Activity activity, boolean notify, long taskId, long classId, String taskType, String imgUrl,
            String url) {
        // Always requests a forced jump for the float's click URL. TaskFloatManager.showFloat
        // ignores the float when imgUrl is empty.
        TaskScoreMultiProcessHelper.getInstance().sendFloatShow(taskId, classId, taskType, imgUrl, url, true);
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("task_complete_float_show", String.valueOf(classId), taskType);
    }
}
