/*
 * Runs the move flow for files selected in an option-bar view. selectMoveTarget first checks for
 * pending file-manager tasks and blocked system folders, then opens a folder picker, a safe-box
 * confirmation or a warning dialog. Once a target is chosen, moveSelectedFiles checks each
 * selected file against it and passes the rest to CloudFileServiceHelper2.moveFiles. Results come
 * back through MoveResultReceiver, which updates the view and hands error text and per-code
 * failure dialogs to ActivityMoveReceiver. State shared across these steps lives in targetPath,
 * which the retry dialog reuses, and mProgressDialog, which the result callbacks dismiss.
 */
package com.baidu.netdisk.uiframe.containerimpl.bottombar;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.io.model.MoveCopyFile;
import com.baidu.netdisk.cloudfile.service.CloudFileServiceHelper2;
import com.baidu.netdisk.cloudfile.service.FileTaskErrorMessages;
import com.baidu.netdisk.cloudfile.storage.config.FileManagerConfig;
import com.baidu.netdisk.cloudfile.utils.CloudFileHelper;
import com.baidu.netdisk.component.filesystem.caller.ConstantCaller;
import com.baidu.netdisk.component.filesystem.caller.UiRouterApiCaller;
import com.baidu.netdisk.filesystem.R;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.statistics.NetdiskStatisticsLog;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.cloudfile.FileManagerDupFilesActivity;
import com.baidu.netdisk.ui.cloudfile.FileManagerFailedListActivity;
import com.baidu.netdisk.ui.cloudfile.presenter.OverLimitDialogs;
import com.baidu.netdisk.ui.localfile.selectpath.SelectFolderActivity;
import com.baidu.netdisk.ui.manager.DialogBuilder2;
import com.baidu.netdisk.ui.manager.DialogCtrListener;
import com.baidu.netdisk.ui.secondpwd.IRefreshSecondPwdInfoListener;
import com.baidu.netdisk.ui.secondpwd.ISecondPwdType;
import com.baidu.netdisk.ui.secondpwd.SecondPwdCheckHelper;
import com.baidu.netdisk.ui.secondpwd.SecondPwdErrorHandler;
import com.baidu.netdisk.ui.secondpwd.SetSecondPwdActivity;
import com.baidu.netdisk.ui.widget.LoadingDialog;
import com.baidu.netdisk.ui.widget.NewVersionDialog;
import com.baidu.netdisk.util.ToastHelper;
import com.baidu.netdisk.util.receiver.BaseResultReceiver;
import com.baidu.netdisk.util.receiver.ErrorType;
import com.baidu.netdisk.util.receiver.ResultCallback;
import com.baidu.netdisk.util.receiver.VersionDialogDispatcher;
import com.baidu.netdisk.utils.CollectionUtils2;
import com.baidu.netdisk.utils.PathUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;

/**
 * 实现移动功能
 */
public class MoveFileHelper {
    /**
     * Log tag used by dismissLoadingDialog when closing the loading dialog throws.
     */
    public static final String TAG = "uiframe";
    /**
     * Supplies the selection, current path, category and activity; every callback below reads it,
     * so it must stay usable while a move is in flight.
     */
    public IOptionBarView mView;
    public MoveResultReceiver resultReceiver;
    /**
     * Created only when the view has no empty view; it is reused while still showing, so repeated
     * calls do not stack loading dialogs.
     */
    public Dialog mProgressDialog;
    /**
     * Application context taken in the constructor; used for strings, toasts and the service call
     * instead of the activity.
     */
    public Context mContext;
    public SecondPwdCheckHelper mSecondPwdCheckHelper;

    /**
     * 所选文件全部不能移动时，点击确定退出多选模式
     */
    private static class CancelEditModeListener implements DialogCtrListener {
        private final MoveFileHelper helper;

        CancelEditModeListener(MoveFileHelper helper) {
            this.helper = helper;
        }

        @Override
        public void onOkBtnClick() {
            // Used only when every selected file is blocked, so confirming the dialog just leaves
            // multi-select mode.
            helper.mView.cancelEditMode();
        }

        @Override
        public void onCancelBtnClick() {

        }
    }

