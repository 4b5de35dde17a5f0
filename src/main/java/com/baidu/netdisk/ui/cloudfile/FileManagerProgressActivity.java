/*
 * Shows a modal progress dialog for a running cloud file task and reacts to progress broadcasts
 * until the task ends. The task is a move, delete, copy or trans copy, chosen by an int task type
 * from the launching intent. onCreate reads the intent extras, registers a priority-100 receiver
 * for the progress action and builds the dialog through showDialog. The receiver then updates the
 * shared mProgress and the percent text, or on success or failure shows a toast, a guide, a
 * confirm dialog or another activity and finishes. Hiding the dialog finishes the activity and
 * moves the progress into an ongoing notification, which the receiver clears on its first
 * broadcast.
 */
package com.baidu.netdisk.ui.cloudfile;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.cloudfile.io.model.FileManagerBroadcastBean;
import com.baidu.netdisk.cloudfile.service.CloudFileServiceHelper2;
import com.baidu.netdisk.cloudfile.storage.config.FileManagerConfig;
import com.baidu.netdisk.component.filesystem.caller.FileManagerNotificationCaller;
import com.baidu.netdisk.component.filesystem.caller.CommonApiCaller;
import com.baidu.netdisk.filesystem.R;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.manager.DialogBuilder2;
import com.baidu.netdisk.ui.manager.DialogCtrListener;
import com.baidu.netdisk.util.ToastHelper;

public class FileManagerProgressActivity extends BaseActivity {
    public static final String TAG = "FileManagerProgressActivity";
    public Dialog mProgressDialog;
    /**
     * Latest percent, seeded from the intent and overwritten by every broadcast; it is the value
     * the ongoing notification starts from when the dialog is hidden.
     */
    public int mProgress;
    /**
     * Task type from the intent: 0, 1, 5 and 6 select the move, delete, copy and trans-copy texts;
     * a negative value makes onCreate finish at once.
     */
    public int mTaskType;
    public TextView mProgressText;
    /**
     * Page extra from the intent; only the value 1 matters, where it logs an event when the copy
     * no-space guide is shown.
     */
    public int mCurrentPage = -1;

    @Override
    public int getLayoutId() {
        // The empty layout leaves all visible UI to the dialog built in showDialog.
        return R.layout.empty_layout_activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // A missing extra yields -1, which the check below turns into an immediate finish.
            mTaskType = getIntent().getIntExtra("extra_file_manager_task_type", -1);
        } catch (Exception e) {
            DebugLog.w(TAG, "onCreate", e);
        }

        DebugLog.d(TAG, "onCreate " + mTaskType);
        if (mTaskType < 0) {
            // The receiver was never registered on this path, so clearing it keeps onDestroy from
            // calling unregisterReceiver, which throws for a receiver that is not registered.
            mFileManagerReceiver = null;
            finish();
            return;
        }

        try {
            mProgress = getIntent().getIntExtra("extra_file_manager_progress", 0);
            mCurrentPage = getIntent().getIntExtra("extra_file_manager_with_page", -1);
        } catch (Exception e) {
            DebugLog.w(TAG, "onCreate", e);
        }

        IntentFilter intentFilter = new IntentFilter("com.baidu.netdisk.ACTION_FILE_MANAGER_PROGRESS");
        // With priority 100 this receiver runs ahead of lower-priority receivers of the same
        // ordered broadcast, and abortBroadcast in onReceive keeps those from seeing it.
        intentFilter.setPriority(100);
        // Only broadcasts from senders holding this permission are delivered here.
        registerReceiver(mFileManagerReceiver, intentFilter, "com.baidu.netdisk.lite.permission.BROADCAST", null);
        showDialog();

