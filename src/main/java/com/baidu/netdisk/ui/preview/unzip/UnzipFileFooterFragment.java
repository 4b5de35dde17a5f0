/*
 * Footer of the archive file list screen: a button whose click hands off to the hosting
 * UnzipFileListActivity's unzip-all action and logs statistics, plus a flow that copies the
 * archive itself into a folder the user picks. The copy flow runs from the folder picker's result
 * through copyFile, an optional confirm dialog for special-category folders, and copy. copy
 * normalizes the destination, refuses the archive's own folder, shows a loading dialog and starts
 * the copy through CloudFileServiceHelper2. Results come back on CopyResultReceiver and
 * CopyCallback, which close the loading dialog, show toasts or failure dialogs, and finish the
 * hosting activity on success or hand off to a progress screen. mPath and mCloudFile are read once
 * from the fragment arguments in parseParams and shared by every later step, and each method first
 * offers its call to the static $ic hook, running its own body only when $ic is null or returns
 * null.
 */
package com.baidu.netdisk.ui.preview.unzip;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.baidu.netdisk.R;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.io.model.MoveCopyFile;
import com.baidu.netdisk.cloudfile.service.CloudFileServiceHelper2;
import com.baidu.netdisk.cloudfile.service.FileTaskErrorMessages;
import com.baidu.netdisk.cloudfile.storage.config.FileManagerConfig;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.config.GlobalConfig;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.main.caller.FsConstantsAccessor;
import com.baidu.netdisk.main.caller.LocalFileCaller;
import com.baidu.netdisk.statistics.NetdiskStatisticsLog;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.manager.DialogBuilder;
import com.baidu.netdisk.ui.manager.DialogCtrListener;
import com.baidu.netdisk.ui.widget.LoadingDialog;
import com.baidu.netdisk.ui.widget.NewVersionDialog;
import com.baidu.netdisk.util.ToastHelper;
import com.baidu.netdisk.util.receiver.BaseResultReceiver;
import com.baidu.netdisk.util.receiver.ErrorType;
import com.baidu.netdisk.util.receiver.ResultCallback;
import com.baidu.netdisk.util.receiver.VersionDialogDispatcher;
import com.baidu.netdisk.utils.PathUtils;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;

import java.util.ArrayList;

/**
 * Implements OnClickListener itself, so onCreateView registers the fragment directly as the footer
 * button's listener.
 */
public class UnzipFileFooterFragment extends BaseFragment implements View.OnClickListener {
    public static Interceptable $ic;
    public static final String TAG = "UnzipFileFooterFragment";
    public transient FieldHolder $fh;
    public Button mFooterUnzip;
    public Bundle mBundle;
    /**
     * Callback and receiver for the copy in progress; copy replaces both each time it starts a new
     * copy, keeping them referenced while the task runs.
     */
    public CopyCallback mCopyResultView;
    /**
     * Reused by showLoadingDialog while it is still showing, and closed through
     * dismissLoadingDialog when a copy result arrives.
     */
    public Dialog mProgressDialog;
    public CopyResultReceiver mCopyResultReceiver;
    /**
     * Archive path from the arguments; null or empty when the arguments lack it, and in that case
     * mCloudFile stays null as well.
     */
    public String mPath;
    public CloudFile mCloudFile;

    public UnzipFileFooterFragment() {
    }

