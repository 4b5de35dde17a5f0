/*
 * Builds and parses content URIs for two authorities, online_activity and online_task, carrying
 * activity and task fields as query parameters. The static initializer sets the base URIs
 * activityUri and taskUri; getActivityUri and getTaskUri add the id, the other builders append one
 * path segment and further parameters, and the parse methods read values back. Numeric parse
 * methods return -1 for a missing or non-numeric value instead of throwing. Nested interfaces hold
 * int and string constants for statuses, types, task ids and query result keys.
 */
package com.baidu.netdisk.onlineactivity;

import android.net.Uri;

import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptable;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptorStorage;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class OnlineActivityContract {
    /**
     * Log tag for the NumberFormatException messages in the parse methods.
     */
    public static final String TAG = "OnlineActivityContract";
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    /**
     * Query parameter names; each build method writes a value under one of these and the matching
     * parse method reads it back, so a change must stay in step on both sides.
     */
    public static final String activityIdParam = "activity_id_param";
    public static final String activityStatusParam = "activity_status_param";
    public static final String activityTypeParam = "activity_type_param";
    public static final String activityShowCountParam = "activity_showcount_param";
    public static final String activityEntryParam = "activity_entry_param";
    public static final String activityTasksParam = "activity_tasks_param";
    public static final String taskIdParam = "task_id_param";
    public static final String subTaskIdParam = "sub_task_id_param";
    public static final String taskActivationParam = "task_activation_param";
    public static final String taskStatusParam = "task_status_param";
    public static final String popupStatusParam = "popup_status_param";
    public static final String popupUrlParam = "popup_url_param";
    /**
     * Path segments appended after the authority to name the operation, such as
     * query_activity_info_path.
     */
    public static final String queryActivityStatusPath = "query_activity_status_path";
    public static final String queryActivityInfoPath = "query_activity_info_path";
    public static final String queryActivityTasksPath = "query_activity_tasks_path";
    public static final String updateActivityStatusPath = "update_activity_status_path";
    public static final String queryTaskActivationPath = "query_task_activation_path";
    public static final String updateTaskProgressPath = "update_task_progress_path";
    public static final String queryTaskFinishedPath = "query_task_finished_path";
    public static final String updateTaskStatusPath = "update_task_status_path";
    /**
     * Authorities of the two base URIs; the static initializer spells them out in its own literals
     * rather than reading these constants.
     */
    public static final String onlineActivityAuthority = "online_activity";
    public static final String onlineTaskAuthority = "online_task";
    /**
     * Read by getActivityUri and getTaskUri, on which every other builder rests.
     */
    public static Uri activityUri;
    public static Uri taskUri;

    // Lets the Titan runtime take over class initialization when a patch is installed.
    static {
        ClassClinitInterceptable interceptable = ClassClinitInterceptorStorage.$ic;
        // Asks the class-init interceptor, if one is registered, whether it takes over this class;
        // with none registered clinitResult stays null and the plain path runs.
        InterceptResult clinitResult = interceptable != null
                ? interceptable.invokeClinit(-96490051, "Lcom/baidu/netdisk/onlineactivity/OnlineActivityContract;")
                : null;
        // A returned interceptor becomes $ic, so later static method and constructor calls are
        // first offered to it.
        if (clinitResult != null && clinitResult.interceptor != null) {
            $ic = clinitResult.interceptor;
        }
        // When flag bit 1 is set, invokePostClinit runs instead and this block leaves activityUri
        // and taskUri unassigned.
        if (clinitResult != null && (clinitResult.flags & 1) != 0) {
            interceptable.invokePostClinit(-96490051, "Lcom/baidu/netdisk/onlineactivity/OnlineActivityContract;");
        } else {
            activityUri = Uri.parse("content://online_activity").buildUpon().build();
            taskUri = Uri.parse("content://online_task").buildUpon().build();
        }
    }

    /**
     * Nothing to set up: the class is used through its static members.
     */
    public OnlineActivityContract() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65537, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65537, context);
                return;
            }
        }
    }

    public static Uri getActivityUri(long activityId) {
        InterceptResult invokeJ;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeJ = interceptable.invokeJ(65552, null, activityId)) == null) {
            return activityUri.buildUpon().appendQueryParameter(activityIdParam, String.valueOf(activityId)).build();
        }
        return (Uri) invokeJ.objValue;
    }

    public static Uri getTaskUri(int taskid) {
        InterceptResult invokeI;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeI = interceptable.invokeI(65556, null, taskid)) == null) {
            return taskUri.buildUpon().appendQueryParameter(taskIdParam, String.valueOf(taskid)).build();
        }
        return (Uri) invokeI.objValue;
    }

    public static Uri getActivityInfoUri(long activityId) {
        InterceptResult invokeJ;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeJ = interceptable.invokeJ(65553, null, activityId)) == null) {
            return getActivityUri(activityId).buildUpon().appendPath(queryActivityInfoPath).build();
        }
        return (Uri) invokeJ.objValue;
    }

    /**
     * Same shape as getActivityInfoUri with query_activity_status_path as the segment.
     */
    public static Uri getActivityStatusUri(long activityId) {
        InterceptResult invokeJ;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeJ = interceptable.invokeJ(65554, null, activityId)) == null) {
            return getActivityUri(activityId).buildUpon().appendPath(queryActivityStatusPath).build();
        }
        return (Uri) invokeJ.objValue;
    }

    /**
     * Starts from getActivityUri, which already holds activity_id_param, then appends it again, so
     * the query carries it twice with the same value and parseActivityId reads the first. taskIds
     * goes under activity_entry_param and activityDescribe under activity_tasks_param, read back
     * by parseActivityEntry and parseActivityTasks. Example: id 42, status 2, type 1, showCount 3
     * gives
     * ...?activity_id_param=42&activity_id_param=42&activity_status_param=2&activity_type_param=1&activity_showcount_param=3
     * followed by the two string parameters.
     */
    public static Uri buildUpdateActivityStatusUri(long activityId, int status, int activityType, int showCount, String taskIds, String activityDescribe) {
        InterceptResult invokeCommon;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeCommon = interceptable.invokeCommon(65551, null, new Object[]{Long.valueOf(activityId), Integer.valueOf(status), Integer.valueOf(activityType), Integer.valueOf(showCount), taskIds, activityDescribe})) == null) {
            return getActivityUri(activityId).buildUpon().appendPath(updateActivityStatusPath).appendQueryParameter(activityIdParam, String.valueOf(activityId)).appendQueryParameter(activityStatusParam, String.valueOf(status)).appendQueryParameter(activityTypeParam, String.valueOf(activityType)).appendQueryParameter(activityShowCountParam, String.valueOf(showCount)).appendQueryParameter(activityEntryParam, taskIds).appendQueryParameter(activityTasksParam, activityDescribe).build();
        }
        return (Uri) invokeCommon.objValue;
    }

    /**
     * Same shape as getActivityInfoUri with query_activity_tasks_path.
     */
    public static Uri getActivityTasksUri(long activityId) {
        InterceptResult invokeJ;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeJ = interceptable.invokeJ(65555, null, activityId)) == null) {
            return getActivityUri(activityId).buildUpon().appendPath(queryActivityTasksPath).build();
        }
        return (Uri) invokeJ.objValue;
    }

    public static Uri getTaskActivationUri(int taskId) {
        InterceptResult invokeI;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeI = interceptable.invokeI(65557, null, taskId)) == null) {
            return getTaskUri(taskId).buildUpon().appendPath(queryTaskActivationPath).build();
        }
        return (Uri) invokeI.objValue;
    }

    /**
     * Same shape as getTaskActivationUri with query_task_finished_path.
     */
    public static Uri getTaskFinishedUri(int taskId) {
        InterceptResult invokeI;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeI = interceptable.invokeI(65558, null, taskId)) == null) {
            return getTaskUri(taskId).buildUpon().appendPath(queryTaskFinishedPath).build();
        }
        return (Uri) invokeI.objValue;
    }

    public static Uri getUpdateTaskProgressUri(int taskId, int subTaskId) {
        InterceptResult invokeII;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeII = interceptable.invokeII(65559, null, taskId, subTaskId)) == null) {
            return getTaskUri(taskId).buildUpon().appendPath(updateTaskProgressPath).appendQueryParameter(subTaskIdParam, String.valueOf(subTaskId)).build();
        }
        return (Uri) invokeII.objValue;
    }

    /**
     * activation is written as "true" or "false" so parseTaskActivation can read it back with
     * Boolean.valueOf; taskStatus and popupStatus are written as decimal ints.
     */
    public static Uri buildUpdateTaskStatusUri(int taskId, boolean activation, int taskStatus, int popupStatus, String popupUrl) {
        InterceptResult invokeCommon;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeCommon = interceptable.invokeCommon(65550, null, new Object[]{Integer.valueOf(taskId), Boolean.valueOf(activation), Integer.valueOf(taskStatus), Integer.valueOf(popupStatus), popupUrl})) == null) {
            return getTaskUri(taskId).buildUpon().appendPath(updateTaskStatusPath).appendQueryParameter(taskActivationParam, String.valueOf(activation)).appendQueryParameter(taskStatusParam, String.valueOf(taskStatus)).appendQueryParameter(popupStatusParam, String.valueOf(popupStatus)).appendQueryParameter(popupUrlParam, popupUrl).build();
        }
        return (Uri) invokeCommon.objValue;
    }

    /**
     * A missing parameter reaches Long.valueOf as null, which also throws NumberFormatException,
     * so absent, empty and non-numeric values such as "abc" all give -1 after a debug log; values
     * beyond the long range throw the same exception.
     */
    public static long parseActivityId(Uri uri) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeL = interceptable.invokeL(65538, null, uri)) == null) {
            try {
                return Long.valueOf(uri.getQueryParameter(activityIdParam)).longValue();
            } catch (NumberFormatException e) {
                KernelLog.d(TAG, "NumberFormatException " + e.getMessage());
                return -1L;
            }
        }
        return invokeL.longValue;
    }

    /**
     * Same rule as parseActivityId with an int: a missing value or "2x" gives -1, and so does
     * "3000000000", which is out of int range.
     */
    public static int parseActivityStatus(Uri uri) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeL = interceptable.invokeL(65539, null, uri)) == null) {
            try {
                return Integer.valueOf(uri.getQueryParameter(activityStatusParam)).intValue();
            } catch (NumberFormatException e) {
                KernelLog.d(TAG, "NumberFormatException " + e.getMessage());
                return -1;
            }
        }
        return invokeL.intValue;
    }

    /**
     * Reads activity_type_param under the same -1 rule.
     */
    public static int parseActivityType(Uri uri) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeL = interceptable.invokeL(65540, null, uri)) == null) {
            try {
                return Integer.valueOf(uri.getQueryParameter(activityTypeParam)).intValue();
            } catch (NumberFormatException e) {
                KernelLog.d(TAG, "NumberFormatException " + e.getMessage());
                return -1;
            }
        }
        return invokeL.intValue;
    }

    /**
     * Reads activity_showcount_param under the same -1 rule.
     */
    public static int parseShowCount(Uri uri) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeL = interceptable.invokeL(65541, null, uri)) == null) {
            try {
                return Integer.valueOf(uri.getQueryParameter(activityShowCountParam)).intValue();
            } catch (NumberFormatException e) {
                KernelLog.d(TAG, "NumberFormatException " + e.getMessage());
                return -1;
            }
        }
        return invokeL.intValue;
    }

    /**
     * Returns the decoded value as written by buildUpdateActivityStatusUri, or null when the
     * parameter is absent; there is no parsing and so no sentinel.
     */
    public static String parseActivityEntry(Uri uri) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeL = interceptable.invokeL(65542, null, uri)) == null) {
            return uri.getQueryParameter(activityEntryParam);
        }
        return (String) invokeL.objValue;
    }

    /**
     * Counterpart for activity_tasks_param, likewise null when absent.
     */
    public static String parseActivityTasks(Uri uri) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeL = interceptable.invokeL(65543, null, uri)) == null) {
            return uri.getQueryParameter(activityTasksParam);
        }
        return (String) invokeL.objValue;
    }

    /**
     * Reads task_id_param, which getTaskUri puts on every task URI, under the -1 rule.
     */
    public static int parseTaskId(Uri uri) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeL = interceptable.invokeL(65544, null, uri)) == null) {
            try {
                return Integer.valueOf(uri.getQueryParameter(taskIdParam)).intValue();
            } catch (NumberFormatException e) {
                KernelLog.d(TAG, "NumberFormatException " + e.getMessage());
                return -1;
            }
        }
        return invokeL.intValue;
    }

    /**
     * Only URIs from getUpdateTaskProgressUri carry sub_task_id_param; on others this logs and
     * returns -1.
     */
    public static int parseSubTaskId(Uri uri) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeL = interceptable.invokeL(65545, null, uri)) == null) {
            try {
                return Integer.valueOf(uri.getQueryParameter(subTaskIdParam)).intValue();
            } catch (NumberFormatException e) {
                KernelLog.d(TAG, "NumberFormatException " + e.getMessage());
                return -1;
            }
        }
        return invokeL.intValue;
    }

    /**
     * Boolean.valueOf never throws: it gives true only for "true" in any letter case, so a missing
     * value or "1" gives false.
     */
    public static boolean parseTaskActivation(Uri uri) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeL = interceptable.invokeL(65546, null, uri)) == null) {
            return Boolean.valueOf(uri.getQueryParameter(taskActivationParam)).booleanValue();
        }
        return invokeL.booleanValue;
    }

    /**
     * Reads task_status_param under the -1 rule.
     */
    public static int parseTaskStatus(Uri uri) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeL = interceptable.invokeL(65547, null, uri)) == null) {
            try {
                return Integer.valueOf(uri.getQueryParameter(taskStatusParam)).intValue();
            } catch (NumberFormatException e) {
                KernelLog.d(TAG, "NumberFormatException " + e.getMessage());
                return -1;
            }
        }
        return invokeL.intValue;
    }

    /**
     * Reads popup_status_param under the -1 rule.
     */
    public static int parsePopupStatus(Uri uri) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeL = interceptable.invokeL(65548, null, uri)) == null) {
            try {
                return Integer.valueOf(uri.getQueryParameter(popupStatusParam)).intValue();
            } catch (NumberFormatException e) {
                KernelLog.d(TAG, "NumberFormatException " + e.getMessage());
                return -1;
            }
        }
        return invokeL.intValue;
    }

    /**
     * Returns the decoded URL string, or null when the URI has no popup_url_param.
     */
    public static String parsePopupUrl(Uri uri) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeL = interceptable.invokeL(65549, null, uri)) == null) {
            try {
                return uri.getQueryParameter(popupUrlParam);
            } catch (NumberFormatException e) {
                KernelLog.d(TAG, "NumberFormatException " + e.getMessage());
                return "";
            }
        }
        return (String) invokeL.objValue;
    }

    /**
     * activityStatusTwo (2) is the status ActivityModel.isActive treats as active.
     */
    public interface ActivityStatus {
        public static final int activityStatusOne = 1;
        public static final int activityStatusThree = 3;
        public static final int activityStatusTwo = 2;
    }

    public interface ActivityType {
        public static final int activityTypeFive = 5;
        public static final int activityTypeFour = 4;
        public static final int activityTypeOne = 1;
        public static final int activityTypeSeven = 7;
        public static final int activityTypeSix = 6;
        public static final int activityTypeThree = 3;
        public static final int activityTypeTwo = 2;
    }

    /**
     * Ids 100, 300 and 400 lie outside the 1 to 8 range of TaskID, so they do not collide with
     * those codes.
     */
    public interface AddCardTaskContract {
        public static final int addCardTaskId = 400;
    }

    public interface MarkPersonTaskContract {
        public static final int markPersonTaskId = 300;
    }

    /**
     * Two-state code; any other int still passes through buildUpdateTaskStatusUri and
     * parsePopupStatus unchanged.
     */
    public interface PopupStatus {
        public static final int popupNotShown = 0;
        public static final int popupShown = 1;
    }

    /**
     * String keys, separate from the parameter names used in the URIs.
     */
    public interface QueryExtras {
        public static final String activationResult = "activation_result";
        public static final String activityInfoResult = "activity_info_result";
        public static final String activityStatusResult = "activity_status_result";
        public static final String activityTasksResult = "activity_tasks_result";
        public static final String finishedResult = "finished_result";
    }

    public interface SetAlbumTaskContract {
        public static final int setAlbumTaskId = 100;
    }

    public interface TaskID {
        public static final int taskIdEight = 8;
        public static final int taskIdFive = 5;
        public static final int taskIdFour = 4;
        public static final int taskIdOne = 1;
        public static final int taskIdSeven = 7;
        public static final int taskIdSix = 6;
        public static final int taskIdThree = 3;
        public static final int taskIdTwo = 2;
    }

    /**
     * Unlike ActivityStatus, these start at 0, so 0 is a valid status while the parse methods use
     * -1 for a missing one.
     */
    public interface TaskStatus {
        public static final int taskCompleted = 2;
        public static final int taskInProgress = 1;
        public static final int taskNotStarted = 0;
    }
}
