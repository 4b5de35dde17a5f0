/*
 * Serves content-provider-style queries and updates for one online activity, chosen by mActivityId
 * through setActivityId. addUris registers four paths under an authority so a UriMatcher yields
 * the codes that queryActivity and updateActivity switch on. Each call reloads the activity from
 * OnlineActivityStorage into activityModel. An update parses new values out of the URI with
 * OnlineActivityContract, then changes, creates or clears the in-memory model, and finally saves
 * or deletes the stored copy.
 */
package com.baidu.netdisk.onlineactivity.task;

import android.content.UriMatcher;
import android.net.Uri;
import android.os.Bundle;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.onlineactivity.ActivityEntryModel;
import com.baidu.netdisk.onlineactivity.ActivityModel;
import com.baidu.netdisk.onlineactivity.OnlineActivityContract;
import com.baidu.netdisk.onlineactivity.OnlineActivityStorage;

public class ActivityHandler {
    public static final String TAG = "ActivityHandler";

    public static final int QUERY_STATUS_CODE = 100;
    public static final int QUERY_TASKS_CODE = 101;
    public static final int UPDATE_STATUS_CODE = 102;
    public static final int QUERY_INFO_CODE = 103;

    /**
     * -1 means no activity, and both the query and update paths stop on it; a new handler starts
     * at 0, not -1.
     */
    public long mActivityId;
    /**
     * Shared by updateActivity, applyUpdate and persistActivity; a null value after applyUpdate
     * means the stored activity is to be deleted.
     */
    public ActivityModel activityModel;

    /**
     * Codes 100 to 103 map one-to-one to these paths; queryActivity handles 100, 101 and 103, and
     * updateActivity handles only 102.
     */
    public static void addUris(String authority, UriMatcher uriMatcher) {
        uriMatcher.addURI(authority, "query_activity_status_path", QUERY_STATUS_CODE);
        uriMatcher.addURI(authority, "query_activity_tasks_path", QUERY_TASKS_CODE);
        uriMatcher.addURI(authority, "update_activity_status_path", UPDATE_STATUS_CODE);
        uriMatcher.addURI(authority, "query_activity_info_path", QUERY_INFO_CODE);
    }

    /**
     * 处理查询活动相关的逻辑
     *
     * @param match         uri对应的标志
     * @param uri           查询的uri
     * @return              查询的活动的相关信息
     */
    public final Bundle queryActivity(int match, final Uri uri) {
        DebugLog.d(TAG, "query match:" + match);
        DebugLog.d(TAG, "query activity:" + uri.toString());
        if (mActivityId == -1) {
            DebugLog.d(TAG, "activity id is -1");
            return Bundle.EMPTY;
        }

        activityModel = OnlineActivityStorage.loadActivity(mActivityId);
        if (activityModel == null) {
            DebugLog.d(TAG, "task is null");
            return Bundle.EMPTY;
        }

        // For an unknown match code, or when a getter throws and is caught below, the caller gets
        // this empty new Bundle rather than Bundle.EMPTY.
        Bundle bundle = new Bundle();
        try {
            switch (match) {
                case QUERY_TASKS_CODE:
                    bundle.putString("activity_tasks_result", activityModel.getActivityEntry());
                    break;
                case QUERY_STATUS_CODE:
                    bundle.putInt("activity_status_result", activityModel.getActivityStatus());
                    break;
                case QUERY_INFO_CODE:
                    bundle.putString("activity_info_result", activityModel.toJson());
                    break;
                default:
                    break;
            }
        } catch (Exception exception) {
            DebugLog.e(TAG, "queryActivity error " + exception.getLocalizedMessage());
        }
        return bundle;
    }

    /**
     * 更新活动的相关信息
     *
     * @param match         uri对应的标志
     * @param uri           需要更新的值
     * @return              更新结果，true - 更新成功，false - 更新失败
     */
    public boolean updateActivity(int match, final Uri uri) {
        // Loaded before the match check so applyUpdate can tell whether to modify the stored
        // activity or create a new one.
        activityModel = OnlineActivityStorage.loadActivity(mActivityId);

        boolean update = false;
        if (match == UPDATE_STATUS_CODE) {
            update = applyUpdate(uri);
        }

        // Storage is touched only when applyUpdate reports success; a non-status code or a -1 id
        // leaves it unchanged.
        if (update) {
            persistActivity();
        }
        return update;
    }

    /**
     * 应用更新的结果
     *
     * @param uri   需要更新的值
     * @return      更新是否成功
     */
    private boolean applyUpdate(Uri uri) {
        // Every value is parsed before the id check. The id taken from the URI is used only when
        // creating a new model; an existing model keeps its own id.
        long activityId = OnlineActivityContract.parseActivityId(uri);
        int activityStatus = OnlineActivityContract.parseActivityStatus(uri);
        int activityType = OnlineActivityContract.parseActivityType(uri);
        int showCount = OnlineActivityContract.parseShowCount(uri);
        String activityEntry = OnlineActivityContract.parseActivityEntry(uri);
        String activityTasks = OnlineActivityContract.parseActivityTasks(uri);

        if (mActivityId == -1) {
            DebugLog.d(TAG, "activity id is -1");
            return false;
        }

        DebugLog.d(TAG, "update activityId:" + activityId + " activityStatus:" + activityStatus
                + " activityTasks:" + activityTasks);

        // 只有状态为 2 时保留活动，否则清除
        boolean enable = activityStatus == 2;

        // For example, a URI carrying status 3 sets activityModel to null and returns true, so
        // persistActivity deletes the stored activity for mActivityId.
        if (!enable) {
            activityModel = null;
            return true;
        }

        // No stored activity yet, so one is built from the URI values, with the entry JSON parsed
        // into an ActivityEntryModel.
        if (activityModel == null) {
            DebugLog.d(TAG, "create new activity");
            activityModel = new ActivityModel(activityId, activityStatus, activityType, showCount,
                    ActivityEntryModel.fromJson(activityEntry), activityTasks);
            return true;
        }

        DebugLog.d(TAG, "source activityId:" + activityModel.getActivityId()
                + " activityStatus:" + activityModel.getActivityStatus()
                + " activityTasks:" + activityModel.getActivityEntry());
        activityModel.setActivityStatus(activityStatus);
        activityModel.setActivityType(activityType);
        activityModel.setShowCount(showCount);
        activityModel.setActivityTasks(ActivityEntryModel.fromJson(activityEntry));
        activityModel.setActivityEntry(activityTasks);
        return true;
    }

    /**
     * 将更新活动的结果保存到本地
     */
    private void persistActivity() {
        // Null here means applyUpdate cleared the activity, so the stored copy is removed;
        // otherwise the whole model is written back.
        if (activityModel == null) {
            OnlineActivityStorage.deleteActivity(mActivityId);
        } else {
            OnlineActivityStorage.saveActivity(activityModel);
        }
    }

    public long getActivityId() {
        return mActivityId;
    }

    public void setActivityId(long activityId) {
        mActivityId = activityId;
    }
}