    @Nullable
    @Override // androidx.fragment.app.Fragment
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        InterceptResult invokeLLL;
        Interceptable interceptable = $ic;
        // Arguments are parsed before the view is built, so mPath is already set by the time the
        // button can be clicked.
        if (interceptable == null || (invokeLLL = interceptable.invokeLLL(1048579, this, inflater, container, savedInstanceState)) == null) {
            parseParams();
            this.mLayoutView = inflater.inflate(R.layout.fragment_unzip_filelist_footer_layout, (ViewGroup) null, false);
            this.mFooterUnzip = (Button) this.mLayoutView.findViewById(R.id.footer_unzip);
            this.mFooterUnzip.setOnClickListener(this);
            return this.mLayoutView;
        }
        return (View) invokeLLL.objValue;
    }

    /**
     * The bundle should carry extra_key_path and extra_key_cloud_file; they are only read later,
     * in parseParams, when the view is created.
     */
    public static UnzipFileFooterFragment newInstance(Bundle argBundle) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeL = interceptable.invokeL(65542, null, argBundle)) == null) {
            UnzipFileFooterFragment fragment = new UnzipFileFooterFragment();
            fragment.setArguments(argBundle);
            return fragment;
        }
        return (UnzipFileFooterFragment) invokeL.objValue;
    }

    /**
     * Stops at the first missing piece: with no arguments every field stays null, and with an
     * empty path the CloudFile is never read, leaving mCloudFile null.
     */
    private void parseParams() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(65543, this) == null) {
            this.mBundle = getArguments();
            if (this.mBundle == null) {
                return;
            }
            this.mPath = this.mBundle.getString("extra_key_path");
            if (TextUtils.isEmpty(this.mPath)) {
                return;
            }
            this.mCloudFile = (CloudFile) this.mBundle.getParcelable("extra_key_cloud_file");
        }
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Interceptable interceptable = $ic;
        // Only the unzip-all button is handled; the unzipping itself is left to
        // UnzipFileListActivity, and this method just forwards the click and logs it.
        if ((interceptable == null || interceptable.invokeL(1048578, this, view) == null) && view.getId() == R.id.footer_unzip) {
            ((UnzipFileListActivity) getActivity()).clickUnzipAllButton();
            // The general event is logged on every click, and 7z archives log a second event too,
            // so a 7z click is counted under both names.
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("cloud_unzip_click_unzip_all_files");
            if (FileType.is7zFile(this.mPath)) {
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("cloud_7z_unzip_click_unzip_all_files");
            }
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeIIL(1048577, this, requestCode, resultCode, data) == null) {
            super.onActivityResult(requestCode, resultCode, data);
            // Request code 1 matches the one pickDirectory passes to the folder picker. Cancelled or
            // other results are ignored.
            if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
                // The picker returns the chosen folder as a CloudFile; its path becomes the copy
                // destination and its directory type decides whether a confirm dialog comes first.
                CloudFile file = (CloudFile) data.getParcelableExtra(LocalFileCaller.getSelectFolderActivity2SelectPath());
                copyFile(file.getFilePath(), file.getDirectoryType());
            }
        }
    }

    /**
     * Checks for a running or failed file task first, then opens the folder picker starting at "/"
     * with request code 1, so the chosen folder comes back through onActivityResult.
     */
    private void pickDirectory() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(65544, this) == null) {
            if (hasRunningOrFailedTask()) {
                return;
            }
            CloudFile destFile = new CloudFile("/");
            LocalFileCaller.startSelectFolderActivityForResult(getActivity(), LocalFileCaller.getSelectFolderActivity2CopyByUserStyle(), destFile, false, 1);
        }
    }

    /**
     * Returns true, and tells the user why, when a new copy must not start. A recorded failed task
     * is checked before the running status, so when both hold only the failed-task dialog appears.
     * Returns false only when failedType is 0 and the status is not "running".
     */
    private boolean hasRunningOrFailedTask() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65541, this)) != null) {
            return invokeV.booleanValue;
        }
        FileManagerConfig config = new FileManagerConfig();
        // Final because the dialog listener below reads it later, when the user presses OK.
        final int failedType = config.getFailedType();
        String status = config.getStatus();
        if (failedType != 0) {
            DialogBuilder dialogBuilder = new DialogBuilder();
            final Dialog dialog = dialogBuilder.showConfirmDialog(getActivity(), R.string.filemanager_cannot_start_task, R.string.filemanager_has_failed_task, R.string.filemanager_view_failed_files, R.string.cancel);
            dialogBuilder.setOnDialogCtrListener(new DialogCtrListener() {
                public static Interceptable $ic;
                public transient FieldHolder $fh;

                @Override
                public void onOkBtnClick() {
                    Interceptable interceptable2 = $ic;
                    if (interceptable2 == null || interceptable2.invokeV(1048577, this) == null) {
                        FragmentActivity activity = UnzipFileFooterFragment.this.getActivity();
                        // Failed type 2 opens the duplicate-files screen with task type 5; any
                        // other nonzero type opens the failed-file list filtered by that type.
                        if (failedType == 2) {
                            Intent intent = new Intent(activity, FsConstantsAccessor.getFileManagerDupFilesActivity());
                            intent.putExtra(FsConstantsAccessor.getFileManagerDupFilesActivity2ExtraTaskType(), 5);
                            activity.startActivity(intent);
                        } else {
                            Intent intent2 = new Intent(activity, FsConstantsAccessor.getFileManagerFailedListActivity());
                            intent2.putExtra("extra_file_manager_failed_type", failedType);
                            activity.startActivity(intent2);
                        }
                        dialog.dismiss();
                        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("filemanager_unhandled_task_dlg_click_view");
                    }
                }

                @Override
                public void onCancelBtnClick() {
                    Interceptable interceptable2 = $ic;
                    if (interceptable2 == null || interceptable2.invokeV(1048576, this) == null) {
                        dialog.dismiss();
                        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("filemanager_unhandled_task_dlg_click_cancel");
                    }
                }
            });
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("show_filemanager_unhandled_task_dlg");
            return true;
        } else if ("running".equals(status)) {
            ToastHelper.showAppResToast(R.string.filemanager_has_task_running);
            return true;
        } else {
            return false;
        }
    }

    /**
     * An empty destination does nothing. A special-category destination goes through
     * showOnlyShowImageDialog before copy runs, and any other destination goes straight to copy.
     */
    public void copyFile(String desc, int destProperty) {
        Interceptable interceptable = $ic;
        if ((interceptable == null || interceptable.invokeLI(1048576, this, desc, destProperty) == null) && !TextUtils.isEmpty(desc)) {
            KernelLog.DebugLog.d(TAG, "desc:" + desc + " destProperty:" + destProperty);
            if (CloudFileContract.Files.isSpecialCategory(destProperty)) {
                showOnlyShowImageDialog(desc);
            } else {
                copy(desc);
            }
        }
    }

    /**
     * Needs mPath and mCloudFile set by parseParams. dest, and also the archive's parent folder,
     * lose one trailing separator (root "/" is kept as is) before they are compared, so choosing
     * the folder that already holds the archive shows copy_exist instead of copying. Example: if
     * getDirectoryPath gives /docs for the archive, a picked /docs followed by a separator is
     * trimmed to /docs, matches, and nothing is copied.
     */
    final void copy(String dest) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(65539, this, dest) == null) {
            if (TextUtils.isEmpty(dest)) {
                return;
            }
            if (!"/".equals(dest) && dest.endsWith(PathUtils.FileUtils2.SEPARATOR)) {
                dest = dest.substring(0, dest.length() - 1);
            }
            ArrayList<MoveCopyFile> moveList = new ArrayList<>();
            // Paths with this prefix also record a legacy move_from_special_folders event; the
            // copy goes on either way.
            if (this.mPath.startsWith("/来自：")) {
                NetdiskStatisticsLog.recordOldEvent("move_from_special_folders");
            }
            String parentPath = PathUtils.FileUtils2.getDirectoryPath(this.mPath);
            if (dest.equals(!"/".equals(parentPath) && parentPath.endsWith(PathUtils.FileUtils2.SEPARATOR) ? parentPath.substring(0, parentPath.length() - 1) : parentPath)) {
                ToastHelper.showAppResToast(R.string.copy_exist);
                return;
            }
            // The list holds exactly one entry, the archive itself, under mCloudFile's file name.
            moveList.add(new MoveCopyFile(this.mPath, this.mCloudFile.getFileName(), null, false));
            // The loading dialog stays up until CopyCallback.dismissProgress dismisses it.
            showLoadingDialog(R.string.copy_loading);
            this.mCopyResultView = new CopyCallback(getActivity());
            // The Handler is created on the calling thread and goes to the receiver together with
            // the new callback, which is what later closes the loading dialog.
            this.mCopyResultReceiver = new CopyResultReceiver(this, new Handler(), this.mCopyResultView);
            // Besides the list and the destination, the call passes the archive's parent folder
            // path as the source and the constant 2.
            CloudFileServiceHelper2.copyFiles(getActivity().getApplicationContext(), this.mCopyResultReceiver, moveList, dest, this.mCloudFile.getParent().getFilePath(), 2);
        }
    }

    /**
     * Asks before copying into a special-category folder: OK dismisses the dialog and runs copy
     * with the same path, while Cancel only dismisses it.
     */
    private void showOnlyShowImageDialog(final String path) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(65546, this, path) == null) {
            DialogBuilder dialogBuilder = new DialogBuilder();
            final Dialog showConfirmDialog = dialogBuilder.showConfirmDialog(getActivity(), R.string.dest_dir_is_property_album, R.string.copy_property_album_only_show_image, R.string.quick_action_copy, R.string.cancel);
            dialogBuilder.setOnDialogCtrListener(new DialogCtrListener() {
                public static Interceptable $ic;
                public transient FieldHolder $fh;

                @Override
                public void onOkBtnClick() {
                    Interceptable interceptable2 = $ic;
                    if (interceptable2 == null || interceptable2.invokeV(1048577, this) == null) {
                        showConfirmDialog.dismiss();
                        UnzipFileFooterFragment.this.copy(path);
                    }
                }

                @Override
                public void onCancelBtnClick() {
                    Interceptable interceptable2 = $ic;
                    if (interceptable2 == null || interceptable2.invokeV(1048576, this) == null) {
                        showConfirmDialog.dismiss();
                    }
                }
            });
            showConfirmDialog.show();
        }
    }

    private void showLoadingDialog(int resId) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(65545, this, resId) == null) {
            // A new dialog is created only when none exists or the previous one is no longer
            // showing, so overlapping calls keep a single loading dialog on screen.
            if (this.mProgressDialog == null || !this.mProgressDialog.isShowing()) {
                this.mProgressDialog = LoadingDialog.show(getActivity(), getString(resId));
                this.mProgressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    public static Interceptable $ic;
                    public transient FieldHolder $fh;

                    // Consumes the back key so the loading dialog cannot be dismissed by it
                    @Override // android.content.DialogInterface.OnKeyListener
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        InterceptResult invokeLIL;
                        Interceptable interceptable2 = $ic;
                        return (interceptable2 == null || (invokeLIL = interceptable2.invokeLIL(1048576, this, dialog, keyCode, event)) == null) ? keyCode == KeyEvent.KEYCODE_BACK : invokeLIL.booleanValue;
                    }
                });
            }
        }
    }

    /**
     * Does nothing when no dialog was created or it is already hidden; any exception thrown by
     * dismiss is logged and swallowed instead of reaching the result callback.
     */
    private void dismissLoadingDialog() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(65540, this) == null) {
            try {
                if (this.mProgressDialog != null && this.mProgressDialog.isShowing()) {
                    this.mProgressDialog.dismiss();
                }
            } catch (IllegalArgumentException e) {
                KernelLog.DebugLog.e(TAG, e.getMessage(), e);
            } catch (Exception e2) {
                KernelLog.DebugLog.e(TAG, e2.getMessage(), e2);
            }
        }
    }

    /**
     * Static, reaching the fragment only as the owner passed to BaseResultReceiver. Each override
     * runs the base handling before adding its own work, except onFailed, which logs first and
     * then returns the base result.
     */
    private static class CopyResultReceiver extends BaseResultReceiver<UnzipFileFooterFragment> {
        public static Interceptable $ic;
        public transient FieldHolder $fh;

        public CopyResultReceiver(@NonNull UnzipFileFooterFragment owner, @NonNull Handler handler, @Nullable ResultCallback callback) {
            super(owner, handler, callback);
        }

        @Override // com.baidu.netdisk.util.receiver.BaseResultReceiver
        public boolean onFailed(@NonNull UnzipFileFooterFragment owner, @NonNull ErrorType errorType, int fromTab, @NonNull Bundle resultData) {
            InterceptResult invokeLLIL;
            Interceptable interceptable = $ic;
            if (interceptable == null || (invokeLLIL = interceptable.invokeLLIL(1048576, this, owner, errorType, fromTab, resultData)) == null) {
                // Number of files in the task, 0 when the key is missing; it is logged with the
                // source tab under move_files_failed, and the base class's return value is passed
                // through unchanged.
                int copyTotal = resultData.getInt("extra_file_manager_numbers", 0);
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("move_files_failed", String.valueOf(fromTab), String.valueOf(copyTotal));
                return super.onFailed(owner, errorType, fromTab, resultData);
            }
            return invokeLLIL.booleanValue;
        }

        @Override // com.baidu.netdisk.util.receiver.BaseResultReceiver
        public void onSuccess(@NonNull UnzipFileFooterFragment owner, @Nullable Bundle resultData) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeLL(1048580, this, owner, resultData) == null) {
                super.onSuccess(owner, resultData);
                // The owner's activity may already be gone when the result arrives; then only the
                // base handling runs.
                Activity context = owner.getActivity();
                if (context == null) {
                    return;
                }
                NetdiskStatisticsLog.recordOldEvent("move_file_success");
                // A successful copy closes the hosting screen, unless that screen is already
                // finishing.
                if (!context.isFinishing()) {
                    context.finish();
                }
            }
        }

        @Override // com.baidu.netdisk.util.receiver.BaseResultReceiver
        public void onOperating(@NonNull UnzipFileFooterFragment owner, @Nullable Bundle resultData) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeLL(1048578, this, owner, resultData) == null) {
                super.onOperating(owner, resultData);
                Activity context = owner.getActivity();
                // Only a null or empty result bundle leads to the progress screen; a bundle with
                // content, or a missing activity, stops after the base handling.
                if (context == null || (resultData != null && !resultData.isEmpty())) {
                    return;
                }
                Intent intent = new Intent(context, FsConstantsAccessor.getFileManagerProgressActivity());
                // Task type 5 is the same value hasRunningOrFailedTask passes to the
                // duplicate-files screen.
                intent.putExtra("extra_file_manager_task_type", 5);
                context.startActivity(intent);
                if (!context.isFinishing()) {
                    context.finish();
                }
            }
        }
    }

    /**
     * Inner, not static, so dismissProgress can reach the fragment's loading dialog; it supplies
     * the copy-specific dialogs, error text and toasts to the ResultCallback base.
     */
    private class CopyCallback extends ResultCallback {
        public static Interceptable $ic;
        public transient FieldHolder $fh;

        public CopyCallback(@NonNull Activity callerActivity) {
            super(callerActivity);
        }

        @Override // com.baidu.netdisk.util.receiver.ResultCallback
        public void showFailedDialog(@NonNull Activity activity, @NonNull VersionDialogDispatcher dialogDispatcher) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeLL(1048578, this, activity, dialogDispatcher) == null) {
                // Registers failure dialogs with the dispatcher: an empty low-priority holder, a
                // single-button dialog keyed by 31075, and a dialog keyed by -2 with a confirm
                // button, both titled copy_link_failed.
                dialogDispatcher.addLowPriorityDialog(new VersionDialogDispatcher.DialogHolder());
                NewVersionDialog.Builder dialogBuilder = new NewVersionDialog.Builder(activity);
                dialogBuilder.setSingleConfirmTextRes(R.string.filemanager_i_know);
                dialogBuilder.setTitleRes(R.string.copy_link_failed);
                dialogDispatcher.putDialog(31075, new VersionDialogDispatcher.DialogHolder(dialogBuilder));
                NewVersionDialog.Builder highPrioritydialogBuilder = new NewVersionDialog.Builder(activity);
                highPrioritydialogBuilder.setTitleRes(R.string.copy_link_failed).setConfirmTextRes(R.string.know_it);
                dialogDispatcher.putDialog(-2, new VersionDialogDispatcher.DialogHolder(highPrioritydialogBuilder));
            }
        }

        @Override // com.baidu.netdisk.util.receiver.ResultCallback
        public void dismissProgress() {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeV(1048576, this) == null) {
                UnzipFileFooterFragment.this.dismissLoadingDialog();
            }
        }

        @Override // com.baidu.netdisk.util.receiver.ResultCallback
        public String getErrorMessage(ErrorType errorType, int errorCode, @NonNull Bundle resultData, @NonNull Activity activity) {
            InterceptResult invokeLILL;
            Interceptable interceptable = $ic;
            if (interceptable == null || (invokeLILL = interceptable.invokeLILL(1048577, this, errorType, errorCode, resultData, activity)) == null) {
                // The directory limit comes from global config and is 500 when unset; the failed
                // value defaults to 2000 when the bundle lacks it, and both feed the shared copy
                // error message.
                int maxCopyDirNum = GlobalConfig.getInstance().getInt("album_config_max_dir_number", 500);
                return FileTaskErrorMessages.getCopyErrorMessage(errorType, errorCode, resultData.getInt("com.baidu.netdisk.RESULT_FAILED", 2000), maxCopyDirNum, activity);
            }
            return (String) invokeLILL.objValue;
        }

        @Override // com.baidu.netdisk.util.receiver.ResultCallback
        public void onSuccess(@Nullable Bundle resultData) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeL(1048579, this, resultData) == null) {
                super.onSuccess(resultData);
                // Closes the loading dialog opened by copy before showing the success toast; the
                // receiver's onSuccess separately finishes the activity.
                dismissProgress();
                ToastHelper.showAppResToast(R.string.copy_success);
            }
        }

        @Override // com.baidu.netdisk.util.receiver.ResultCallback
        public void onFailed(@Nullable Bundle resultData) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeL(1048580, this, resultData) == null) {
                super.onFailed(resultData);
                dismissProgress();
                // The loading dialog is closed in every case; a null or empty bundle stops here,
                // with no toast.
                if (resultData == null || resultData.isEmpty()) {
                    return;
                }
                String action = resultData.getString("com.baidu.netdisk.RESULT");
                // When the failed action is a directory file-list action, the user is told to try
                // again later.
                if (CloudFileServiceHelper2.isDirectoryFileListAction(action)) {
                    ToastHelper.showAppResToast(R.string.is_refreshing_try_later);
                }
            }
        }
    }
}