    /**
     * Passed as the ResultCallback of resultReceiver, so error messages, failure dialogs and
     * success toasts from the service reach it through BaseResultReceiver.
     */
    public ActivityMoveReceiver activityReceiver;

    /**
     * Static nested class: the helper arrives as the owner parameter that BaseResultReceiver
     * passes to each callback, rather than as an outer-class reference.
     */
    public static class MoveResultReceiver extends BaseResultReceiver<MoveFileHelper> {

        public MoveResultReceiver(@NonNull MoveFileHelper owner,
                                  @NonNull Handler handler,
                                  @Nullable ResultCallback resultCallback) {
            super(owner, handler, resultCallback);
        }

        @Override
        public void onSuccess(@NonNull MoveFileHelper owner, @Nullable Bundle resultData) {
            super.onSuccess(owner, resultData);

            NetdiskStatisticsLog.recordOldEvent("move_file_success");

            // View updates happen only while the host activity exists and is not finishing;
            // otherwise the result is ignored here.
            if (owner.mView.getViewActivity() != null
                    && !owner.mView.getViewActivity().isFinishing()) {
                // Runs before onMoveFinished, so it reads the selection as it stands when the
                // success result arrives.
                owner.submitCollectionIds();
                owner.mView.onMoveFinished(1, 0);
            }
        }

        @Override
        public void onOperating(@NonNull MoveFileHelper owner, @Nullable Bundle resultData) {
            super.onOperating(owner, resultData);

            // Reports state 3 only for an empty or missing bundle; an operating result that
            // carries data leaves the view unchanged.
            if ((resultData == null || resultData.isEmpty())
                    && owner.mView.getViewActivity() != null
                    && !owner.mView.getViewActivity().isFinishing()) {
                owner.mView.onMoveFinished(3, 0);
            }
        }

        @Override
        public boolean onFailed(@NonNull MoveFileHelper owner, @NonNull ErrorType errorType, int resultCode, @NonNull Bundle resultData) {
            // Code 31401 is left out because its dialog, registered in showFailureDialogs, reports
            // the outcome itself: retry calls moveSelectedFiles again, and cancel calls
            // onMoveFinished(2, 31075).
            if (owner.mView.getViewActivity() != null
                    && !owner.mView.getViewActivity().isFinishing()
                    && resultCode != 31401) {
                owner.mView.onMoveFinished(2, resultCode);
            }
            if (resultData != null) {
                // The task count defaults to 0 when the key is absent; it is logged next to the
                // result code.
                int taskNumber = resultData.getInt("extra_file_manager_numbers", 0);
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("move_files_failed", String.valueOf(resultCode), String.valueOf(taskNumber));
            }
            // The boolean from SecondPwdErrorHandler.handleErrorCode for this code becomes this
            // callback's return value.
            return SecondPwdErrorHandler.handleErrorCode(owner.mView.getViewActivity(), resultCode);
        }
    }

    /**
     * Inner class because its dialogs, toasts and loading dismissal need this helper's mContext,
     * targetPath and mProgressDialog.
     */
    public class ActivityMoveReceiver extends ResultCallback {
        public ActivityMoveReceiver(@NonNull Activity activity) {
            super(activity);
        }

        @Override
        public String getErrorMessage(ErrorType errorType, int resultCode, @NonNull Bundle resultData, @NonNull Activity activity) {
            // When the key is missing the count defaults to 2000; it is forwarded as the task
            // count used to build the move error message.
            int tasksNumber = resultData.getInt("com.baidu.netdisk.RESULT_FAILED", 2000);
            return FileTaskErrorMessages.getMoveErrorMessage(
                    errorType, resultCode, tasksNumber, activity);
        }