        if (mTaskType == 0) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("show_filemanager_move_progress_dlg");
        } else if (mTaskType == 1) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("show_filemanager_delete_progress_dlg");
        }
    }

    @Override
    public void initView() {

    }

    public BroadcastReceiver mFileManagerReceiver = new BroadcastReceiver() {

        // Makes the notification clear happen once, on the first broadcast after this screen
        // opens.
        private boolean mFirstBroadcast = true;

        @Override
        public void onReceive(final Context context, final Intent intent) {
            if (isDestroying()) {
                // Returning here also skips abortBroadcast, so other receivers still get
                // broadcasts that arrive while the activity is being destroyed.
                return;
            }

            if (mFirstBroadcast) {
                FileManagerNotificationCaller.clearFileManagerNotification(context);
            }
            mFirstBroadcast = false;

            FileManagerBroadcastBean broadcastbean = intent.getParcelableExtra("extra_file_manager_result");

            String taskStatus = broadcastbean.taskStatus;

            // Progress is stored for every status, so a later hide uses the newest value.
            mProgress = broadcastbean.progress;
            DebugLog.d(TAG, "progress " + mProgress + " " + taskStatus);

            if ("running".equals(taskStatus)) {
                mProgressText.setText(mProgress + "%");
            } else if ("success".equals(taskStatus)) {
                // When callList is set, the file list of the destination directory is requested
                // again so it reflects the finished task.
                if (broadcastbean.callList) {
                    CloudFileServiceHelper2.getDirectoryFileList(context, null, broadcastbean.destDir, false);
                }
                if (mTaskType == 0) {
                    ToastHelper.showResToast(context, R.string.filemanager_move_sucess);
                } else if (mTaskType == 1) {
                    ToastHelper.showResToast(context, R.string.filemanager_delete_sucess);
                } else if (mTaskType == 5) {
                    ToastHelper.showResToast(context, R.string.filemanager_copy_sucess);
                } else if (mTaskType == 6) {
                    ToastHelper.showResToast(context, R.string.filemanager_trans_copy_sucess);
                }
                finish();
            } else if ("failed".equals(taskStatus)) {
                // Failure handling goes in order: failedType 4 ends with a network toast; a
                // totalFailedCount of zero or less ends with a per-type failure toast; otherwise
                // failedType 2 opens the duplicates screen, certain task errors open a no-space
                // guide, and the rest reach a confirm dialog. For example failedType 3, taskError
                // 0 and totalFailedCount 2 on a move (type 0) reaches the confirm dialog.
                final int failedType = broadcastbean.failedType;
                final int fileDupCount = broadcastbean.totalFailedCount;
                final int taskError = broadcastbean.taskError;
                if (failedType == 4) {
                    ToastHelper.showResToast(context, R.string.network_exception);
                    finish();
                } else {
                    if (fileDupCount <= 0) {
                        if (mTaskType == 0) {
                            ToastHelper.showResToast(context, R.string.filemanager_move_failed_title);
                        } else if (mTaskType == 1) {
                            ToastHelper.showResToast(context, R.string.filemanager_delete_failed_title);
                        } else if (mTaskType == 5) {
                            ToastHelper.showResToast(context, R.string.filemanager_copy_failed_title);
                        } else if (mTaskType == 6) {
                            ToastHelper.showResToast(context, R.string.filemanager_trans_copy_failed_title);
                        }
                        finish();
                    } else {
                        if (2 == failedType) {
                            Intent duplicateIntent = new Intent(FileManagerProgressActivity.this, FileManagerDupFilesActivity.class);
                            // All broadcast extras, including the result bean, are passed on, plus
                            // the task type under its own key.
                            duplicateIntent.putExtras(intent.getExtras());
                            duplicateIntent.putExtra("extra_task_type", mTaskType);
                            startActivity(duplicateIntent);
                            finish();
                        } else if (taskError == 36009
                                || taskError == -32
                                || taskError == -10) {
                            // The activity stays open under the guide and finishes only when the
                            // guide is dismissed; the progress dialog is not dismissed on this
                            // path.
                            CommonApiCaller.showCopyNoSpaceGuide(FileManagerProgressActivity.this, new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialogInterface) {
                                    finish();
                                }
                            });
                            // The event is logged only when the page extra was 1; the default of
                            // -1 skips it.
                            if (mCurrentPage == 1) {
                                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("ubc_show_create_space_noenough");
                            }
                        } else if (taskError == -19) {
                            // Here the progress dialog is dismissed before the safe box guide
                            // appears; finish again waits for the guide's dismissal.
                            if (mProgressDialog != null) {
                                mProgressDialog.dismiss();
                            }
                            CommonApiCaller.showSafeBoxNoSpaceGuide(
                                    FileManagerProgressActivity.this, getString(R.string.safe_box_no_space_move_in), "move_in",
                                    new DialogInterface.OnDismissListener() {
                                        @Override
                                        public void onDismiss(DialogInterface dialogInterface) {
                                            finish();
                                        }
                                    }
                            );
                        } else {
                            // Move and delete use the default text, copy uses its own text, and
                            // trans copy skips the dialog and only toasts and finishes.
                            int desc = R.string.filemanager_file_not_exist_content;
                            if (mTaskType == 5) {
                                desc = R.string.filemanager_copy_file_not_exist_content;
                            } else if (mTaskType == 6) {
                                ToastHelper.showResToast(context, R.string.filemanager_trans_copy_failed_notice);
                                finish();
                                return;
                            }
                            DialogBuilder2 dialogBuilder = new DialogBuilder2();
                            // The description is formatted with failedCount, not the
                            // totalFailedCount used to choose this branch.
                            final Dialog dupFilesDialog = dialogBuilder.buildConfirmDialog(
                                    FileManagerProgressActivity.this,
                                    getString(R.string.filemanager_file_not_exist_title),
                                    getString(desc, broadcastbean.failedCount),
                                    getString(R.string.filemanager_view_detail),
                                    getString(R.string.filemanager_i_know));
                            dialogBuilder.setOnDialogCtrListener(new DialogCtrListener() {
                                @Override
                                public void onOkBtnClick() {
                                    Intent it = new Intent(FileManagerProgressActivity.this, FileManagerFailedListActivity.class);
                                    it.putExtras(intent.getExtras());
                                    // The launching intent's extras are added after the broadcast
                                    // extras, so on a shared key the launching intent's value
                                    // wins.
                                    it.putExtras(getIntent());
                                    startActivity(it);
                                    finish();
                                }

                                @Override
                                public void onCancelBtnClick() {
                                    dupFilesDialog.dismiss();
                                    finish();
                                    // The activity is already finishing, but starting another
                                    // activity from it is still allowed. Only failedType 3 goes on
                                    // to the duplicates screen. Other types mark the file
                                    // operation as finished.
                                    if (failedType == 3) {
                                        Intent duplicateIntent = new Intent(FileManagerProgressActivity.this, FileManagerDupFilesActivity.class);
                                        duplicateIntent.putExtras(intent.getExtras());
                                        duplicateIntent.putExtra("extra_task_type", mTaskType);
                                        startActivity(duplicateIntent);
                                    } else {
                                        new FileManagerConfig().markSuccess();
                                    }
                                }
                            });
                        }
                    }
                }
            }
            // Reached on every status after the early destroying return, so each handled progress
            // broadcast stops here.
            abortBroadcast();
        }

    };

    @Override
    public void onDestroy() {
        // Null only when onCreate finished for a negative task type before registering.
        if (mFileManagerReceiver != null) {
            unregisterReceiver(mFileManagerReceiver);
        }
        if (mProgressDialog != null) {
            // Dismissing before super.onDestroy keeps the dialog window from outliving the
            // activity.
            mProgressDialog.dismiss();
        }
        super.onDestroy();
    }

    private void showDialog() {
        int title;
        // text for the ongoing notification shown when the dialog is hidden
        final int filemanager_move_running;
        // Any type other than 1, 5 and 6 falls back to the move title and notification text; the
        // description and icon below use the same fallback.
        if (mTaskType == 0) {
            title = R.string.filemanage_move;
            filemanager_move_running = R.string.filemanager_move_running;
        } else if (mTaskType == 1) {
            title = R.string.filemanage_delete;
            filemanager_move_running = R.string.filemanager_delete_running;
        } else if (mTaskType == 5) {
            title = R.string.filemanage_copy;
            filemanager_move_running = R.string.filemanager_copy_running;
        } else if (mTaskType == 6) {
            title = R.string.filemanage_trans_copy;
            filemanager_move_running = R.string.filemanager_trans_copy_running;
        } else {
            title = R.string.filemanage_move;
            filemanager_move_running = R.string.filemanager_move_running;
        }

        DialogBuilder2 dialogBuilder = new DialogBuilder2();
        // The ok button carries the hide label, and the dialog is inflated from the progress
        // layout so its views can be looked up below.
        mProgressDialog = dialogBuilder.buildLayoutDialog(this, title, R.string.filemanage_hide_dialog, -1, R.layout.file_manager_progress_dialog_layout);

        mProgressText = (TextView) mProgressDialog.findViewById(R.id.progress_text);
        // The initial text is formatted from the intent's progress; later updates from the
        // receiver write the percent text directly.
        mProgressText.setText(getString(R.string.progress_percent, mProgress));

        TextView ongoingDesc = (TextView) mProgressDialog.findViewById(R.id.desc_text);
        ImageView right_image = (ImageView) mProgressDialog.findViewById(R.id.right_image);
        if (mTaskType == 1) {
            ongoingDesc.setText(R.string.filemanager_delete_running_desc);
            right_image.setImageResource(R.drawable.filemanager_delete_icon);
        } else if (mTaskType == 5) {
            ongoingDesc.setText(R.string.filemanager_copy_running_desc);
            right_image.setImageResource(R.drawable.filemanager_folder_icon);
        } else if (mTaskType == 6) {
            ongoingDesc.setText(R.string.filemanager_trans_copy_running_desc);
            right_image.setImageResource(R.drawable.filemanager_folder_icon);
        } else {
            ongoingDesc.setText(R.string.filemanager_move_running_desc);
            right_image.setImageResource(R.drawable.filemanager_folder_icon);
        }

        dialogBuilder.setOnDialogCtrListener(new DialogCtrListener() {

            @Override
            public void onOkBtnClick() {
                // Hiding ends this screen and hands the latest progress to an ongoing notification
                // built with the type's running text, so the task keeps being shown after the
                // dialog is gone.
                finish();
                FileManagerNotificationCaller.showFileManagerOngoingNotify(FileManagerProgressActivity.this,
                        getString(filemanager_move_running), mProgress, mTaskType);
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("hide_filemanager_progress_dlg");
            }

            @Override
            public void onCancelBtnClick() {

            }
        });
        dialogBuilder.setCancelable(false);
        mProgressDialog.show();
    }

    public static void finishActivity(Context context) {
        // For the default launch mode, CLEAR_TOP finishes an existing instance and everything
        // above it; the new instance gets no task-type extra, reads -1 and finishes in onCreate,
        // so the net effect is closing the progress screen.
        Intent intent = new Intent(context, FileManagerProgressActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }
}
