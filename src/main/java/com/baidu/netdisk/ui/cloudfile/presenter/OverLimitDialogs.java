/*
 * Builds the over-limit notices for batch operations such as delete, move, restore or copy that
 * involve too many files. Callers pass one of the OP_ codes; showOverLimitDialog picks a message
 * template and action label for that code, formats the file count in, and configures a dialog with
 * continue and cancel buttons wired to the caller's listener. getOverLimitFailedMessage returns
 * the failure text for the four basic operations and logs a statistics event. getMaxFileCount
 * reads the configured limit.
 */
package com.baidu.netdisk.ui.cloudfile.presenter;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.baidu.netdisk.base.storage.config.SystemLimitConfig;
import com.baidu.netdisk.filesystem.R;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.manager.DialogBuilder2;
import com.baidu.netdisk.ui.manager.DialogCtrListener;

/**
 * 功能描述: 移动、删除等操作的超限提示浮层
 */
public class OverLimitDialogs {

    public static final String TAG = "";

    /**
     * OP codes 0 to 10 select the text in both methods; any other value is only logged as
     * unsupported.
     */
    public static final int OP_DELETE_LIMIT = 0;
    public static final int OP_MOVE = 1;
    public static final int OP_RESTORE_LIMIT = 2;
    public static final int OP_COPY_LIMIT = 3;
    public static final int OP_AUDIO_PLAY_LIMIT = 4;

    // 相册中记录相关的超限提示
    public static final int OP_RECORD_DELETE_LIMIT = 5;
    public static final int OP_RECORD_SEND_LIMIT = 6;
    public static final int OP_RECORD_WITHDRAW_LIMIT = 7;
    public static final int OP_RECORD_RESAVE_LIMIT = 8;
    /**
     * OP_ADD and OP_REMOVE use their own album templates, which take only the file count and no
     * action label.
     */
    public static final int OP_ADD = 9;
    public static final int OP_REMOVE = 10;

    /**
     * 获取超限弹框阔删除、移动等操作的最大文件个数
     */
    public int getMaxFileCount() {
        // Reads the shared SystemLimitConfig on each call, so nothing is cached here.
        return SystemLimitConfig.getInstance().manageFileLimit;
    }

    /**
     * 显示超限弹框
     *
     * @param activity        activity
     * @param operation       操作类型，从OP_DELETE_LIMIT到OP_REMOVE
     * @param fileCount       超限操作的文件个数
     * @param onDialogListener 弹框点击事件监听器
     */
    public static void showOverLimitDialog(@NonNull final Activity activity, int operation, int fileCount, final DialogCtrListener onDialogListener) {
        // Example: OP_MOVE with fileCount 600 fills the generic template with the move action
        // label and 600.
        String content;
        switch (operation) {
            case OP_DELETE_LIMIT:
                content = activity.getString(R.string.file_manager_over_limit_content,
                        activity.getString(R.string.quick_action_delete), fileCount);
                break;
            case OP_MOVE:
                content = activity.getString(R.string.file_manager_over_limit_content,
                        activity.getString(R.string.quick_action_move), fileCount);
                break;
            case OP_RESTORE_LIMIT:
                content = activity.getString(R.string.file_manager_over_limit_content,
                        activity.getString(R.string.quick_action_restore), fileCount);
                break;
            case OP_COPY_LIMIT:
                content = activity.getString(R.string.file_manager_over_limit_content,
                        activity.getString(R.string.quick_action_copy), fileCount);
                break;
            case OP_AUDIO_PLAY_LIMIT:
                content = activity.getString(R.string.file_manager_over_limit_content,
                        activity.getString(R.string.quick_action_audio_play), fileCount);
                break;
            // Record operations 5 to 8 share a separate record template but still pass an action
            // label and the count.
            case OP_RECORD_DELETE_LIMIT:
                content = activity.getString(R.string.file_manager_over_record_limit_content,
                        activity.getString(R.string.quick_action_delete), fileCount);
                break;
            case OP_RECORD_SEND_LIMIT:
                content = activity.getString(R.string.file_manager_over_record_limit_content,
                        activity.getString(R.string.quick_action_send), fileCount);
                break;
            case OP_RECORD_WITHDRAW_LIMIT:
                content = activity.getString(R.string.file_manager_over_record_limit_content,
                        activity.getString(R.string.quick_action_withdraw), fileCount);
                break;
            case OP_RECORD_RESAVE_LIMIT:
                content = activity.getString(R.string.file_manager_over_record_limit_content,
                        activity.getString(R.string.quick_action_resave), fileCount);
                break;
            case OP_ADD:
                content = activity.getString(R.string.cloud_album_add_limit_content, fileCount);
                break;
            case OP_REMOVE:
                content = activity.getString(R.string.cloud_album_remove_limit_content, fileCount);
                break;
            // An unknown code logs a warning and returns before any builder exists, so the
            // listener is never attached.
            default:
                DebugLog.w(TAG, "not support!");
                return;
        }

        // A new builder is made per call; configure receives the shared title, the formatted
        // content, and the continue and cancel labels, in that order.
        DialogBuilder2 builder2 = new DialogBuilder2();
        builder2.configure(activity,
                activity.getString(R.string.file_manager_over_limit_title), content,
                activity.getString(R.string.continuation),
                activity.getString(R.string.cancel));
        // Attached last, after configure; the caller's listener receives the continue and cancel
        // clicks.
        builder2.setOnDialogCtrListener(onDialogListener);
    }

    /**
     * Returns the failure text for delete, move, restore or copy, or null for any other code,
     * including the record and album codes that showOverLimitDialog accepts.
     */
    public static String getOverLimitFailedMessage(@NonNull final Activity activity, int operation) {
        String notice;
        switch (operation) {
            case OP_DELETE_LIMIT:
                notice = activity.getString(R.string.file_manager_over_limit_failed,
                        activity.getString(R.string.quick_action_delete));
                break;
            case OP_MOVE:
                notice = activity.getString(R.string.file_manager_over_limit_failed,
                        activity.getString(R.string.quick_action_move));
                break;
            case OP_RESTORE_LIMIT:
                notice = activity.getString(R.string.file_manager_over_limit_failed,
                        activity.getString(R.string.quick_action_restore));
                break;
            case OP_COPY_LIMIT:
                notice = activity.getString(R.string.file_manager_over_limit_failed,
                        activity.getString(R.string.quick_action_copy));
                break;
            default:
                DebugLog.w(TAG, "not support!");
                // Callers must handle null; no statistics event is logged on this path.
                return null;
        }
        // Logged only when a message was built, once per call.
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("file_manager_request_overflow");
        return notice;
    }
}