        @Override
        public void showFailureDialogs(@NonNull Activity activity, @NonNull VersionDialogDispatcher dispatcher) {
            // Registers a default low-priority holder before the per-code dialogs are mapped.
            dispatcher.addLowPriorityDialog(new VersionDialogDispatcher.DialogHolder());

            NewVersionDialog.Builder moveTargetDirNotExistDialog = new NewVersionDialog.Builder(activity);
            moveTargetDirNotExistDialog.setSingleConfirmText(R.string.filemanager_i_know);
            moveTargetDirNotExistDialog.setTitle(R.string.move_failed);

            // Result code 31075 maps to a single-button dialog titled move_failed.
            dispatcher.putDialog(31075,
                    new VersionDialogDispatcher.DialogHolder(moveTargetDirNotExistDialog));

            NewVersionDialog.Builder moveDestPathConflictDialog = new NewVersionDialog.Builder(activity);
            // Confirming this dialog retries the move with the stored targetPath; cancelling
            // reports a finish with code 31075.
            moveDestPathConflictDialog.setTitle(R.string.move_failed_dialog_title)
                    .setContent(R.string.move_failed_dialog_content_nest)
                    .setCancelText(R.string.cancel)
                    .setConfirmText(R.string.continuation)
                    .setConfirmClickListener(new RetryMoveClickListener(MoveFileHelper.this))
                    .setCancelClickListener(new ErrorDialogClickListener(MoveFileHelper.this));

            dispatcher.putDialog(31401,
                    new VersionDialogDispatcher.DialogHolder(moveDestPathConflictDialog));

            NewVersionDialog.Builder defaultDialog = new NewVersionDialog.Builder(activity);
            defaultDialog.setTitle(R.string.move_failed_title)
                    .setContent(R.string.move_failed_content)
                    .setSingleConfirmText(R.string.know_it);

            // Result code 143 maps to a one-button dialog with the generic move-failed title and
            // content.
            dispatcher.putDialog(143,
                    new VersionDialogDispatcher.DialogHolder(defaultDialog));
        }

        @Override
        public void dismissLoading() {
            MoveFileHelper.this.dismissLoadingDialog();
        }

        @Override
        public void onSuccess2(@Nullable Bundle resultData) {
            super.onSuccess2(resultData);
            // Loading is closed after the base class handles success, then a toast is shown using
            // the application context.
            dismissLoading();
            ToastHelper.showResToast(mContext.getApplicationContext(),
                    R.string.move_success);
        }

        @Override
        public void onRefreshConflict(@Nullable Bundle resultData) {
            super.onRefreshConflict(resultData);
            dismissLoading();
            if (resultData != null) {
                String action = resultData.getString("com.baidu.netdisk.RESULT");
                // The "refreshing, try later" toast appears only when the conflict came from a
                // directory file-list action; other conflicts just close loading.
                if (CloudFileServiceHelper2.isDirectoryFileListAction(action)) {
                    ToastHelper.showAppResToast(R.string.is_refreshing_try_later);
                }
            }
        }
    }

    private static class ErrorDialogClickListener implements NewVersionDialog.OnClickListener {
        private final MoveFileHelper helper;

        ErrorDialogClickListener(MoveFileHelper helper) {
            this.helper = helper;
        }


        @Override
        public void onClick() {
            // Reports a failed finish with code 31075 even though this listener is attached to the
            // dialog for code 31401.
            helper.mView.onMoveFinished(2, 31075);
        }
    }

    private static class RetryMoveClickListener implements NewVersionDialog.OnClickListener {
        private final MoveFileHelper helper;

        RetryMoveClickListener(MoveFileHelper helper) {
            this.helper = helper;
        }

        @Override
        public void onClick() {
            // targetPath is set in moveSelectedFiles only after validation passes, so the retry
            // reuses the trimmed target; no safe-box token is sent again.
            helper.moveSelectedFiles(helper.targetPath, null);
        }
    }

    public String targetPath;
    public IRefreshSecondPwdInfoListener mIRefreshSecondPwdInfoListener;
    /**
     * Passes from type 1 to SecondPwdCheckHelper when safe-box password info is refreshed.
     */
    public ISecondPwdType mSafeBoxType = new SafeBoxType();

    private static class SafeBoxType implements ISecondPwdType {

        @Override
        public int getFromType() {
            return 1;
        }
    }

    private class SecondPwdRefreshListener implements IRefreshSecondPwdInfoListener {

