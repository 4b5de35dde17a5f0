/*
 * Turns file-manager task broadcasts into user feedback. onReceive reads a
 * FileManagerBroadcastBean from the intent, branches on its taskStatus string, and shows a success
 * notification, an ongoing progress notification, a failure notification or a toast. Four private
 * title helpers map the bean's integer taskType to a string resource for each case, and each of
 * them returns an empty string for any type it does not list. Each method and the constructor
 * first offer the call to the static $ic interceptor, and when that returns a result, it is used
 * in place of the method's own body.
 */
package com.baidu.netdisk.ui.cloudfile.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.baidu.netdisk.cloudfile.io.model.FileManagerBroadcastBean;
import com.baidu.netdisk.cloudfile.service.CloudFileServiceHelper2;
import com.baidu.netdisk.component.filesystem.caller.FileManagerNotificationCaller;
import com.baidu.netdisk.filesystem.R;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.util.ToastHelper;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class FileManagerReceiver extends BroadcastReceiver {
    public static final String TAG = "FileManagerReceiver";
    /**
     * When non-null, every method here calls it first, and a null result from it lets the normal
     * body run.
     */
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    public FileManagerReceiver() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            // If the interceptor sets bit 1 of the init flag, it runs its own init body against
            // this instance and the constructor returns at once.
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        InterceptResult invokeLL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeLL = interceptable.invokeLL(1048576, this, context, intent)) != null) {
            return;
        }
        // The sender must attach the bean under extra_file_manager_result, because its fields are
        // read straight away.
        FileManagerBroadcastBean fileManagerBroadcastBean = (FileManagerBroadcastBean) intent.getParcelableExtra("extra_file_manager_result");
        String taskStatus = fileManagerBroadcastBean.taskStatus;
        int taskType = fileManagerBroadcastBean.taskType;
        int progress = fileManagerBroadcastBean.progress;
        DebugLog.d(TAG, "onReceive " + taskType + " " + taskStatus);
        // Each status is compared by calling equals on the constant, so a null or unrecognised
        // taskStatus matches no branch and the broadcast is ignored.
        if ("success".equals(taskStatus)) {
            if (fileManagerBroadcastBean.callList) {
                // When callList is set, the destination directory listing is requested before the
                // success notification is shown.
                CloudFileServiceHelper2.getDirectoryFileList(context, null, fileManagerBroadcastBean.destDir, false);
            }
            FileManagerNotificationCaller.showFileManagerSuccess(context, getSuccessTitle(context, taskType), taskType);
        } else if ("failed".equals(taskStatus)) {
            int failedType = fileManagerBroadcastBean.failedType;
            int taskError = fileManagerBroadcastBean.taskError;
            // The order matters: taskError is tested before failedType, so taskError -32 gives the
            // no-space toast even when failedType is 4. Neither of the first two toasts touches an
            // existing notification.
            if (taskError == -32) {
                ToastHelper.showResToast(context, R.string.no_space_warning_dialog_title);
            } else if (taskError == 3) {
                ToastHelper.showResToast(context, R.string.exceed_max_files_count);
            } else if (failedType == 4) {
                ToastHelper.showResToast(context, R.string.network_exception);
                FileManagerNotificationCaller.clearFileManagerNotification(context);
            } else if (fileManagerBroadcastBean.totalFailedCount <= 0) {
                ToastHelper.showTextToast(context, getFailedTitle(context, taskType));
                FileManagerNotificationCaller.clearFileManagerNotification(context);
            } else {
                // Otherwise the notification gets a title that includes the count and receives the
                // whole bean. For example, taskType 5 with totalFailedCount 3 formats
                // filemanager_copy_failed with 3.
                FileManagerNotificationCaller.showFileManagerFailed(context, getFailedTitle(context, taskType, fileManagerBroadcastBean.totalFailedCount), context.getString(R.string.filemanage_notifation_content), fileManagerBroadcastBean);
            }
        } else if ("running".equals(taskStatus)) {
            // Progress is passed through unchanged to the ongoing notification.
            FileManagerNotificationCaller.showFileManagerOngoingNotify(context, getRunningTitle(context, taskType), progress, taskType);
        }
    }

    /**
     * 0 selects filemanager_move_running, 1 and 4 share filemanager_delete_running, 3 selects
     * restoring_file_msg, 5 selects filemanager_copy_running and 6 selects
     * filemanager_trans_copy_running. Any other value yields an empty string.
     */
    private String getRunningTitle(Context context, int taskType) {
        InterceptResult invokeLI;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeLI = interceptable.invokeLI(65539, this, context, taskType)) != null) {
            return (String) invokeLI.objValue;
        }
        if (taskType == 0) {
            return context.getString(R.string.filemanager_move_running);
        }
        if (taskType == 1 || taskType == 4) {
            return context.getString(R.string.filemanager_delete_running);
        }
        if (taskType == 3) {
            return context.getString(R.string.restoring_file_msg);
        }
        if (taskType == 5) {
            return context.getString(R.string.filemanager_copy_running);
        }
        if (taskType != 6) {
            return "";
        }
        return context.getString(R.string.filemanager_trans_copy_running);
    }

    /**
     * Uses the same taskType branches as the running title, but each resource is a format string
     * filled with failedCount boxed as an Integer.
     */
    private String getFailedTitle(Context context, int taskType, int failedCount) {
        InterceptResult invokeLII;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeLII = interceptable.invokeLII(65538, this, context, taskType, failedCount)) != null) {
            return (String) invokeLII.objValue;
        }
        if (taskType == 0) {
            return context.getString(R.string.filemanager_move_failed, Integer.valueOf(failedCount));
        }
        if (taskType == 1 || taskType == 4) {
            return context.getString(R.string.filemanager_delete_failed, Integer.valueOf(failedCount));
        }
        if (taskType == 3) {
            return context.getString(R.string.filemanager_restore_failed, Integer.valueOf(failedCount));
        }
        if (taskType == 5) {
            return context.getString(R.string.filemanager_copy_failed, Integer.valueOf(failedCount));
        }
        if (taskType != 6) {
            return "";
        }
        return context.getString(R.string.filemanager_trans_copy_failed, Integer.valueOf(failedCount));
    }

    /**
     * Gives the count-free failed titles used for the toast when totalFailedCount is zero or less.
     * Type 3 uses file_restore_failed instead of a filemanager_ resource.
     */
    private String getFailedTitle(Context context, int taskType) {
        InterceptResult invokeLI;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeLI = interceptable.invokeLI(65537, this, context, taskType)) != null) {
            return (String) invokeLI.objValue;
        }
        if (taskType == 0) {
            return context.getString(R.string.filemanager_move_failed_title);
        }
        if (taskType == 1 || taskType == 4) {
            return context.getString(R.string.filemanager_delete_failed_title);
        }
        if (taskType == 3) {
            return context.getString(R.string.file_restore_failed);
        }
        if (taskType == 5) {
            return context.getString(R.string.filemanager_copy_failed_title);
        }
        if (taskType != 6) {
            return "";
        }
        return context.getString(R.string.filemanager_trans_copy_failed_title);
    }

    /**
     * An unlisted taskType gives an empty title here, but onReceive still shows the success
     * notification with it.
     */
    private String getSuccessTitle(Context context, int taskType) {
        InterceptResult invokeLI;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeLI = interceptable.invokeLI(65540, this, context, taskType)) != null) {
            return (String) invokeLI.objValue;
        }
        if (taskType == 0) {
            return context.getString(R.string.filemanager_move_sucess);
        }
        if (taskType == 1 || taskType == 4) {
            return context.getString(R.string.filemanager_delete_sucess);
        }
        if (taskType == 3) {
            return context.getString(R.string.file_restore_success);
        }
        if (taskType == 5) {
            return context.getString(R.string.filemanager_copy_sucess);
        }
        if (taskType != 6) {
            return "";
        }
        return context.getString(R.string.filemanager_trans_copy_sucess);
    }
}
