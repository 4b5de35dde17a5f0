/*
 * Starts a rename of a cloud file and sends the result to the option-bar view. renameFile hands
 * the old path, the new name and the receiver it was given to a CreateFolderHelper, which does the
 * request. RenameResultReceiver is typed on CloudFileOperationHelper: on success it logs a
 * statistics event and tells that helper's view, and on failure it hands the error code to
 * SecondPwdErrorHandler. RenameActivityReceiver is a ResultCallback that supplies the rename error
 * text, success and refresh toasts, and a low-priority version dialog.
 */
package com.baidu.netdisk.uiframe.containerimpl.bottombar;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.netdisk.cloudfile.service.CloudFileServiceHelper2;
import com.baidu.netdisk.cloudfile.service.FileTaskErrorMessages;
import com.baidu.netdisk.filesystem.R;
import com.baidu.netdisk.statistics.NetdiskStatisticsLog;
import com.baidu.netdisk.ui.cloudfile.presenter.CreateFolderHelper;
import com.baidu.netdisk.ui.secondpwd.SecondPwdErrorHandler;
import com.baidu.netdisk.util.ToastHelper;
import com.baidu.netdisk.util.receiver.BaseResultReceiver;
import com.baidu.netdisk.util.receiver.ErrorType;
import com.baidu.netdisk.util.receiver.ResultCallback;
import com.baidu.netdisk.util.receiver.VersionDialogDispatcher;

public class RenameFileHelper {

    public IOptionBarView mView;

    public RenameResultReceiver mRenameResultReceiver;

    public RenameFileHelper(IOptionBarView view, RenameResultReceiver renameResultReceiver) {
        mView = view;
        mRenameResultReceiver = renameResultReceiver;
    }

    public void renameFile(String filePath, String newName, boolean checkfile, int category) {
        // The receiver given at construction is passed on, so results reach that receiver's
        // CloudFileOperationHelper and not this class.
        CreateFolderHelper createFolderHelper = new CreateFolderHelper(mView.getViewActivity(), mRenameResultReceiver, filePath, newName, -1);
        // If the view reports a category above 0, null is passed as the path. Otherwise the
        // current directory is passed, so category 0 with current path "/docs" passes "/docs".
        createFolderHelper.onCreateFolderResult(mView.getCurrentCategory() > 0 ? null : getCurrentPath(), checkfile, category);
    }

    private String getCurrentPath() {
        // If the view has no current path, this returns null.
        return mView.getCurrentPath() == null ? null : mView.getCurrentPath().getFilePath();
    }

    public static class RenameResultReceiver extends BaseResultReceiver<CloudFileOperationHelper> {

        public RenameResultReceiver(@NonNull CloudFileOperationHelper renameFileHelper, @NonNull Handler handler, @Nullable ResultCallback callback) {
            super(renameFileHelper, handler, callback);
        }

        @Override
        public void onSuccess(@NonNull CloudFileOperationHelper renameFileHelper, @Nullable Bundle resultData) {
            super.onSuccess(renameFileHelper, resultData);
            NetdiskStatisticsLog.recordOldEvent("rename_file_success");
            // The count-based callback runs only while the activity exists and is not finishing.
            // The three-argument callback below has no such check and runs whenever resultData is
            // present.
            if (renameFileHelper.mView.getViewActivity() != null
                    && !renameFileHelper.mView.getViewActivity().isFinishing()) {
                renameFileHelper.mView.onRenameSuccess(1);
            }
            if (resultData != null) {
                // Any missing key gives a null string, and that null is passed on to the view
                // unchanged.
                String oldPath = resultData.getString("rename_oldPath");
                String newPath = resultData.getString("rename_newPath");
                String newFileName = resultData.getString("rename_newFileName");
                renameFileHelper.mView.onRenameSuccess(oldPath, newPath, newFileName);
            }
        }

        @Override
        public boolean onFailed(
                @NonNull CloudFileOperationHelper renameHelper,
                @NonNull ErrorType errorType,
                int errorCode,
                @NonNull Bundle resultData) {
            // The result of onFailed is whatever SecondPwdErrorHandler returns for this error
            // code, checked against the view's activity.
            return SecondPwdErrorHandler.handleErrorCode(renameHelper.mView.getViewActivity(), errorCode);
        }
    }


    public static class RenameActivityReceiver extends ResultCallback {

        public RenameActivityReceiver(@NonNull Activity activity) {
            super(activity);
        }

        @Override
        public void handleVersionDialog(@NonNull Activity activity, @NonNull VersionDialogDispatcher dispatcher) {
            // Adds an empty DialogHolder to the dispatcher at low priority.
            dispatcher.addLowPriorityDialog(new VersionDialogDispatcher.DialogHolder());
        }

        @Override
        public String getErrorMessage(ErrorType errorType,
                                         int errorCode,
                                         @NonNull Bundle resultData,
                                         @NonNull Activity activity) {
            // The message depends only on the error type and code. resultData and the activity are
            // not used.
            return FileTaskErrorMessages.getRenameErrorMessage(errorType, errorCode);
        }

        @Override
        public void onSuccess(@Nullable Bundle resultData) {
            super.onSuccess(resultData);
            // The toast uses the application context of the callback's activity.
            ToastHelper.showResToast(getActivity().getApplicationContext(), R.string.rename_success);
        }

        @Override
        public void onFailure(@Nullable Bundle resultData) {
            super.onFailure(resultData);
            // When resultData is null, only the superclass handling runs and no extra toast is
            // shown.
            if (resultData == null) {
                return;
            }
            String action = resultData.getString("com.baidu.netdisk.RESULT");
            // If the failed action was a directory file-list action, the user is told the list is
            // refreshing and to try again later.
            if (CloudFileServiceHelper2.isDirectoryFileListAction(action)) {
                ToastHelper.showAppResToast(R.string.is_refreshing_try_later);
            }
        }

        @Override
        public void onDismiss() {

        }
    }
}