        @Override
        public void onSecondPwdInfoRefreshed(int requestCode) {
            // Called once refreshSecondPwdInfo finishes. If a password now exists, the safe-box
            // confirmation opens. Otherwise the user goes to phone binding when no contact info is
            // set, or to the set-password screen; requestCode is passed through either way.
            if (mSecondPwdCheckHelper.hasSecondPwd()) {
                showMoveToSafeBoxDialog();
            } else {
                if (!mSecondPwdCheckHelper.hasContactInfo()) { // 未设置手机,邮箱
                    UiRouterApiCaller.startBindPhoneActivityForResult(
                            mView.getViewActivity(), requestCode,
                            ConstantCaller.getBindPhoneActivity2StartBindActivityRequestCode());
                } else {
                    SetSecondPwdActivity.startSetPasswdSafeBoxActivity(
                            mView.getViewActivity(), requestCode,
                            1000);
                }
            }
        }
    }

    /**
     * The view must already have an activity, because it is used at once. The no-argument Handler
     * binds to the calling thread's Looper, so this must run on a thread that has one.
     */
    public MoveFileHelper(IOptionBarView iOperationBarView, SecondPwdCheckHelper secondPwdCheckHelper) {
        mView = iOperationBarView;
        mSecondPwdCheckHelper = secondPwdCheckHelper;
        mContext = mView.getViewActivity().getApplicationContext();
        activityReceiver = new ActivityMoveReceiver(mView.getViewActivity());
        // activityReceiver must exist first, since it becomes this receiver's callback.
        resultReceiver = new MoveResultReceiver(this, new Handler(), activityReceiver);
    }

    /**
     * 选择移动的目标文件夹
     * /apps 以及根目录下以“/来自：”开头的文件夹不能移动：全部不能移动时弹框提示，部分不能移动时弹框确认
     */
    public void selectMoveTarget(final int securityChoice, final List<CloudFile> cloudFiles) {
        // A failed or running file-manager task blocks the whole flow; hasRunningOrFailedTask has
        // already shown the dialog or toast.
        if (hasRunningOrFailedTask()) {
            return;
        }

        String rootName = "/来自：";
        HashSet<CloudFile> unMoveFiles = new HashSet<>();
        for (CloudFile file : cloudFiles) {
            if (null == file) {
                continue;
            }
            String filePath = getCurrentPath(file);
            boolean isDir = file.isDir();
            // A file is blocked if its full path is exactly /apps, or if the view is at the root
            // and it is a directory whose path starts with rootName; a plain file with that prefix
            // is not blocked.
            if ("/apps".equals(filePath)
                    || ("/".equals(getCurrentPath())
                    && isDir
                    && filePath.startsWith(rootName))) {
                unMoveFiles.add(file);
            }
        }

        DialogBuilder2 builder = new DialogBuilder2();
        if (unMoveFiles.isEmpty()) {
            CloudFile initPathCloudFile = null;
            // Choices 4 and 2 open the picker at the root, 3 at a CloudFile built from the
            // second-password token, and 1 takes the safe-box route and returns without the
            // picker. Any other value leaves initPathCloudFile null and still opens the picker.
            switch (securityChoice) {
                case 4:
                    String currentPath = getCurrentPath();
                    initPathCloudFile = new CloudFile("/");
                    break;
                case 3:
                    initPathCloudFile = new CloudFile(mSecondPwdCheckHelper.getSecondPwdToken());
                    break;
                case 2:
                    initPathCloudFile = new CloudFile("/");
                    break;
                case 1:
                    if (mSecondPwdCheckHelper.hasSecondPwd()) { // 已经设置密码,显示移动弹框
                        showMoveToSafeBoxDialog();
                    } else {
                        // Kept in a field; its callback resumes the safe-box flow once the
                        // refreshed password info arrives.
                        mIRefreshSecondPwdInfoListener = new SecondPwdRefreshListener();
                        mSecondPwdCheckHelper.refreshSecondPwdInfo(mView.getViewActivity(), mSafeBoxType,
                                mIRefreshSecondPwdInfoListener);
                    }
                    return;
            }
            // The picker's result comes back through the activity with the request codes passed
            // here; this helper does not receive it directly.
            SelectFolderActivity.startActivityForResult(mView.getViewActivity(), initPathCloudFile,
                    102,
                    110);

        } else {
            Dialog dialog;
            // unMoveFiles is a set and null entries are skipped, so the sizes match only when
            // every entry is a distinct, non-null, blocked file. A list with nulls or duplicate
            // entries falls through to the confirm dialog.
            if (unMoveFiles.size() == cloudFiles.size()) {
                dialog = builder.createDialog(mView.getViewActivity(),
                        mContext.getString(R.string.move_failed_dialog_title),
                        mContext.getString(R.string.move_cannot_move_system_directory_simple),
                        mContext.getString(R.string.button_iknow));
                builder.setOnDialogCtrListener(new CancelEditModeListener(this));
            } else {
                dialog = builder.createConfirmCancelDialog(mView.getViewActivity(),
                        mContext.getString(R.string.move_failed_dialog_title),
                        mContext.getString(R.string.move_cannot_move_system_directory),
                        mContext.getString(R.string.quick_action_move),
                        mContext.getString(R.string.cancel));
                // Confirming hands the set of blocked files to the view's handleCannotMoveFiles.
                builder.setOnDialogCtrListener(new CannotMoveFilesListener(this, unMoveFiles));
            }

            dialog.show();
        }
    }

