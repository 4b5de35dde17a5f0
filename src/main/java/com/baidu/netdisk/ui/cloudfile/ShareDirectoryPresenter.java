/*
 * Copies the cloud files selected in a file view into a folder the user picks. onButtonCopy checks
 * the selection and an optional count limit. copyFiles stops while a file-manager task is running
 * or has failed; otherwise it logs statistics and opens a folder picker. copyFile(String, int)
 * takes a destination path and property, may ask for confirmation, then copyFile(String) checks
 * paths and starts the copy service. Results come back through CopyResultReceiver, which reports a
 * code to the view, and CopyDialogReceiver, which hides the loading dialog and shows toasts or
 * failure dialogs; mSelectedItemPositions carries the selection between these steps.
 */
package com.baidu.netdisk.ui.cloudfile;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.io.model.MoveCopyFile;
import com.baidu.netdisk.cloudfile.service.CloudFileServiceHelper2;
import com.baidu.netdisk.cloudfile.service.FileTaskErrorMessages;
import com.baidu.netdisk.cloudfile.storage.config.FileManagerConfig;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.cloudfile.utils.CloudFileHelper;
import com.baidu.netdisk.config.GlobalConfig;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.filesystem.R;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.netdisk.ui.cloudfile.presenter.FileActionStats;
import com.baidu.netdisk.ui.cloudfile.presenter.OverLimitDialogs;
import com.baidu.netdisk.ui.cloudfile.view.INetdiskFileView;
import com.baidu.netdisk.ui.localfile.selectpath.SelectFolderActivity;
import com.baidu.netdisk.ui.manager.DialogBuilder2;
import com.baidu.netdisk.ui.manager.DialogCtrListener;
import com.baidu.netdisk.ui.view.INetdiskImageView;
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
import java.util.List;

/**
 * Presenter behind the copy action: it works through INetdiskFileView and keeps the selection and
 * loading dialog as state across the asynchronous copy.
 */
public class ShareDirectoryPresenter implements View.OnClickListener, IShareDirectoryPresenter {
    public static final String TAG = "ShareDirectoryPresenter";
    /**
     * At most one loading dialog is kept; showLoadingDialog does not replace it while it is still
     * showing.
     */
    public Dialog mProgressDialog;
    /**
     * Inner-class callback, so it can reach this presenter to dismiss the loading dialog; it is
     * handed to the receiver as its ResultCallback.
     */
    public CopyDialogReceiver mCopyResultView;
    public CopyResultReceiver mCopyResultReceiver;
    public ShareDataCallBack mShareDataCallBack;
    public String mBduss;
    public INetdiskFileView mNetdiskFileView;
    /**
     * Adapter positions resolved through mNetdiskFileView.getItem; in view mode the field is not
     * refreshed from the view, so whatever list it already holds is used.
     */
    public List<Integer> mSelectedItemPositions;

    public ShareDirectoryPresenter(@NonNull INetdiskFileView netdiskFileView){
        mNetdiskFileView = netdiskFileView;
        mBduss = AccountUtils.getInstance().getBduss();
        // The callback is built before the receiver because the receiver takes it as a constructor
        // argument.
        mCopyResultView = new CopyDialogReceiver(mNetdiskFileView.getActivity());
        // A Handler built with no arguments binds to the current thread's Looper, so this
        // constructor must run on a thread that has one, normally the main thread.
        mCopyResultReceiver = new CopyResultReceiver(this, new Handler(), mCopyResultView);
    }

