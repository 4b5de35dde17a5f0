/*
 * Persists activity and task models as JSON strings in PersonalConfig, one key per id under
 * separate prefixes. Activities also keep an index string under the prefix plus "ALL", listing
 * saved ids each followed by '&'. Saving an activity adds its id once, deleting removes it, and
 * both commit synchronously. Task writes and deletes use asyncCommit.
 */
package com.baidu.netdisk.onlineactivity;

import android.text.TextUtils;

import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.kernel.KernelLog;

public class OnlineActivityStorage {
    public static final String TAG = "OnlineActivityStorage";
    public static final String ACTIVITY_KEY_PREFIX = "OnLineActivityStorage_Key_";
    public static final String TASK_KEY_PREFIX = "OnLineTaskStorage_Key_";
    /**
     * Shares the activity prefix, so the index key is "OnLineActivityStorage_Key_ALL".
     */
    public static final String ALL_KEY = "ALL";

    public static String activityKey(long activityId) {
        return ACTIVITY_KEY_PREFIX + activityId;
    }

    public static String taskKey(int taskId) {
        return TASK_KEY_PREFIX + taskId;
    }

    public static String activityIndexKey() {
        return ACTIVITY_KEY_PREFIX + ALL_KEY;
    }

    public static void saveActivity(ActivityModel activityModel) {
        String json = activityModel.toJson();
        KernelLog.d(TAG, "save activity : " + activityModel.getActivityId() + " json：" + json);
        long activityId = activityModel.getActivityId();
        PersonalConfig.getInstance().putString(activityKey(activityId), json);

        StringBuilder activityIndex = new StringBuilder(PersonalConfig.getInstance().getString(activityIndexKey(), ""));
        // Prefixing '&' makes the search match whole ids only: index "12&" becomes "&12&", "&2&"
        // is not found, and id 2 is appended to give "12&2&".
        if (TextUtils.isEmpty(activityIndex) || ("&" + activityIndex).indexOf("&" + activityId + "&") == -1) {
            activityIndex.append(activityId).append("&");
            PersonalConfig.getInstance().putString(activityIndexKey(), activityIndex.toString());
        }
        // A single commit writes both the model and any index change.
        PersonalConfig.getInstance().commit();
    }

    public static void saveTask(TaskModel task) {
        String json = task.toJson();
        KernelLog.d(TAG, "save task : " + task.getTaskId() + " json：" + json);
        PersonalConfig.getInstance().putString(taskKey(task.getTaskId()), json);
        PersonalConfig.getInstance().asyncCommit();
    }

    public static TaskModel loadTask(int taskId) {
        String json = PersonalConfig.getInstance().getString(taskKey(taskId));
        KernelLog.d(TAG, "load task : " + taskId + " json:" + json);
        // A missing or empty value yields null before any parse is attempted.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return TaskModel.fromJson(json);
    }

    public static ActivityModel loadActivity(long activityId) {
        String json = PersonalConfig.getInstance().getString(activityKey(activityId));
        KernelLog.d(TAG, "load activity : " + activityId + " json:" + json);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return ActivityModel.fromJson(json);
    }

    public static void deleteTask(int taskId) {
        KernelLog.d(TAG, "delete task : " + taskId);
        PersonalConfig.getInstance().remove(taskKey(taskId));
        PersonalConfig.getInstance().asyncCommit();
    }

    public static void deleteActivity(long activityId) {
        KernelLog.d(TAG, "delete activity : " + activityId);
        PersonalConfig.getInstance().remove(activityKey(activityId));

        String index = PersonalConfig.getInstance().getString(activityIndexKey());
        // contains is only a rough check; the exact match happens in the replace below. Deleting 5
        // from "15&" passes the check, but replace finds no "&5&", and the unchanged index is
        // written back.
        if (!TextUtils.isEmpty(index) && index.contains(String.valueOf(activityId))) {
            // Deleting 2 from "12&2&": "&12&2&" becomes "&12&" after the replace, and substring(1)
            // drops the added '&' to leave "12&".
            index = ("&" + index).replace("&" + activityId + "&", "&").substring(1);
            PersonalConfig.getInstance().putString(activityIndexKey(), index);
        }
        PersonalConfig.getInstance().commit();
    }
}