    private String getCurrentPath() {
        // Returns null when the view has no current path; the root check in selectMoveTarget then
        // never matches.
        return mView.getCurrentPath() == null ? null : mView.getCurrentPath().getFilePath();
    }

    private boolean hasRunningOrFailedTask() {
        // The failed type and status are read from a new FileManagerConfig on every call.
        FileManagerConfig fileManagerConfig = new FileManagerConfig();
        int failedType = fileManagerConfig.getFailedType();
        String status = fileManagerConfig.getStatus();
        // A failed task is checked before the running status, so a failed task shows the dialog
        // even while a task is running.
        if (failedType != 0) {
            DialogBuilder2 dialogBuilder2 = new DialogBuilder2();
            Dialog dialog = dialogBuilder2.createTaskDialog(mView.getViewActivity(), R.string.filemanager_cannot_start_task,
                    R.string.filemanager_has_failed_task, R.string.filemanager_view_failed_files, R.string.cancel);
            dialogBuilder2.setOnDialogCtrListener(new UnhandledTaskListener(this, failedType, dialog));
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("show_filemanager_unhandled_task_dlg");
            return true;
        } else if ("running".equals(status)) {
            ToastHelper.showAppResToast(R.string.filemanager_has_task_running);
            return true;
        }
        return false;
    }

    public static String getCurrentPath(CloudFile cloudFile) {
        // The full path is built from the file's parent path and its name; every path comparison
        // in this helper uses it.
        String fileName = cloudFile.getFileName();
        return CloudFileHelper.buildFilePath(cloudFile.getFilePath(), fileName);
    }

    private void showMoveToSafeBoxDialog() {
        DialogBuilder2 builder = new DialogBuilder2();
        Dialog dialog = builder.createConfirmCancelDialog(mView.getViewActivity(),
                mContext.getString(R.string.move_failed_dialog_title),
                mContext.getString(R.string.move_in_to_safe_box),
                mContext.getString(R.string.quick_action_move),
                mContext.getString(R.string.cancel));
        builder.setOnDialogCtrListener(new SafeBoxMoveListener(this));
        dialog.show();
    }