    public ShareDirectoryPresenter(@NonNull INetdiskImageView imageNetdiskFileView){
        // The image view is wrapped in an adapter so the same file-view logic serves both view
        // types.
        this(new NetdiskFileViewAdapter(imageNetdiskFileView));
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onButtonCopy() {
        // Outside view mode the current selection is taken from the view; in view mode the kept
        // list is used.
        if (!mNetdiskFileView.isViewMode()) {
            mSelectedItemPositions = mNetdiskFileView.getSelectedItemsPosition();
        }
            // With nothing selected, edit mode is closed and no copy starts.
            if (CollectionUtils2.isEmpty(mSelectedItemPositions)) {
                mNetdiskFileView.cancelEditMode();
                return;
            }
            OverLimitDialogs overLimitDialog = new OverLimitDialogs();
            final int maxCount = overLimitDialog.getMaxFileCount();
            // A limit applies only when maxCount is positive; for example, with a limit of 500 and
            // 600 items selected, the dialog appears and OK still proceeds, and copyFile(String)
            // later copies only the first 500.
            if (mSelectedItemPositions.size() > maxCount && maxCount > 0) {
                OverLimitDialogs.showOverLimitDialog(mNetdiskFileView.getActivity(), 3,
                        maxCount, new DialogCtrListener() {
                            @Override
                            public void onOkBtnClick() {
                                copyFiles();
                            }

                            @Override
                            public void onCancelBtnClick() {

                            }
                        });
            } else {
                copyFiles();
            }
    }

    /**
     * 复制文件
     */
    final void copyFiles() {

        // The helper has already shown a dialog or toast when it returns true, so nothing more is
        // done here.
        if(hasRunningOrFailedTask()) {
            return;
        }

        //UBC日志统计
        for(int i = 0; i < mSelectedItemPositions.size(); i++) {
            CloudFile item = mNetdiskFileView.getItem(mSelectedItemPositions.get(i));
            if(item != null) {
                FileActionStats.reportFileAction(6, item);
                if(mSelectedItemPositions.size() == 1 && FileType.isPand(item.filename)){
                    UBCStatistics.onEventStatistics("2406", "doc",
                            "", "op_pand",
                            "op_pand_copy", "");
                }
            }
        }

        // The picker starts at the root folder; its result is not handled in this class.
        SelectFolderActivity.startActivityForResult(mNetdiskFileView.getActivity(),
                new CloudFile("/"), 103, 101, false);
    }

    /**
     * 判断是否有运行中或失败的任务
     */
    private boolean hasRunningOrFailedTask() {
        // The config is read anew on every call, so the state is current when the user taps copy.
        final FileManagerConfig config = new FileManagerConfig();
        final int failedType = config.getFailedType();
        final String runningStatus = config.getStatus();
        // A failed task is checked before the running status, so a failed type of 1 together with
        // status "running" shows this dialog, not the toast.
        if(failedType != 0) {
            DialogBuilder2 builder = new DialogBuilder2();
            final Dialog dialog = builder.buildDialog(mNetdiskFileView.getActivity(),
                    R.string.filemanager_cannot_start_task,
                    R.string.filemanager_has_failed_task,
                    R.string.filemanager_view_failed_files,
                    R.string.cancel);
            builder.setOnDialogCtrListener(new DialogCtrListener() {
                @Override
                public void onOkBtnClick() {
                    // Failed type 2 opens the duplicate-files screen; any other non-zero type is
                    // passed to the failed-list screen.
                    if(failedType == 2){
                        Intent intent = new Intent(mNetdiskFileView.getActivity(), FileManagerDupFilesActivity.class);
                        intent.putExtra("extra_task_type", 5);
                        mNetdiskFileView.getActivity().startActivity(intent);
                    }else {
                        Intent intent = new Intent(mNetdiskFileView.getActivity(), FileManagerFailedListActivity.class);
                        intent.putExtra("extra_file_manager_failed_type", failedType);
                        intent.putExtra("extra_file_manager_task_type", 5);
                        mNetdiskFileView.getActivity().startActivity(intent);
                    }
                    dialog.dismiss();

                    NetdiskStatisticsLogForMutilFields.getInstance()
                                .logEvent("filemanager_unhandled_task_dlg_click_view");
                }

                @Override
                public void onCancelBtnClick() {
                    dialog.dismiss();

                    NetdiskStatisticsLogForMutilFields.getInstance()
                            .logEvent("filemanager_unhandled_task_dlg_click_cancel");
                }
            });

            NetdiskStatisticsLogForMutilFields.getInstance()
                    .logEvent("show_filemanager_unhandled_task_dlg");

            // Returning true blocks the copy until the user deals with the failed task.
            return true;
        } else if("running".equals(runningStatus)) {
            ToastHelper.showAppResToast(R.string.filemanager_has_task_running);
            return true;
        }

        return false;
    }

    /**
     * 复制选择的文件
     */
    final void copyFile(String dest_dir) {
        // An empty or null destination ends the call quietly.
        if (TextUtils.isEmpty(dest_dir)) {
            return;
        }

        // 处理传入的路径为/以/结尾的情况
        if (!"/".equals(dest_dir) && dest_dir.endsWith(PathUtils.FileUtils2.SEPARATOR)) {
            dest_dir = dest_dir.substring(0, dest_dir.length() - 1);
        }
        // The destination with a separator appended is what the subdirectory check compares
        // against.
        String dest_sub_dir = dest_dir + PathUtils.FileUtils2.SEPARATOR;

        // Outside view mode the selection is read again here. A list kept from view mode is used as is.
        if (!mNetdiskFileView.isViewMode()) {
            mSelectedItemPositions = mNetdiskFileView.getSelectedItemsPosition();
        }

        if (isSelectedEmpty()) {
            return;
        }

        OverLimitDialogs overLimitDialog = new OverLimitDialogs();
        final int maxCount = overLimitDialog.getMaxFileCount();
        List<Integer> tmpList = mSelectedItemPositions;
        // Only the first maxCount positions are copied; subList is a view of the selection list,
        // not a copy.
        if (mSelectedItemPositions.size() > maxCount && maxCount > 0) {
            tmpList = mSelectedItemPositions.subList(0, maxCount);
        }

        // A category of zero or less counts as plain folder browsing; this changes how duplicates
        // in the destination are handled below.
        boolean isUserRoot = mNetdiskFileView.getCurrentCategory() <= 0;
        ArrayList<MoveCopyFile> listMoveFile = new ArrayList<>();
        // Counts selected items whose parent directory already equals the destination.
        int nExist = 0;
        for (int i = 0; i < tmpList.size(); i++) {
            CloudFile item = mNetdiskFileView.getItem(tmpList.get(i));
            if (item != null) {
                boolean dir = item.isDir();
                String currentPath = getCurrentPath(item);
                String directory = PathUtils.FileUtils2.getDirectoryPath(currentPath);
                if (!"/".equals(directory) && directory.endsWith(PathUtils.FileUtils2.SEPARATOR)) {
                    directory = directory.substring(0, directory.length() - 1);
                }
                // A source already in the destination aborts the whole copy in folder browsing; in
                // a category view it is skipped and counted instead.
                if (dest_dir.equals(directory)) {
                    if (isUserRoot) {
                        ToastHelper.showAppResToast(R.string.copy_exist);
                        return;
                    }
                    nExist += 1;
                    continue;
                } else if (dir && dest_sub_dir.startsWith(currentPath + PathUtils.FileUtils2.SEPARATOR)) {
                    ToastHelper.showAppResToast(R.string.copy_failed_to_subdirectory);
                    return;
                }
                listMoveFile.add(new MoveCopyFile(currentPath, item.getFileName(), null, dir));
            }
        }

        // Toasts and stops only when every selected item was already in the destination; null
        // items are not counted.
        if (nExist == tmpList.size()) {
            ToastHelper.showAppResToast(R.string.copy_exist);
            return;
        }

        // The loading dialog is shown before the service call, and CopyDialogReceiver.hideLoading
        // dismisses it when a result arrives.
        showLoadingDialog(R.string.copy_loading);
        // The current folder path is passed only in folder browsing; category views pass null.
        CloudFileServiceHelper2.copyFiles(mNetdiskFileView.getActivity().getApplicationContext(), mCopyResultReceiver, listMoveFile, dest_dir,
                mNetdiskFileView.getCurrentCategory() > 0 ? null : mNetdiskFileView.getCurrentPath(), 2);
    }

    @Override
    public void copyFile(String description, int destProperty) {
        if (TextUtils.isEmpty(description)) {
            return;
        }

        KernelLog.d(TAG, "desc:" + description + " destProperty:" + destProperty);

        // A special-category destination first gets a confirmation dialog; other destinations are
        // copied straight away.
        if (CloudFileContract.Files.isSpecialCategory(destProperty)) {
            showOnlyShowImageDialog(description);
        } else {
            copyFile(description);
        }
    }

    /**
     * 弹出该文件夹为只显示图片的文件夹复制提示
     */
    private void showOnlyShowImageDialog(final String destPath) {
        DialogBuilder2 dialogBuilder = new DialogBuilder2();
        // The message depends on a personal config flag; the default text is used when the flag is
        // false.
        int messageResId = R.string.copy_property_album_only_show_image;
        if (PersonalConfig.getInstance().getBoolean(
                "album_video_diff_open")) {
            messageResId = R.string.copy_property_album_only_show_media;
        }
        final Dialog dialog = dialogBuilder.buildDialog(mNetdiskFileView.getActivity(),
                R.string.dest_dir_is_property_album,
                messageResId,
                R.string.quick_action_copy, R.string.cancel);
        dialogBuilder.setOnDialogCtrListener(new DialogCtrListener() {
            @Override
            public void onOkBtnClick() {
                dialog.dismiss();
                // After confirmation the plain copyFile is called, so the property check is not
                // repeated.
                copyFile(destPath);
            }

            @Override
            public void onCancelBtnClick() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * get current file path by item.
     */
    private String getCurrentPath(final CloudFile item) {
        String currentPath;
        String filePath = item.getFilePath();
        String filename = item.getFileName();
        // The full path is built from the item's file path and name by the helper; it serves as
        // the copy source and as the prefix in the subdirectory check.
        currentPath = CloudFileHelper.getSuffixAfterColon(filePath, filename);
        return currentPath;
    }

    /**
     * 判断mSelectedItemPositions是否为空
     */
    private boolean isSelectedEmpty() {
        // Null and empty are treated the same, so copyFile needs no separate null check.
        return mSelectedItemPositions == null || mSelectedItemPositions.isEmpty();
    }

    /**
     * 显示loading对话框
     */
    private void showLoadingDialog(int id) {
        // Returns early so a second copy request does not stack another loading dialog.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            return;
        }

        mProgressDialog = LoadingDialog.show(mNetdiskFileView.getActivity(),
                mNetdiskFileView.getActivity().getString(id));
        // 加载过程禁止返回
        mProgressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only BACK is consumed, so the copy cannot be left while it runs; other keys pass
                // through.
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
    }

    private void dismissLoadingDialog() {
        // Errors from dismissing are only logged, so failing to close the dialog never breaks
        // result handling.
        try {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        } catch (IllegalArgumentException e) {
            KernelLog.e(TAG, e.getMessage(), e);
        } catch (Exception e) {
            KernelLog.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * 复制服务的返回结果接收器
     */
    private static class CopyResultReceiver extends BaseResultReceiver<ShareDirectoryPresenter> {

        public CopyResultReceiver(@NonNull ShareDirectoryPresenter presenter, @NonNull Handler handler,
                                  @Nullable ResultCallback callback) {
            super(presenter, handler, callback);
        }

        /**
         * Tells the view the copy failed (code 2) only for a non-zero error code and a live
         * activity, then defers to the base class.
         */
        @Override
        public boolean onFailed(@NonNull ShareDirectoryPresenter presenter,
                                      @NonNull ErrorType errorType, int errorCode, @NonNull Bundle resultData) {
            if(presenter.mNetdiskFileView != null) {
                Activity activity = presenter.mNetdiskFileView.getActivity();
                if (errorCode != 0 && activity != null && !activity.isFinishing()) {
                    presenter.mNetdiskFileView.onMoveFinished(2);
                }
            }
            return super.onFailed(presenter, errorType, errorCode, resultData);
        }

        @Override
        public void onSuccess(@NonNull ShareDirectoryPresenter presenter, @Nullable Bundle resultData) {
            // The base handling runs first; the view is told of success (code 1) only when its
            // activity is still alive.
            super.onSuccess(presenter, resultData);
            if(presenter.mNetdiskFileView == null) {
                return;
            }
            Activity activity = presenter.mNetdiskFileView.getActivity();
            if(activity != null && !activity.isFinishing()) {
                presenter.mNetdiskFileView.onMoveFinished(1);
            }
        }

        @Override
        public void onOperating(@NonNull ShareDirectoryPresenter presenter, @Nullable Bundle resultData) {
            super.onOperating(presenter, resultData);
            if(presenter.mNetdiskFileView == null) {
                return;
            }
            // Code 3 goes to the view only when the operating update carries no data.
            if(resultData == null || resultData.isEmpty()) {
                Activity activity = presenter.mNetdiskFileView.getActivity();
                if(activity != null && !activity.isFinishing()) {
                    presenter.mNetdiskFileView.onMoveFinished(3);
                }
            }
        }
    }

    /**
     * 处理复制的返回结果
     */
    private class CopyDialogReceiver extends ResultCallback {

        public CopyDialogReceiver(@NonNull Activity activity) {
            super(activity);
        }

        @Override
        public void showFailureDialog(@NonNull Activity activity, @NonNull VersionDialogDispatcher
                dispatcher) {
            // An empty low-priority holder is registered before the keyed dialogs below.
            dispatcher.addLowPriorityDialog(new VersionDialogDispatcher.DialogHolder());

            NewVersionDialog.Builder oneButtonWarningDialog = new NewVersionDialog.Builder(activity);
            oneButtonWarningDialog.setSingleConfirmText(R.string.filemanager_i_know);
            oneButtonWarningDialog.setTitle(R.string.copy_link_failed);
            // Error code 31075 gets a single-button dialog, and code -2 gets a default dialog with
            // a confirm button.
            dispatcher.putDialog(31075, new
                    VersionDialogDispatcher.DialogHolder(oneButtonWarningDialog));

            NewVersionDialog.Builder defaultDialog = new NewVersionDialog.Builder(activity);
            defaultDialog.setTitle(R.string.copy_link_failed).setConfirmText(R.string.know_it);
            dispatcher.putDialog(-2, new
                    VersionDialogDispatcher.DialogHolder(defaultDialog));
        }

        @Override
        public void hideLoading() {
            // Uses the outer presenter's dismiss, which catches and logs any failure.
            ShareDirectoryPresenter.this.dismissLoadingDialog();
        }

        @Override
        public String getErrorMessage(ErrorType errorType, int resultCode, @NonNull Bundle
                resultData, @NonNull Activity activity) {
            // Defaults apply when keys are missing: 500 for the directory limit, and 2000 when the
            // result bundle has no parent directory type.
            int maxDirNum = GlobalConfig.getInstance().getInt("album_config_max_dir_number", 500);
            int parentDirType = resultData.getInt("com.baidu.netdisk.RESULT_FAILED", 2000);
            return FileTaskErrorMessages.getCopyErrorMessage(errorType, resultCode,
                    parentDirType, maxDirNum, activity);
        }

        @Override
        public void onCopySuccess(@Nullable Bundle resultData) {
            // On success the loading dialog is closed and a success toast shown, after the base
            // callback runs.
            super.onCopySuccess(resultData);
            hideLoading();
            ToastHelper.showAppResToast(R.string.copy_success);
        }

        @Override
        public void onRefreshPending(@Nullable Bundle resultData) {
            super.onRefreshPending(resultData);
            hideLoading();
            // Shows the try-later toast only when the pending operation is a directory file-list
            // action; missing or empty data just closes the loading dialog.
            if (resultData != null && !resultData.isEmpty()) {
                String operation = resultData.getString("com.baidu.netdisk.RESULT");
                if (CloudFileServiceHelper2.isDirectoryFileListAction(operation)) {
                    ToastHelper.showAppResToast(R.string.is_refreshing_try_later);
                }
            }
        }
    }

    /**
     * 内部加载数据的回调
     */
    public interface ShareDataCallBack {
        /**
         * Called once data has loaded.
         */
        void onDataReady();
    }
}