    /**
     * 把选中的文件移动到目标目录
     */
    public void moveSelectedFiles(String path, @Nullable String safeBoxDirVerifyToken) {
        // An empty target aborts the move without any feedback.
        if (TextUtils.isEmpty(path)) {
            return;
        }

        // Strips one trailing separator except from the root. standardTarget is the trimmed form;
        // path gets a separator added for the prefix test below.
        if (!"/".equals(path) && path.endsWith(PathUtils.SEPARATOR)) {
            path = path.substring(0, path.length() - 1);
        }

        String standardTarget = path;
        path += PathUtils.SEPARATOR;

        List<CloudFile> cloudFiles = mView.getSelectedFiles();
        if (CollectionUtils2.isEmpty(cloudFiles)) {
            return;
        }

        // The cap applies only when positive; files past it are dropped without notice. For
        // example, 600 selected with a limit of 500 sends only the first 500.
        int maxCount = new OverLimitDialogs().getMaxFileCount();
        if (cloudFiles.size() > maxCount && maxCount > 0) {
            cloudFiles = cloudFiles.subList(0, maxCount);
        }

        // In directory mode (category <= 0), any file already in the target aborts the whole move.
        // In category mode such files are counted and skipped.
        boolean isDirType =
                mView.getCurrentCategory() <= 0;

        if (!isDirType) {
            mView.getCurrentCategory();
        }

        ArrayList<MoveCopyFile> conflicts = new ArrayList<>();
        int sameCount = 0;
        CloudFile cloudFile;
        String filePath;
        boolean isDir;
        String parentDir;
        for (int i = 0; i < cloudFiles.size(); i++) {
            cloudFile = cloudFiles.get(i);
            if (null == cloudFile) {
                continue;
            }

            isDir = cloudFile.isDir();
            filePath = getCurrentPath(cloudFile);
            if (filePath.startsWith("/来自：")) {
                NetdiskStatisticsLog.recordOldEvent("move_from_special_folders");
            }
            // The parent path is trimmed the same way as the target, so the equality check
            // compares like with like.
            parentDir = PathUtils.getDirectoryPath(filePath);

            if (!"/".equals(parentDir) && parentDir.endsWith(PathUtils.SEPARATOR)) {
                parentDir = parentDir.substring(0, parentDir.length() - 1);
            }
            // Each file is either already in the target, an ancestor of the target (abort), or
            // queued. Adding the separator to both sides keeps siblings with a shared prefix
            // apart: moving "/a" into "/ab" passes, while moving it into "/a/b" aborts.
            if (standardTarget.equals(parentDir)) {
                if (isDirType) {
                    ToastHelper.showAppResToast(R.string.move_exist);
                    return;
                } else {
                    sameCount++;
                }
            } else if (isDir && path.startsWith(filePath + PathUtils.SEPARATOR)) {
                // 不能移动到自己子目录下面
                ToastHelper.showAppResToast(R.string.move_failed_to_subdirectory);
                return;
            } else {
                // Despite the list's name, every file actually sent to the service is added here.
                conflicts.add(new MoveCopyFile(filePath, cloudFile.getFileName(), null, isDir));
            }
        }
        // 移动到相同路径情况下，弹toast
        if (sameCount == cloudFiles.size()) {
            // Reached only in category mode, since directory mode has already returned. Null
            // entries count in size(), so a selection with nulls never matches here.
            ToastHelper.showAppResToast(R.string.move_exist);
            return;
        }
        // Loading is shown and targetPath is stored only after every check passed.
        showLoadingDialog(R.string.move_loading);
        targetPath = standardTarget;

        // The current directory is sent only in directory mode and null in category mode; the
        // constant 2 is passed through unchanged.
        CloudFileServiceHelper2.moveFiles(
                mContext.getApplicationContext(),
                resultReceiver,
                conflicts,
                standardTarget,
                mView.getCurrentCategory() <= 0 ? getCurrentPath() : null,
                2,
                safeBoxDirVerifyToken);
    }

    private void showLoadingDialog(int resourceId) {
        // When the view supplies an empty view, loading shows there and no dialog is created, so
        // dismissLoadingDialog has nothing to close.
        if (mView.getEmptyView() != null) {
            mView.getEmptyView().setLoading(resourceId);
        } else {
            if (null == mProgressDialog || !mProgressDialog.isShowing()) {
                mProgressDialog = LoadingDialog.show(mView.getViewActivity(),
                        mContext.getString(resourceId));
                // Attached to each newly created loading dialog, so back presses cannot close it.
                mProgressDialog.setOnKeyListener(new SafeBoxMoveDialogKeyListener(this));
            }
        }
    }

    private static class SafeBoxMoveDialogKeyListener implements DialogInterface.OnKeyListener {
        private final MoveFileHelper helper;

        SafeBoxMoveDialogKeyListener(MoveFileHelper helper) {
            this.helper = helper;
        }

        /**
         * Returning true for the back key consumes it; other keys return false and are handled
         * normally.
         */
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            // 加载中屏蔽返回键
            return keyCode == KeyEvent.KEYCODE_BACK;
        }
    }

    private static class UnhandledTaskListener implements DialogCtrListener {
        private final MoveFileHelper helper;
        private final int failedType;
        private final Dialog dialog;

        UnhandledTaskListener(MoveFileHelper helper, int failedType, Dialog dialog) {
            this.helper = helper;
            this.failedType = failedType;
            this.dialog = dialog;
        }

        @Override
        public void onOkBtnClick() {
            // Failed type 2 opens the duplicate-files screen with task type 0; any other non-zero
            // type opens the failed list with that type. The dialog is dismissed in both cases.
            if (failedType == 2) {
                Intent intent = new Intent(helper.mView.getViewActivity(),
                        FileManagerDupFilesActivity.class);
                intent.putExtra("extra_task_type",
                        0);
                helper.mView.getViewActivity().startActivity(intent);
            } else {
                Intent intent = new Intent(helper.mView.getViewActivity(),
                        FileManagerFailedListActivity.class);
                intent.putExtra("extra_file_manager_failed_type", failedType);
                helper.mView.getViewActivity().startActivity(intent);
            }
            dialog.dismiss();
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("filemanager_unhandled_task_dlg_click_view");
        }

        @Override
        public void onCancelBtnClick() {
            dialog.dismiss();
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("filemanager_unhandled_task_dlg_click_cancel");
        }
    }

    private void dismissLoadingDialog() {
        // Dismissing can throw if the dialog's window is no longer attached; any exception is
        // logged and not rethrown.
        try {
            if (null != mProgressDialog && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        } catch (IllegalArgumentException e) {
            DebugLog.error(TAG, e.getMessage(), e);
        } catch (Exception e) {
            DebugLog.error(TAG, e.getMessage(), e);
        }
    }

    public void submitCollectionIds() {
        // true selects only files flagged as collection files; nothing is queried when none are
        // selected.
        ArrayList<Long> collectionIds = collectFileIds(true);
        if (CollectionUtils2.isNotEmpty(collectionIds)) {
            // The ids are sent as a JSON array string; for example, ids 11 and 42 become
            // "[11,42]".
            String fsids = new JSONArray(collectionIds).toString();
            CloudFileServiceHelper2.queryFileDetail(mView.getViewActivity(), null, fsids);
        }
    }

    @Nullable
    private ArrayList<Long> collectFileIds(boolean include) {
        ArrayList<Long> results = new ArrayList<>();
        List<CloudFile> cloudFiles = mView.getSelectedFiles();
        // Returns null, not an empty list, for a missing or empty selection; submitCollectionIds
        // guards this with isNotEmpty.
        if (cloudFiles == null || cloudFiles.isEmpty()) {
            return null;
        }
        for (CloudFile file : cloudFiles) {
            if (file == null) {
                continue;
            }
            // A file is kept when its collection flag equals include, so false would select the
            // non-collection files instead.
            if (file.isCollectionFile() == include) {
                results.add(file.id);
            }
        }
        return results;
    }

    private static class CannotMoveFilesListener implements DialogCtrListener {
        private final MoveFileHelper helper;
        /**
         * Raw set of the blocked files found by selectMoveTarget, passed unchanged to the view.
         */
        private final HashSet set;

        CannotMoveFilesListener(MoveFileHelper helper, HashSet set) {
            this.helper = helper;
            this.set = set;
        }

        @Override
        public void onOkBtnClick() {
            helper.mView.handleCannotMoveFiles(set);
        }

        @Override
        public void onCancelBtnClick() {

        }
    }

    private static class SafeBoxMoveListener implements DialogCtrListener {
        private final MoveFileHelper helper;

        SafeBoxMoveListener(MoveFileHelper helper) {
            this.helper = helper;
        }

        @Override
        public void onOkBtnClick() {
            // The second-password token is passed as the target path, with no verify token.
            helper.moveSelectedFiles(helper.mSecondPwdCheckHelper.getSecondPwdToken(), null);
        }

        @Override
        public void onCancelBtnClick() {

        }
    }
}
