/*
 * Presenter for a cloud-file list screen. It turns actions on the rows selected in an
 * INetdiskFileView (delete, move, rename, download, share, collect, print, preview, audio play,
 * local delete) into calls on service helpers, and feeds their asynchronous results back to the
 * view. Each service call gets one of the receivers built in the constructor: a BaseResultReceiver
 * subclass updates the view and logs statistics, and the ResultCallback paired with it picks
 * toasts and error dialogs and closes the loading dialog. Most actions first re-read
 * selectedPositions from the view, and the static accessors near the end let the separate listener
 * classes read that field and call private steps. Fields carry data from an action to a later
 * step: moveTargetPath for a move retry, mTmpSelectedToDeleteFiles for a delete resend,
 * containsAppsFolder for the delete toast, and diffRunning for a diff in flight.
 */
package com.baidu.netdisk.ui.cloudfile.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.account.AccountPrivilegeManager;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.model.ConfigRecycleBin;
import com.baidu.netdisk.account.model.IdentityDisplayInformationKt;
import com.baidu.netdisk.base.service.BasicParam;
import com.baidu.netdisk.base.storage.config.StorageSettings;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.io.model.MoveCopyFile;
import com.baidu.netdisk.cloudfile.service.CloudFileServiceHelper2;
import com.baidu.netdisk.cloudfile.service.FileTaskErrorMessages;
import com.baidu.netdisk.cloudfile.storage.config.CloudImageDiffConfig;
import com.baidu.netdisk.cloudfile.storage.config.FileManagerConfig;
import com.baidu.netdisk.cloudfile.storage.config.FileManagerTaskConfig;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileProviderHelper;
import com.baidu.netdisk.cloudfile.utils.CloudFileHelper;
import com.baidu.netdisk.component.filesystem.caller.CloudImageCaller;
import com.baidu.netdisk.component.filesystem.caller.CommonApiCaller;
import com.baidu.netdisk.component.filesystem.caller.CreateObjectCaller;
import com.baidu.netdisk.component.filesystem.caller.DownloadFactoryCaller;
import com.baidu.netdisk.component.filesystem.caller.MediaPlaybackCaller;
import com.baidu.netdisk.component.filesystem.caller.PrivilegeCaller;
import com.baidu.netdisk.component.filesystem.caller.ShareControllerFactory;
import com.baidu.netdisk.component.filesystem.caller.TransferApiCaller;
import com.baidu.netdisk.component.filesystem.caller.UiRouterApiCaller;
import com.baidu.netdisk.config.GlobalConfig;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.device.devicepush.network.model.PublishFileInfoBean;
import com.baidu.netdisk.document.DocumentResHelper;
import com.baidu.netdisk.document.DocumentTypeFilter;
import com.baidu.netdisk.filenum.service.CloudFileServiceHelper;
import com.baidu.netdisk.filesystem.R;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.SchedulerManager;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.kernel.network.NetworkVerifier;
import com.baidu.netdisk.network.MessageDispatcher;
import com.baidu.netdisk.open.service.CallbackParams;
import com.baidu.netdisk.open.storage.OpenContract;
import com.baidu.netdisk.preview.image.PreviewBeanLoaderParams;
import com.baidu.netdisk.secondpwd.SafeBoxApiHelper;
import com.baidu.netdisk.statistics.NetdiskStatisticsLog;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.transfer.task.IDownloadProcessorFactory;
import com.baidu.netdisk.transfer.task.IDownloadTaskManager;
import com.baidu.netdisk.transfer.task.ITaskStateCallback;
import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.netdisk.ui.account.AccountErrorHandler;
import com.baidu.netdisk.ui.cloudfile.BaseNetdiskFragment;
import com.baidu.netdisk.ui.cloudfile.INetdiskFilePresenter;
import com.baidu.netdisk.ui.cloudfile.NetdiskFileViewAdapter;
import com.baidu.netdisk.ui.cloudfile.OpenFileSystemHelper;
import com.baidu.netdisk.ui.cloudfile.SubShareDirectorOrFileInfoDialog;
import com.baidu.netdisk.ui.cloudfile.view.INetdiskFileView;
import com.baidu.netdisk.ui.localfile.selectpath.SelectFolderActivity;
import com.baidu.netdisk.ui.manager.DialogBuilder2;
import com.baidu.netdisk.ui.manager.DialogCtrListener;
import com.baidu.netdisk.ui.manager.NewExpandDialogCtrListener;
import com.baidu.netdisk.ui.manager.ExpandDialogBuilder;
import com.baidu.netdisk.ui.open.NetdiskOpenFragment;
import com.baidu.netdisk.ui.preview.image.ImagePreviewExtras;
import com.baidu.netdisk.ui.secondpwd.IRefreshSecondPwdInfoListener;
import com.baidu.netdisk.ui.secondpwd.ISecondPwdType;
import com.baidu.netdisk.ui.secondpwd.SecondPwdCheckHelper;
import com.baidu.netdisk.ui.secondpwd.SecondPwdErrorHandler;
import com.baidu.netdisk.ui.share.IFileShareController;
import com.baidu.netdisk.ui.share.ShareOption;
import com.baidu.netdisk.ui.taskqueryfailedlist.TaskQueryFailedListDialog;
import com.baidu.netdisk.ui.transfer.IM3u8PcsFileDownloadDialogCallback;
import com.baidu.netdisk.ui.transfer.RejectAddTaskListener;
import com.baidu.netdisk.ui.view.INetdiskImageView;
import com.baidu.netdisk.ui.widget.LoadingDialog;
import com.baidu.netdisk.ui.widget.NewVersionDialog;
import com.baidu.netdisk.ui.widget.downloadguide.GuidePosition;
import com.baidu.netdisk.util.ToastHelper;
import com.baidu.netdisk.util.receiver.BaseResultReceiver;
import com.baidu.netdisk.util.receiver.ErrorType;
import com.baidu.netdisk.util.receiver.ResultCallback;
import com.baidu.netdisk.util.receiver.SimpleResultReceiver;
import com.baidu.netdisk.util.receiver.VersionDialogDispatcher;
import com.baidu.netdisk.utils.CollectionUtils2;
import com.baidu.netdisk.utils.path.FileUtils2;
import com.baidu.swan.model.SwanCloudFile;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;

/**
 * All fields are public and are read directly by the nested receivers, which get the presenter as
 * an argument, and by the static accessors near the end of the class.
 */
public class NetdiskFilePresenter implements INetdiskFilePresenter {

    public static final String TAG = "NetdiskFilePresenter";

    /**
     * Taken once from the view's activity in the constructor and used for strings, toasts and,
     * through getApplicationContext, for service calls; nothing in this class reassigns it later.
     */
    public Activity mContext;

    /**
     * Source of the selection, the rows, the current path and the category; the result receivers
     * check that its activity is non-null and not finishing before they call back into it.
     */
    public INetdiskFileView fileView;

    /**
     * Set in deleteLocalFiles from the application's scheduler just before the local delete job is
     * added; null until then.
     */
    public SchedulerManager mSchedulerManager;

    /**
     * Created only by showLoadingDialog when the view has no empty view; showLoadingDialog does
     * not create a second one while this one is showing, and dismissLoadingDialog closes it.
     */
    public Dialog mProgressDialog;

    /**
     * Adapter positions of the selected rows. isSelectedEmpty overwrites it from the view, so an
     * action that calls isSelectedEmpty works on a fresh read even when its own view-mode check
     * skipped one; moveSelectedItems does not call it and can keep positions an earlier action
     * stored.
     */
    public ArrayList<Integer> selectedPositions;

    /**
     * Created in the constructor for the view's activity; startDownloadFiles and
     * openMultiFileDownload queue their tasks on it.
     */
    public IDownloadTaskManager mDownloadManager;

    /**
     * Controller from the most recent share action; onActivityResume reports its task status, and
     * it stays null until a share dialog has been opened.
     */
    public IFileShareController mFileShareController;

    /**
     * Callback paired with directoryListReceiver: it shapes the error message and closes the
     * loading dialog for directory, category and safe-box listings.
     */
    public DeleteProgressReceiver listProgressReceiver;
    public GetDirectoryFileListResultReceiver directoryListReceiver;

    /**
     * Receiver for requestDiff and requestDiff2; both its success and its failure path clear
     * diffRunning.
     */
    public DiffResultReceiver diffReceiver;
    public LoadingResultReceiver diffProgressReceiver;
    /**
     * Set true by setRefreshEnabled before the diff request goes out. While it is true, refresh in
     * a category view starts no other diff, so a diff whose result never arrives keeps later
     * category refreshes from diffing.
     */
    public boolean diffRunning = false;

    /**
     * Delete pair: deleteFileReceiver updates the view and logs failures, and deleteDialogHelper
     * picks the message, the dialog for error 31075 and the success toast.
     */
    public DeleteDialogReceiver deleteDialogHelper;
    public DeleteFileResultReceiver deleteFileReceiver;

    /**
     * Move pair: moveReceiver reports the move to the view and shows the failed-path list, and
     * moveDialogHelper owns the error dialogs, including the retry dialog for error 31401 that
     * uses moveTargetPath.
     */
    public MoveDialogReceiver moveDialogHelper;
    public MoveResultReceiver moveReceiver;

    /**
     * Rename pair; renameReceiver is also handed to CreateFolderHelper and to the sub-share info
     * dialog.
     */
    public RenameDialogReceiver renameDialogHelper;
    public RenameResultReceiver renameReceiver;

    /**
     * Created on first use by getFoldersSetting with a main-looper handler, and reused for later
     * root refreshes.
     */
    public GetSwitchStatusReceiver switchStatusReceiver;

    // 删除的文件中是否包含 /apps 目录
    public boolean containsAppsFolder = false;

    /**
     * Stored by setDownloadGuideAndStart before the download starts, and exposed through
     * getDownloadGuide.
     */
    public GuidePosition downloadGuide;
    /**
     * When false, error 31034 on a listing gets no message from DeleteProgressReceiver instead of
     * the busy text; setBusyTipEnabled changes it.
     */
    public boolean busyTipEnabled = true;

    /**
     * Holds the listener that moveItems passes to refreshSecondPwdInfo when no safe-box info is
     * cached yet; its callback opens the move-to-safe-box dialog whatever error value it receives.
     */
    public IRefreshSecondPwdInfoListener mIRefreshSecondPwdInfoListener;
    /**
     * Tells the second-password refresh that the safe box (type 1) asked for it.
     */
    public ISecondPwdType mSafeBoxType = new NetdiskFilePresenter$1(this);
    /**
     * Tells whether a path lies inside the safe box and whether second-password info is cached,
     * and gives the safe-box root used as a move and picker target.
     */
    public SecondPwdCheckHelper mSecondPwdCheckHelper;

    /**
     * Passed to showM3u8FileDownloadDialog; when that dialog is shown, startDownloadFiles stops
     * and this callback carries on from the user's choice.
     */
    public IM3u8PcsFileDownloadDialogCallback mCallBack = new NetdiskFilePresenter$12(this);

    /**
     * Returns true when the current path is inside the safe box. The listing then goes through
     * listSafeBoxFiles, which verifies the password for that path, and refresh stops there. The
     * loading view appears only while the list is still empty, so a refresh over rows already on
     * screen stays silent.
     */
    private boolean checkSafeBoxAndList() {
        if (mSecondPwdCheckHelper.checkSecondPwd(fileView.getCurrentPath())) {
            if (fileView.getAdapterCount() == 0) {
                showLoadingDialog(R.string.is_refreshing);
            }
            listSafeBoxFiles();
            DebugLog.verbose(TAG, "list safe box currentpath = " + fileView.getCurrentPath());
            return true;
        }
        return false;
    }

    /**
     * Ignores its argument and returns the same global diff-success flag for every folder.
     */
    private boolean isDiffFinish(CloudFile folder) {
        return CloudImageDiffConfig.isSuccessful();
    }

    /**
     * Rows handed to the local delete job; deleteLocalFiles clears and refills this same list
     * object on each call before passing it to the job.
     */
    public ArrayList<CloudFile> localDeleteFiles;
    public DeleteLocalFileResultReceiver deleteLocalFileReceiver;

    /**
     * Target of the last move sent by moveItemsToPath; the error 31401 dialog in
     * MoveDialogReceiver moves the current selection to it again, with no attach info.
     */
    public String moveTargetPath;

    /**
     * Handles diff results; the status passed to onDiffFinished is 1 on success and 2 on failure.
     */
    private static class DiffResultReceiver extends BaseResultReceiver<NetdiskFilePresenter> {

        private DiffResultReceiver(@NonNull NetdiskFilePresenter presenter,
                                   @NonNull Handler handler,
                                   @Nullable ResultCallback callback) {
            super(presenter, handler, callback);
        }

        @Override
        public boolean onFailed(@NonNull NetdiskFilePresenter presenter, @NonNull ErrorType errorType, int errorNum, @NonNull Bundle resultData) {
            // Cleared before the activity check, so a failed diff frees later refreshes even after
            // the screen has closed.
            presenter.diffRunning = false;
            if (presenter.fileView.getActivity() != null && !presenter.fileView.getActivity().isFinishing()) {
                presenter.fileView.onDiffFinished(2, resultData);
                presenter.fileView.setRefreshComplete(false);
            }
            // For network errors the one-time tip is sent only while the global switch is still
            // true. The switch is turned off and committed first, so later network failures return
            // true quietly. Network errors do not reach super.onFailed, so the paired callback's
            // error handling does not run for them.
            if (errorType == ErrorType.NETWORK_ERROR) {
                if (GlobalConfig.getInstance().getBoolean("network_exception_tips_switcher", true)) {
                    GlobalConfig.getInstance().putBoolean("network_exception_tips_switcher", false);
                    GlobalConfig.getInstance().asyncCommit();
                    if (!presenter.mContext.isFinishing()) {
                        MessageDispatcher.sendMessageWithObj(101, 0, 0, presenter.mContext);
                    }
                }
                return true;
            } else {
                return super.onFailed(presenter, errorType, errorNum, resultData);
            }
        }

        @Override
        public void onSuccess(@NonNull NetdiskFilePresenter presenter, @Nullable Bundle resultData) {
            super.onSuccess(presenter, resultData);

            // Cleared after super.onSuccess has run, whether or not the activity is still alive.
            presenter.diffRunning = false;
            if (presenter.fileView.getActivity() != null && !presenter.fileView.getActivity().isFinishing()) {
                presenter.fileView.onDiffFinished(1, resultData);
            }
        }
    }

    private static class GetDirectoryFileListResultReceiver extends BaseResultReceiver<NetdiskFilePresenter> {

        private GetDirectoryFileListResultReceiver(@NonNull NetdiskFilePresenter presenter,
                                                   @NonNull Handler handler,
                                                   @Nullable ResultCallback callback) {
            super(presenter, handler, callback);
        }

        @Override
        public boolean onFailed(@NonNull NetdiskFilePresenter presenter, @NonNull ErrorType errorType, int errorNum, @NonNull Bundle resultData) {
            // The view is told the listing ended before any error handling, so its refresh
            // indicator stops even when a handler below takes the error.
            if (presenter.fileView.getActivity() != null && !presenter.fileView.getActivity().isFinishing()) {
                presenter.fileView.onGetDirectoryFinished();
                presenter.fileView.setRefreshComplete(false);
            }
            // Second-password errors are handled here and end the failure path; other errors are
            // logged and passed on to the base handling.
            if (SecondPwdErrorHandler.handleErrorCode(presenter.fileView.getActivity(), errorNum)) {
                return true;
            }
            DebugLog.info(TAG, "mGetDirectoryFileListResultReceiver::FAILED");
            return super.onFailed(presenter, errorType, errorNum, resultData);
        }

        @Override
        public void onSuccess(@NonNull NetdiskFilePresenter presenter, @Nullable Bundle resultData) {
            super.onSuccess(presenter, resultData);
            DebugLog.info(TAG, "mGetDirectoryFileListResultReceiver::SUCCESS");
            if (presenter.fileView.getActivity() != null && !presenter.fileView.getActivity().isFinishing()) {
                presenter.fileView.onGetDirectoryFinished();
                presenter.fileView.setRefreshComplete(true);
            }
        }

        @Override
        public void onOperating(@NonNull NetdiskFilePresenter presenter, @Nullable Bundle resultData) {
            // Reached when the service reports that the listing is still operating. When the
            // reported action is a delete, setRefreshComplete is skipped; otherwise the refresh is
            // marked complete as on success.
            super.onOperating(presenter, resultData);
            if (presenter.fileView.getActivity() != null && !presenter.fileView.getActivity().isFinishing()) {
                presenter.fileView.onGetDirectoryFinished();

                if (resultData != null
                        && CloudFileServiceHelper2.isDeleteAction(resultData.getString("com.baidu.netdisk.RESULT"))) {
                    return;
                }
                presenter.fileView.setRefreshComplete(true);
            }
        }
    }

    /**
     * Receives the folder-settings status. On success with data it only redraws the list header,
     * and only when the view is a BaseNetdiskFragment; it has no paired callback.
     */
    private static class GetSwitchStatusReceiver extends BaseResultReceiver<NetdiskFilePresenter> {

        private GetSwitchStatusReceiver(@NonNull NetdiskFilePresenter presenter,
                                        @NonNull Handler handler) {
            super(presenter, handler, null);
        }

        @Override
        public void onSuccess(@NonNull NetdiskFilePresenter presenter, @Nullable Bundle resultData) {
            super.onSuccess(presenter, resultData);
            if (resultData != null && presenter.fileView != null) {
                if (presenter.fileView instanceof BaseNetdiskFragment) {
                    ((BaseNetdiskFragment)presenter.fileView).refreshListHeaderView();
                }
            }
        }
    }

    /**
     * Inner callback paired with directoryListReceiver. Any error other than 31034 yields the
     * network-exception text, and 31034 yields the busy text, or null when busyTipEnabled is
     * false. Example: errCode 31034 with busyTipEnabled false returns null, while errCode 5
     * returns the network text.
     */
    private class DeleteProgressReceiver extends ResultCallback {

        private DeleteProgressReceiver(@NonNull Activity activity) {
            super(activity);
        }

        @Override
        public void setupErrorDialogs(@NonNull Activity activity, @NonNull VersionDialogDispatcher dispatcher) {
            dispatcher.addHighPriorityDialog(new VersionDialogDispatcher.DialogHolder());
            dispatcher.addLowPriorityDialog(new VersionDialogDispatcher.DialogHolder());
        }

        @Override
        public String getErrorMessage(ErrorType errorType, int errCode, @NonNull Bundle resultData, @NonNull Activity activity) {
            if (errorType == ErrorType.NETWORK_ERROR) {
                return activity.getString(R.string.network_exception_message);
            }
            if (errCode == 31034) {
                if(busyTipEnabled){
                    return activity.getString(R.string.error_busy_info);
                }else {
                    return null;
                }
            }
            return activity.getString(R.string.network_exception_message);
        }

        @Override
        public void dismissLoading() {
            NetdiskFilePresenter.this.dismissLoadingDialog();
        }

        /**
         * A listing held back by a delete in progress closes the loading view and asks the user to
         * try later.
         */
        @Override
        public void onProcessing(@Nullable Bundle resultData) {
            super.onProcessing(resultData);
            dismissLoading();
            if (resultData != null &&
                    CloudFileServiceHelper2.isDeleteAction(resultData.getString("com.baidu.netdisk.RESULT"))) {
                ToastHelper.showAppResToast(R.string.is_deleting_try_later);
            }
        }

        @Override
        public void onSucceeded(@Nullable Bundle data) {
            super.onSucceeded(data);
            dismissLoading();
        }
    }

    /**
     * Callback for deletes. Error 31075 gets a single-button delete-failed dialog; other messages
     * come from FileTaskErrorMessages with the RESULT_FAILED value, 2000 when the bundle lacks it.
     */
    private class DeleteDialogReceiver extends ResultCallback {

        private DeleteDialogReceiver(@NonNull Activity activity) {
            super(activity);
        }

        @Override
        public void setupErrorDialogs(@NonNull Activity activity, @NonNull VersionDialogDispatcher dispatcher) {
            dispatcher.addLowPriorityDialog(new VersionDialogDispatcher.DialogHolder());
            NewVersionDialog.NewVersionDialogBuilder builder = new NewVersionDialog.NewVersionDialogBuilder(activity);
            builder.setSingleConfirmText(R.string.filemanager_i_know);
            builder.setTitle(R.string.delete_failed);

            dispatcher.putDialog(31075,
                    new VersionDialogDispatcher.DialogHolder(builder));
        }

        @Override
        public String getErrorMessage(ErrorType errorCode, int errorNum, final @NonNull Bundle errorResultData, @NonNull Activity activity) {
            return FileTaskErrorMessages.getDeleteErrorMessage(errorCode, errorNum,
                    errorResultData.getInt("com.baidu.netdisk.RESULT_FAILED", 2000), activity);
        }

        @Override
        public void onSucceeded(@Nullable Bundle data) {
            super.onSucceeded(data);
            // containsAppsFolder is set by deleteItems when "/apps" itself was selected and
            // skipped, so the success toast shows the system-folder error text instead of plain
            // success.
            if (containsAppsFolder) {
                ToastHelper.showResToast(mContext, R.string.file_delete_system_folder_error);
            } else {
                ToastHelper.showResToast(mContext, R.string.file_delete_success);
            }
        }

        @Override
        public void onProcessing(@Nullable Bundle data) {
            super.onProcessing(data);
            // A delete held back by a listing in progress asks the user to try again after the
            // refresh.
            if (data != null && CloudFileServiceHelper2.isDirectoryFileListAction(data
                    .getString("com.baidu.netdisk.RESULT"))) {
                ToastHelper.showAppResToast(R.string.is_refreshing_try_later);
            }
        }

        /**
         * Left empty: the delete flow in this class does not open the loading dialog.
         */
        @Override
        public void dismissLoading() {
        }
    }

    /**
     * Shared by every download queued from this presenter: when a task starts, it shows the
     * download guide that setDownloadGuideAndStart stored.
     */
    public ITaskStateCallback taskStateCallback = new NetdiskFilePresenter$20(this);

    /**
     * Callback for diffs: it gives no error message of its own and closes the loading dialog on
     * success or when asked to.
     */
    private class LoadingResultReceiver extends ResultCallback {

        private LoadingResultReceiver(@NonNull Activity activity) {
            super(activity);
        }

        @Override
        public void setupErrorDialogs(@NonNull Activity activity, @NonNull VersionDialogDispatcher dispatcher) {
            dispatcher.addLowPriorityDialog(new VersionDialogDispatcher.DialogHolder());
        }

        @Override
        public String getErrorMessage(ErrorType errorType, int errCode, @NonNull Bundle resultData, @NonNull Activity activity) {
            return null;
        }

        @Override
        public void dismissLoading() {
            dismissLoadingDialog();
        }

        @Override
        public void onSucceeded(@Nullable Bundle data) {
            super.onSucceeded(data);
            dismissLoadingDialog();
        }
    }

    /**
     * Callback for renames: error messages come from FileTaskErrorMessages, and success shows a
     * toast through the application context.
     */
    private class RenameDialogReceiver extends ResultCallback {

        private RenameDialogReceiver(@NonNull Activity activity) {
            super(activity);
        }

        @Override
        public void setupErrorDialogs(@NonNull Activity activity, @NonNull VersionDialogDispatcher dispatcher) {
            dispatcher.addLowPriorityDialog(new VersionDialogDispatcher.DialogHolder());
        }

        @Override
        public String getErrorMessage(ErrorType errorType, int errCode, @NonNull Bundle resultData, @NonNull Activity activity) {
            return FileTaskErrorMessages.getRenameErrorMessage(errorType, errCode);
        }

        @Override
        public void onSucceeded(@Nullable Bundle data) {
            super.onSucceeded(data);
            ToastHelper.showResToast(mContext.getApplicationContext(), R.string.rename_success);
        }

        @Override
        public void onProcessing(@Nullable Bundle data) {
            super.onProcessing(data);
            if (data == null) {
                return;
            }

            if (CloudFileServiceHelper2.isDirectoryFileListAction(data
                    .getString("com.baidu.netdisk.RESULT"))) {
                ToastHelper.showAppResToast(R.string.is_refreshing_try_later);
            }
        }

        /**
         * Left empty: renameSelectedItem does not open the loading dialog.
         */
        @Override
        public void dismissLoading() {
        }
    }

    /**
     * Delete results. onFailed does not call super.onFailed. It returns true when the account
     * handler or, failing that, the second-password handler takes the error, because || stops at
     * the first true.
     */
    static class DeleteFileResultReceiver extends BaseResultReceiver<NetdiskFilePresenter> {

        private DeleteFileResultReceiver(@NonNull NetdiskFilePresenter presenter,
                                         @NonNull Handler handler,
                                         @Nullable ResultCallback callback) {
            super(presenter, handler, callback);
        }

        @Override
        public boolean onFailed(@NonNull NetdiskFilePresenter presenter, @NonNull ErrorType errorType, int errorNum, @NonNull Bundle resultData) {
            if (presenter.fileView.getActivity() != null && !presenter.fileView.getActivity().isFinishing()) {
                presenter.fileView.onDeleteFailed(1);
            }
            // 增加删除操作失败的统计信息
            int number = resultData.getInt("extra_file_manager_numbers", 0);
            // Logs the error number with the item count from the bundle, 0 when absent.
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("delete_files_failed", String.valueOf(errorNum), String.valueOf(number));
            return new AccountErrorHandler().handleAccountError(presenter.fileView.getActivity(), errorNum, 351) || SecondPwdErrorHandler.handleErrorCode(presenter.fileView.getActivity(), errorNum);
        }

        @Override
        public void onSuccess(@NonNull NetdiskFilePresenter presenter, @Nullable Bundle resultData) {
            super.onSuccess(presenter, resultData);
            if (presenter.fileView.getActivity() != null && !presenter.fileView.getActivity().isFinishing()) {
                presenter.fileView.onDeleteSuccess(1);
            }
        }

        @Override
        public void onOperating(@NonNull NetdiskFilePresenter presenter, @Nullable Bundle resultData) {
            super.onOperating(presenter, resultData);
            // An operating report with a null or empty bundle counts as a finished delete with
            // status 3; a report that carries data is ignored here.
            if ((resultData == null || resultData.isEmpty()) && presenter.fileView.getActivity() != null && !presenter.fileView.getActivity().isFinishing()) {
                presenter.fileView.onDeleteSuccess(3);
            }
        }
    }

    /**
     * Move results, with statistics for success and failure, and a failed-list dialog when the
     * service names a failing folder.
     */
    static class MoveResultReceiver extends BaseResultReceiver<NetdiskFilePresenter> {

        private MoveResultReceiver(@NonNull NetdiskFilePresenter presenter,
                                   @NonNull Handler handler, @Nullable ResultCallback callback) {
            super(presenter, handler, callback);
        }

        @Override
        public boolean onFailed(@NonNull NetdiskFilePresenter presenter, @NonNull ErrorType errorType, int errorNum, @NonNull Bundle resultData) {
            String errorPath = resultData.getString("extra_file_manager_error_path");
            if (presenter.fileView.getActivity() != null && !presenter.fileView.getActivity().isFinishing()) {
                // The generic failure status is skipped for error 31401, which has its own dialog
                // in MoveDialogReceiver, and when a failing path is given, which gets the list
                // dialog below.
                if (errorNum != 31401 && TextUtils.isEmpty(errorPath)) {
                    presenter.fileView.onMoveFinished(2);
                }
            }
            showFailedListDialog(errorPath, presenter, errorNum);
            if (resultData != null) {
                int errorCount = resultData.getInt("extra_file_manager_numbers", 0);
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("move_files_failed", String.valueOf(errorNum), String.valueOf(errorCount));
            }
            // Only the second-password handler decides whether the error counts as handled;
            // super.onFailed is not called.
            return SecondPwdErrorHandler.handleErrorCode(presenter.fileView.getActivity(), errorNum);
        }

        @Override
        public void onSuccess(@NonNull NetdiskFilePresenter presenter, @Nullable Bundle resultData) {
            super.onSuccess(presenter, resultData);
            NetdiskStatisticsLog.recordOldEvent("move_file_success");
            if (presenter.fileView.getActivity() != null && !presenter.fileView.getActivity().isFinishing()) {
                // Before the view is told, the collected items in the current selection get a
                // detail query with no receiver, so no toast follows from it.
                presenter.cancelCollectionQuietly();
                presenter.fileView.onMoveFinished(1);
            }
        }

        @Override
        public void onOperating(@NonNull NetdiskFilePresenter presenter, @Nullable Bundle resultData) {
            super.onOperating(presenter, resultData);
            if ((resultData == null || resultData.isEmpty()) && presenter.fileView.getActivity() != null && !presenter.fileView.getActivity().isFinishing()) {
                presenter.fileView.onMoveFinished(3);
            }
        }

        /**
         * Looks up the failing folder's row for the current account in the local provider. Nothing
         * is shown when the path is empty or no row matches, and the dialog's single button only
         * closes it.
         */
        private void showFailedListDialog(String errorPath,
                                          @NonNull NetdiskFilePresenter presenter, int errorNum) {
            if (TextUtils.isEmpty(errorPath)) {
                return;
            }
            CloudFileProviderHelper cloudhelper = new CloudFileProviderHelper(
                    AccountUtils.getInstance().getBduss());
            CloudFile parentCloudFile = cloudhelper.queryFile(BaseApplication.getInstance(), errorPath);

            if (parentCloudFile == null) {
                return;
            }
            final TaskQueryFailedListDialog taskQueryFailedListDialog = new TaskQueryFailedListDialog(
                    presenter.mContext, 0, errorNum,
                    parentCloudFile);
            taskQueryFailedListDialog.setButtonText(BaseApplication.getInstance().getString(R.string.button_iknow));
            taskQueryFailedListDialog
                    .setOnDialogCtrListener(new DialogCtrListener() {
                        @Override
                        public void onOkBtnClick() {
                            taskQueryFailedListDialog.dismiss();
                        }

                        @Override
                        public void onCancelBtnClick() {

                        }

                    });

            taskQueryFailedListDialog.show();
        }
    }

    /**
     * Move callback. Error 31075 gets a move-failed notice, and error 31401 a confirm dialog whose
     * continue button calls moveItemsToPath again for moveTargetPath with no attach info, reading
     * the view's selection afresh.
     */
    class MoveDialogReceiver extends ResultCallback {
        private MoveDialogReceiver(@NonNull Activity activity) {
            super(activity);
        }

        @Override
        public void setupErrorDialogs(@NonNull Activity activity, @NonNull VersionDialogDispatcher dispatcher) {
            dispatcher.addLowPriorityDialog(new VersionDialogDispatcher.DialogHolder());
            NewVersionDialog.NewVersionDialogBuilder builder = new NewVersionDialog.NewVersionDialogBuilder(activity);
            builder.setSingleConfirmText(R.string.filemanager_i_know);
            builder.setTitle(R.string.move_failed);

            dispatcher.putDialog(31075,
                    new VersionDialogDispatcher.DialogHolder(builder));
            NewVersionDialog.NewVersionDialogBuilder moveDialogBuilder = new NewVersionDialog.NewVersionDialogBuilder(activity);
            moveDialogBuilder.setTitle(R.string.move_failed_dialog_title)
                    .setContent(R.string.move_failed_dialog_content_nest)
                    .setCancelText(R.string.cancel).setConfirmText(R.string.continuation)
                    .setConfirmClickListener(new NewVersionDialog.NewVersionDialogBuilder.OnDialogConfirmClickListener() {
                        @Override
                        public void onConfirmClick(NewVersionDialog dialog) {
                            // moveTargetPath still holds the target of the move that failed, since
                            // only moveItemsToPath writes it.
                            NetdiskFilePresenter.this.moveItemsToPath(moveTargetPath, null);
                            dialog.dismiss();
                        }
                    }).setCancelClickListener(new NewVersionDialog.NewVersionDialogBuilder.OnDialogCancelClickListener() {
                @Override
                public void onCancelClick(NewVersionDialog dialog) {
                    dialog.dismiss();
                }
            });
            dispatcher.putDialog(31401, new VersionDialogDispatcher.DialogHolder(moveDialogBuilder));
        }

        @Override
        public void dismissLoading() {
            dismissLoadingDialog();
        }

        @Override
        public String getErrorMessage(ErrorType errorType, int errCode, @NonNull Bundle resultData, @NonNull Activity activity) {
            // Error 143 returns an empty message; other errors use FileTaskErrorMessages with the
            // RESULT_FAILED value, 2000 when absent.
            int errorNo = resultData.getInt("com.baidu.netdisk.RESULT_FAILED", 2000);
            if (errCode == 143) {
                return "";
            }
            return FileTaskErrorMessages.getMoveErrorMessage(errorType, errCode, errorNo, activity);
        }

        @Override
        public void onSucceeded(@Nullable Bundle data) {
            super.onSucceeded(data);
            dismissLoading();
            ToastHelper.showResToast(mContext.getApplicationContext(),
                    R.string.move_success);
        }

        @Override
        public void onProcessing(@Nullable Bundle data) {
            super.onProcessing(data);
            // Loading is closed and, when a listing is running, the user is asked to retry after
            // it.
            dismissLoading();
            if (data != null && CloudFileServiceHelper2.isDirectoryFileListAction(data
                    .getString("com.baidu.netdisk.RESULT"))) {
                ToastHelper.showAppResToast(R.string.is_refreshing_try_later);
            }
        }
    }

    /**
     * Rename results: failures go only to the second-password handler, without super.onFailed.
     */
    private static class RenameResultReceiver extends BaseResultReceiver<NetdiskFilePresenter> {
        private RenameResultReceiver(@NonNull NetdiskFilePresenter presenter,
                                     @NonNull Handler handler, @Nullable ResultCallback callback) {
            super(presenter, handler, callback);
        }

        @Override
        public boolean onFailed(@NonNull NetdiskFilePresenter presenter, @NonNull ErrorType errorType, int errorNum, @NonNull Bundle resultData) {
            return SecondPwdErrorHandler.handleErrorCode(presenter.fileView.getActivity(), errorNum);
        }

        @Override
        public void onSuccess(@NonNull NetdiskFilePresenter presenter, @Nullable Bundle resultData) {
            super.onSuccess(presenter, resultData);
            NetdiskStatisticsLog.recordOldEvent("rename_file_success");
            if (presenter.fileView.getActivity() != null && !presenter.fileView.getActivity().isFinishing()) {
                presenter.fileView.onRenameSuccess(1);
            }
            // The old path, new path and new name are read from the bundle; with no bundle only
            // the status callback above runs.
            if (resultData == null) {
                return;
            }
            String oldPath = resultData.getString("rename_oldPath");
            String newPath = resultData.getString("rename_newPath");
            String newName = resultData.getString("rename_newFileName");
            presenter.fileView.onRenameSuccess(oldPath, newPath, newName);
        }
    }

    /**
     * Collection add results. The network flag is checked before error code 10001, so a network
     * failure shows the network toast whatever the code; the base handling still runs afterwards.
     */
    private static class CollectionReceiver extends BaseResultReceiver<NetdiskFilePresenter> {

        public CollectionReceiver(NetdiskFilePresenter presenter, Handler handler) {
            super(presenter, handler, null);
        }

        @Override
        public boolean onFailed(@NonNull NetdiskFilePresenter presenter, @NonNull ErrorType errorType, int errorNum, @NonNull Bundle resultData) {
            int errorCode = resultData.getInt("com.baidu.netdisk.ERROR");
            if (resultData.getBoolean("com.baidu.netdisk.ERROR_NETWORK")) {
                ToastHelper.showAppResToast(R.string.network_error);
            } else if (errorCode == 10001) {
                ToastHelper.showAppResToast(R.string.add_collection_fail_exceed_upper_limit);
            } else {
                ToastHelper.showAppResToast(R.string.add_collection_fail);
            }
            return super.onFailed(presenter, errorType, errorNum, resultData);
        }

        @Override
        public void onSuccess(@NonNull NetdiskFilePresenter presenter, @Nullable Bundle resultData) {
            super.onSuccess(presenter, resultData);
            ToastHelper.showAppResToast(R.string.add_collection_success);
            if (presenter.fileView.getActivity() != null &&
                    !presenter.fileView.getActivity().isFinishing()) {
                presenter.fileView.onCollectionSuccess(1);
            }
        }
    }

    /**
     * Mirrors CollectionReceiver for removal, with code 10002 picking the partial-failure toast.
     */
    private static class CancelCollectionReceiver extends BaseResultReceiver<NetdiskFilePresenter> {

        public CancelCollectionReceiver(NetdiskFilePresenter presenter, Handler handler) {
            super(presenter, handler, null);
        }

        @Override
        public boolean onFailed(@NonNull NetdiskFilePresenter presenter, @NonNull ErrorType errorType, int errorNum, @NonNull Bundle resultData) {
            int errorCode = resultData.getInt("com.baidu.netdisk.ERROR");
            if (resultData.getBoolean("com.baidu.netdisk.ERROR_NETWORK")) {
                ToastHelper.showAppResToast(R.string.network_error);
            } else if (errorCode == 10002) {
                ToastHelper.showAppResToast(R.string.cancel_collection_fail_partial_fail);
            } else {
                ToastHelper.showAppResToast(R.string.cancel_collection_fail);
            }
            return super.onFailed(presenter, errorType, errorNum, resultData);
        }

        @Override
        public void onSuccess(@NonNull NetdiskFilePresenter presenter, @Nullable Bundle resultData) {
            super.onSuccess(presenter, resultData);
            ToastHelper.showAppResToast(R.string.cancel_collection_success);
            if (presenter.fileView.getActivity() != null && !presenter.fileView.getActivity().isFinishing()) {
                presenter.fileView.cancelCollectionSuccess(1);
            }

        }
    }

    /**
     * getPublishFileInfos returns an empty list and a toast when more rows than this are selected.
     */
    public static final int MAX_PUBLISH_FILE_COUNT = 500;

    /**
     * getPlayableAudioFiles examines no more than this many selected positions.
     */
    public static final int MAX_PLAYABLE_FILE_COUNT = 2000;


    /**
     * Needs a view whose activity is already set, since mContext and every callback take it here.
     * The no-argument Handler constructor binds each receiver to the calling thread's Looper, so
     * this must run on a thread that has one, such as the main thread. Each BaseResultReceiver is
     * built with its ResultCallback partner, then two background scans may start depending on
     * saved flags.
     */
    public NetdiskFilePresenter(INetdiskFileView fileView) {
        this.fileView = fileView;
        mContext = this.fileView.getActivity();
        mDownloadManager = TransferApiCaller.createDownloadManager(mContext);
        mSecondPwdCheckHelper = new SecondPwdCheckHelper(this.fileView.getActivity());

        listProgressReceiver = new DeleteProgressReceiver(this.fileView.getActivity());
        directoryListReceiver = new GetDirectoryFileListResultReceiver(this, new Handler(),
                listProgressReceiver);

        diffProgressReceiver = new LoadingResultReceiver(this.fileView.getActivity());
        diffReceiver = new DiffResultReceiver(this, new Handler(),
                diffProgressReceiver);

        deleteDialogHelper = new DeleteDialogReceiver(this.fileView.getActivity());
        deleteFileReceiver = new DeleteFileResultReceiver(this, new Handler(),
                deleteDialogHelper);

        moveDialogHelper = new MoveDialogReceiver(this.fileView.getActivity());
        moveReceiver = new MoveResultReceiver(this, new Handler(), moveDialogHelper);

        renameDialogHelper = new RenameDialogReceiver(this.fileView.getActivity());
        renameReceiver = new RenameResultReceiver(this, new Handler(), renameDialogHelper);

        restoreDiffResult();

        checkCloudImageGuide();

        localDeleteFiles = new ArrayList<>();
        deleteLocalFileReceiver = new DeleteLocalFileResultReceiver(new Handler());
    }

    /**
     * Wraps an image view in NetdiskFileViewAdapter so the same presenter logic drives it.
     */
    public NetdiskFilePresenter(INetdiskImageView imageView) {
        this(new NetdiskFileViewAdapter(imageView));
    }

    /**
     * Sorts the selection into files and folders on a background thread, then queues them on the
     * main thread. The counters live in one-element arrays that the task fills. With excludeDirs
     * (the safe box's "continue"), selected folders are left out.
     */
    private void addToDownloadTask(final boolean excludeDirs) {
        selectedPositions = fileView.getSelectedItemsPosition();
        if (isSelectedEmpty()) {
            return;
        }
        new NetdiskFilePresenter$19(this, excludeDirs, new int[]{0}, new ArrayList<CloudFile>(),
                new ArrayList<CloudFile>(), new int[]{0}).execute();
    }

    /**
     * Dismissing can throw when the dialog's window is already gone, for example after the
     * activity closed; any exception is logged and dropped so the caller continues.
     */
    private void dismissLoadingDialog() {
        try {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        } catch (IllegalArgumentException e) {
            DebugLog.error(TAG, e.getMessage(), e);
        } catch (Exception e) {
            DebugLog.error(TAG, e.getMessage(), e);
        }
    }

    /**
     * Queues cloud files directly and folders through downloadFilesAsync. Folders go only when the
     * diff has finished: isFinished starts from the global diff flag and, for the first non-null
     * folder with a path, is replaced by isDiffFinish, which returns that same flag. Example:
     * fileCount 0 and folderCount 2 with the diff not done shows the try-later toast and queues
     * nothing; fileCount 3 in the same state queues the files and drops the folders without a
     * toast.
     */
    private void startDownloadFiles(final ArrayList<CloudFile> files,
                                    final ArrayList<CloudFile> folders, final int fileCount, final int folderCount) {
        // When the m3u8 dialog is shown, nothing is queued here and edit mode is not cancelled;
        // mCallBack continues from the user's choice.
        if (TransferApiCaller.showM3u8FileDownloadDialog(fileView.getActivity(), mCallBack, files, folders, fileCount,
                folderCount, null, null)) {
            return;
        }
        //重置网络检测开关
        NetworkVerifier.reset();
        //文件
        if (!CollectionUtils2.isEmpty(files)) {
            IDownloadProcessorFactory factory = DownloadFactoryCaller.createCloudFileDownloadProcessorFactory(
                    files, 1,
                    null, new RejectAddTaskListener());
            mDownloadManager.addTasksWithCallback(files, factory, null, 0, taskStateCallback);
        }

        //文件夹
        boolean isFinished = CloudImageDiffConfig.isSuccessful();
        for (CloudFile folder : folders) {
            if (folder == null) {
                continue;
            }

            if (!TextUtils.isEmpty(folder.getFilePath())) {
                isFinished = isDiffFinish(folder);
                break;
            }
        }

        if (isFinished) {
            if (folderCount > 0) {
                downloadFilesAsync(folders, fileCount, 1);
            }
        } else if (fileCount <= 0 && folderCount > 0) {
            ToastHelper.showAppResToast(R.string.is_refreshing_data_try_later);
        }

        // Reached on each path except the m3u8 one, so edit mode ends even when folders were held
        // back.
        fileView.cancelEditMode();
    }

    /**
     * File.mkdir creates only the last path part, so a missing parent makes this fail and show the
     * missing-folder toast.
     */
    private boolean ensureDefaultFolderExist(String directoryPath) {
        File file = new File(directoryPath);
        if ((file.exists() && file.isDirectory()) || file.mkdir()) {
            return true;
        } else {
            ToastHelper.showResToast(mContext, R.string.download_folder_not_exist);
            return false;
        }
    }

    public String getString(int resId) {
        return mContext.getString(resId);
    }

    public boolean isLocalDeleteListEmpty() {
        return localDeleteFiles == null || localDeleteFiles.isEmpty();
    }

    /**
     * Besides answering, this refreshes selectedPositions from the view; a null view counts as
     * empty.
     */
    public boolean isSelectedEmpty() {
        if (fileView == null) {
            return true;
        }
        selectedPositions = fileView.getSelectedItemsPosition();
        return selectedPositions == null || selectedPositions.isEmpty();
    }

    /**
     * 调用文件移动
     *
     * @param targetPath 移动到的文件夹路径
     * @param attachInfo 移动时的附加信息
     */
    public void moveItemsToPath(String targetPath, @Nullable String attachInfo) {

        // A null or empty target is ignored.
        if (TextUtils.isEmpty(targetPath)) {
            return;
        }
        // One trailing separator is trimmed except on the root. Example: "/a/b/" becomes "/a/b",
        // while "/" is kept as it is.
        if (!"/".equals(targetPath) && targetPath.endsWith(FileUtils2.SEPARATOR)) {
            targetPath = targetPath.substring(0, targetPath.length() - 1);
        }

        // The suffix form keeps the subdirectory test exact: moving folder "/a/b" to "/a/bc"
        // checks "/a/bc/".startsWith("/a/b/"), which is false, so that move is allowed.
        String targetPathWithSuffix = targetPath + FileUtils2.SEPARATOR;

        selectedPositions = fileView.getSelectedItemsPosition();
        if (isSelectedEmpty()) {
            return;
        }

        List<Integer> taskPositions = selectedPositions;

        // Positions past the limit are dropped here without a dialog, and a limit of 0 or less
        // means no cap; subList is a view over selectedPositions.
        int maxFileCount = new OverLimitDialogs().getMaxFileCount();
        if (taskPositions.size() > maxFileCount && maxFileCount > 0) {
            taskPositions = taskPositions.subList(0, maxFileCount);
        }

        // A category of 0 or less means a plain directory view; this decides how items already in
        // the target are treated and whether the source directory is sent.
        boolean isCategoryEmpty = fileView.getCurrentCategory() <= 0;

        if (!isCategoryEmpty) {
            fileView.getCurrentCategory();
        }

        ArrayList<MoveCopyFile> movefileList = new ArrayList<MoveCopyFile>();
        int count = 0;
        for (int i = 0; i < taskPositions.size(); i++) {
            CloudFile cloudFile = fileView.getItem(taskPositions.get(i));
            // Rows with no cloud id are skipped and do not count toward the already-there total.
            if (cloudFile == null || cloudFile.getFileId() == 0) {
                continue;
            }

            boolean isDir = cloudFile.isDir();

            String currentPath = getCurrentPath(cloudFile);

            // Moves out of folders whose path starts with this escaped prefix are logged for
            // statistics and otherwise handled like any other.
            if (currentPath.startsWith("/\u6765\u81ea\uff1a")) {
                NetdiskStatisticsLog.recordOldEvent("move_from_special_folders");
            }

            // The parent is trimmed the same way as the target so that the two compare as plain
            // strings.
            String parentPath = FileUtils2.getDirectoryPath(currentPath);
            if (!"/".equals(parentPath) && parentPath.endsWith(FileUtils2.SEPARATOR)) {
                // 如果父文件夹不是根目录，则去掉末尾的分隔符
                parentPath = parentPath.substring(0, parentPath.length() - 1);
            }

            // An item already in the target stops the whole move in a directory view, but in a
            // category view it is only skipped and counted. Example: a category view with three
            // selected items all in the target gives count 3, which equals the size below and
            // shows the already-exists toast.
            if (targetPath.equals(parentPath)) {
                if (isCategoryEmpty) {
                    ToastHelper.showAppResToast(R.string.move_exist);
                    return;
                } else {
                    count++;
                    continue;
                }
            } else if (isDir && targetPathWithSuffix.startsWith(currentPath + FileUtils2.SEPARATOR)) {
                ToastHelper.showAppResToast(R.string.move_failed_to_subdirectory);
                return;
            }

            MoveCopyFile file = new MoveCopyFile(currentPath, cloudFile.getFileName(), null, isDir);
            movefileList.add(file);
        }

        if (count == taskPositions.size()) {
            ToastHelper.showAppResToast(R.string.move_exist);
            return;
        }

        // The loading dialog opened here is closed by MoveDialogReceiver when the service reports
        // progress or success.
        showLoadingDialog(R.string.move_loading);

        // Stored before the request so that the 31401 retry dialog can reuse it.
        moveTargetPath = targetPath;
        // The source directory is sent only in a directory view; in a category view it is null.
        CloudFileServiceHelper2.moveFiles(mContext.getApplicationContext(), moveReceiver, movefileList, targetPath,
                fileView.getCurrentCategory() > 0 ? null : fileView.getCurrentPath(),
                2, attachInfo);
    }

    /**
     * 调用文件夹移动,兼容移动到属性相册目录
     *
     * @param targetPath 移动到的文件夹路径
     * @param attachInfo 移动时的附加信息
     * @param category   移动到的目标文件夹所属的category
     */
    @Override
    public void openFolder(String targetPath, @Nullable String attachInfo, int category) {
        // A null target is ignored, and an empty one reaches moveItemsToPath, which ignores it
        // too. Targets in a special category get a confirmation dialog first.
        if (targetPath == null) {
            return;
        }
        if (CloudFileContract.Files.isSpecialCategory(category)) {
            showPropertyAlbumMoveDialog(targetPath, attachInfo);
        } else {
            moveItemsToPath(targetPath, attachInfo);
        }
    }

    private void showPropertyAlbumMoveDialog(final String targetPath, final String attachInfo) {
        final DialogBuilder2 dialogBuilder = new DialogBuilder2();
        int stringId = R.string.move_property_album_only_show_image;
        // The media wording replaces the image-only wording when the album_video_diff_open flag is
        // set.
        if (PersonalConfig.getInstance().getBoolean("album_video_diff_open")) {
            stringId = R.string.move_property_album_only_show_media;
        }
        final Dialog dialog = dialogBuilder.buildResDialog(fileView.getActivity(), R.string.dest_dir_is_property_album,
                stringId, R.string.quick_action_move, R.string.cancel);
        dialogBuilder.setOnDialogCtrListener(new DialogCtrListener() {
            @Override
            public void onOkBtnClick() {
                moveItemsToPath(targetPath, attachInfo);
                dialog.dismiss();
            }

            @Override
            public void onCancelBtnClick() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 获取当前文件路径
     */
    private String getCurrentPath(CloudFile cloudFile) {
        String fileName = cloudFile.getFileName();
        return CloudFileHelper.getSuffixAfterColon(cloudFile.getFilePath(), fileName);
    }

    /**
     * 删除
     */
    @Override
    public void enterEditMode() {
        DebugLog.debug(TAG, "Delete button clicked");

        // Reset for each delete so that an earlier "/apps" selection does not change this delete's
        // toast.
        containsAppsFolder = false;
        if (!fileView.isViewMode()) {
            DebugLog.debug(TAG, "delete In Edit Mode");
            selectedPositions = fileView.getSelectedItemsPosition();
        }
        if (isSelectedEmpty()) {
            return;
        }

        // A running file-manager task blocks a new delete with a toast.
        if (hasRunningTask()) {
            return;
        }

        // Over the limit the user is asked through an over-limit dialog whose listener gets the
        // limit; otherwise every selected position goes to deleteItems.
        final int maxFileCount = new OverLimitDialogs().getMaxFileCount();
        if (selectedPositions.size() > maxFileCount && maxFileCount > 0) {
            OverLimitDialogs.showOverLimitDialog(fileView.getActivity(),
                    0, maxFileCount, new NetdiskFilePresenter$22(this, maxFileCount));
            // 统计开始删除的文件数大于最大限定文件数的场景
            NetdiskStatisticsLogForMutilFields.getInstance()
                    .logEvent("delete_more_than_limit");
        } else {
            deleteItems(selectedPositions);
            // 统计开始删除的文件数小于最大限定文件数的场景
            NetdiskStatisticsLogForMutilFields.getInstance()
                    .logEvent("delete_less_than_limit");
        }
    }

    private void deleteItems(List<Integer> selectedPositions) {
        if (selectedPositions == null || selectedPositions.isEmpty()) {
            return;
        }
        final ArrayList<String> selectedPaths = new ArrayList<>();
        // Starts true and turns false once any deletable path is collected, so at the root a
        // selection with nothing deletable, such as only "/apps" or rows without ids, is refused
        // before any dialog.
        boolean containsSharedFiles = true;
        boolean containsSafeFileItem = false;
        boolean containsAppsPath = false;
        boolean containsSystemFileItem = false;
        boolean containsSpecialFileItem = false;
        for (Integer index : selectedPositions) {
            CloudFile cloudFile = fileView.getItem(index);
            if (cloudFile == null || cloudFile.getFileId() == 0) {
                continue;
            }
            String currentPath = getCurrentPath(cloudFile);
            // "/apps" itself is not added to the paths; it only sets the flags that change the
            // dialog and the success toast.
            if ("/apps".equals(currentPath)) {
                containsAppsFolder = true;
                containsSystemFileItem = true;
                continue;
            }
            // A path under the "/apps" folder marks the request for the system-file dialog. The
            // item is still deleted.
            if (currentPath.startsWith("/apps/")) {
                containsAppsPath = true;
            }
            // Checked only until one safe-box item is found; that flag then picks the safe-box
            // dialog.
            if (!containsSafeFileItem) {
                if (mSecondPwdCheckHelper.checkSecondPwd(currentPath)) {
                    containsSafeFileItem = true;
                }
            }
            if (!containsSpecialFileItem) {
                // A folder whose directory type is a special category switches the generic dialog
                // to the album wording.
                containsSpecialFileItem = cloudFile.isDir() && CloudFileContract.Files.isSpecialCategory(cloudFile.getDirectoryType());
            }
            selectedPaths.add(currentPath);
            FileActionStats.reportFileAction(3, cloudFile);
            containsSharedFiles = false;
        }
        // 在根目录下没有可删除的文件，则不允许删除
        if (fileView.getCurrentPath().equals("/") && containsSharedFiles) {
            ToastHelper.showResToast(fileView.getActivity(), R.string.delete_sysfolder_err);
            return;
        }
        //本地文件直接删除
        if (selectedPaths.isEmpty() && isAllLocalOnly()) {
            // isAllLocalOnly returns true as soon as any selected item has file id 0. Only when
            // no cloud path was collected are the paths sent without a dialog and kept for
            // deleteTmpSelectedFiles.
            mTmpSelectedToDeleteFiles = selectedPaths;
            deleteRemoteFiles(selectedPaths);
        } else {
            DialogCtrListener confirmDeleteDialog = new NetdiskFilePresenter$23(this, selectedPaths);

            // The safe-box dialog takes precedence over the "/apps" and special-folder flags.
            if (containsSafeFileItem) {
                showSafeBoxFileDeleteDialog(fileView.getActivity(), confirmDeleteDialog);
            } else {
                showFolderDeleteDialog(fileView.getActivity(), confirmDeleteDialog, containsSystemFileItem, containsAppsPath, containsSpecialFileItem);
            }
        }

        // Statistics for deleting exactly one pand file.
        if (selectedPaths.size() == 1 && FileType.isPand(selectedPaths.get(0))) {
            UBCStatistics.onEventStatistics("2406", "doc", "", "op_pand", "op_pand_delete", "");
        }
    }

    /**
     * The wrapper from CreateObjectCaller forwards results to deleteFileReceiver; its lambda, when
     * the wrapper calls it, stores the same paths in mTmpSelectedToDeleteFiles so that
     * deleteTmpSelectedFiles can send them again. Edit mode ends right after the request, before
     * any result arrives.
     */
    private void deleteRemoteFiles(final ArrayList<String> selectedPaths) {
        if (selectedPaths == null || selectedPaths.isEmpty()) {
            return;
        }
        DebugLog.debug(TAG, "start call delete");

        ResultReceiver receiverWrapped2 = CreateObjectCaller.createWrapResultReceiver(fileView.getActivity(), "2354", new Handler(),
                deleteFileReceiver, (resultCode, resultData) -> { mTmpSelectedToDeleteFiles = selectedPaths; return kotlin.Unit.INSTANCE; });

        // The current directory is sent only outside a category view.
        CloudFileServiceHelper2.deleteFilesSimple(fileView.getActivity().getApplicationContext(), receiverWrapped2, selectedPaths,
                fileView.getCurrentCategory() > 0 ? null : fileView.getCurrentPath(), 1, "fail");

        fileView.cancelEditMode();
    }

    //删除本地文件
    @Override
    public void deleteLocalFiles(HashSet<Integer> selectedPos) {
        // The toast appears before any check, so it shows even when nothing ends up deleted.
        ToastHelper.showAppResToast(R.string.deleting_local_file);
        if (localDeleteFiles == null) {
            return;
        }

        localDeleteFiles.clear();

        // Rows are taken from the given positions only outside view mode; in view mode the list
        // stays empty and the method returns below.
        if (!fileView.isViewMode()) {

            for (Integer pos : selectedPos) {
                CloudFile cloudFile = fileView.getItem(pos);
                localDeleteFiles.add(cloudFile);
            }
        }

        if (isLocalDeleteListEmpty()) {
            return;
        }

        if (hasRunningTask()) {
            return;
        }

        if (fileView == null || fileView.getActivity().isFinishing()) {
            return;
        }

        // The job runs on the application's scheduler and reports through deleteLocalFileReceiver,
        // which only shows toasts.
        mSchedulerManager = ((BaseApplication)fileView.getActivity().getApplicationContext()).getSchedulerManager();
        mSchedulerManager.addJob(CloudImageCaller.createDeleteLocalFileJob("NetdiskFilePresenter", localDeleteFiles, deleteLocalFileReceiver));
    }

    @Override
    public void deleteTmpSelectedFiles() {
        // Resends the paths kept by deleteItems, prepareItems or the delete wrapper; nothing
        // happens when none are kept.
        if (!CollectionUtils2.isEmpty(mTmpSelectedToDeleteFiles)) {
            // 确认移除
            deleteRemoteFiles(mTmpSelectedToDeleteFiles);
        }
    }

    /**
     * Paths of the latest delete request, kept so deleteTmpSelectedFiles can send them again.
     */
    public ArrayList<String> mTmpSelectedToDeleteFiles;

    /**
     * Builds the safe-box delete dialog and attaches the listener; the dialog object returned by
     * buildResDialog is not kept here.
     */
    public static void showSafeBoxFileDeleteDialog(@NonNull Activity activity, DialogCtrListener listener) {
        DialogBuilder2 dialogBuilder2 = new DialogBuilder2();
        dialogBuilder2.buildResDialog(
                activity,
                R.string.delete_file_dialog_title,
                R.string.delete_safe_box_file_dialog_content,
                R.string.file_delete_confirm,
                R.string.cancel
        );
        dialogBuilder2.setOnDialogCtrListener(listener);
    }

    /**
     * Same shape as the safe-box dialog, with the shared-to-me wording.
     */
    public static void showDeleteShareToMeFilesDialog(@NonNull Activity activity, @NonNull DialogCtrListener listener) {
        DialogBuilder2 dialogBuilder2 = new DialogBuilder2();
        dialogBuilder2.buildResDialog(
                activity,
                R.string.delete_file_dialog_title,
                R.string.delete_share_to_me_files_content,
                R.string.file_delete_confirm,
                R.string.cancel
        );
        dialogBuilder2.setOnDialogCtrListener(listener);
    }

    /**
     * 通过本地广播请求下载链接
     *
     * @param sessionId         会话 id
     * @param callbackParams    传递 packageName 和 commond
     * @param selectedFilePaths 已选择的文件路径
     */
    public void sendGetDlinkBroadcast(String sessionId, CallbackParams callbackParams, ArrayList<String> selectedFilePaths) {
        // An empty selection only leaves edit mode. Otherwise the request goes out as a local
        // broadcast within this process, carrying the callback parameters, session id, paths and
        // the current account's token and uid.
        if (CollectionUtils2.isEmpty(selectedFilePaths)) {
            fileView.cancelEditMode();
            return;
        }
        Intent intent = new Intent("com.baidu.netdisk.action.GET_DLINK")
                .putExtra("CALLBACK_PARAMS", callbackParams)
                .putExtra("SESSION_ID", sessionId)
                .putStringArrayListExtra("PATH", selectedFilePaths)
                .putExtra("com.baidu.netdisk.extra.BDUSS", AccountUtils.getInstance().getBduss())
                .putExtra("com.baidu.netdisk.extra.UID", AccountUtils.getInstance().getUid());

        LocalBroadcastManager.getInstance(fileView.getActivity()).sendBroadcast(intent);
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("open_get_dlink_request_on_click", callbackParams.packageName);
    }

    /**
     * Opens the album screen for result, with request code 103, only when hosted in the my-netdisk
     * activity; other hosts do nothing.
     */
    public void openPropertyAlbum(CloudFile cloudFile) {

        DebugLog.debug(TAG, "打开属性相册");

        if (cloudFile != null && cloudFile.getFilePath() != null) {
            // 跳转到相册页面
            if (CommonApiCaller.isMyNetdiskActivity(fileView.getActivity())) {

                // 传递属性相册文件夹文件相关信息
                UiRouterApiCaller.startMyNetdiskActivityPropertyAlbumFragmentForResult(fileView.getActivity(), cloudFile, 103);
            }
        }
    }

    /**
     * 重命名
     */
    @Override
    public void renameSelectedItem() {
        // Rename works on exactly one selected row; none or several do nothing.
        selectedPositions = fileView.getSelectedItemsPosition();
        if (isSelectedEmpty() || selectedPositions.size() > 1) {
            return;
        }

        if (hasRunningTask()) {
            return;
        }

        CloudFile cloudFile = fileView.getItem(selectedPositions.get(0));
        if (cloudFile == null) {
            return;
        }
        String currentPath = getCurrentPath(cloudFile);
        String fileName = cloudFile.getFileName();
        int category = cloudFile.getCategory();

        // "/apps" cannot be renamed; a toast explains and nothing is sent.
        if ("/apps".equals(currentPath)) {
            ToastHelper.showResToast(BaseApplication.getInstance(), R.string.rename_sysfolder_err);
            return;
        }

        // CreateFolderHelper gets the rename receiver, path and name; the parent directory is
        // passed only outside a category view.
        CreateFolderHelper folderHelper = new CreateFolderHelper(mContext, renameReceiver, currentPath, fileName, -1);

        folderHelper.rename(fileView.getCurrentCategory() > 0 ? null : fileView.getCurrentPath(), cloudFile.isDir(), category);

        FileActionStats.reportFileAction(4, cloudFile);

        if (FileType.isPand(cloudFile.filename)) {
            UBCStatistics.onEventStatistics("2406", "doc", "", "op_pand", "op_pand_name", "");
        }
    }

    @Override
    public void moveSelectedItems(final int moveType) {
        // Outside view mode the selection is re-read; in view mode the positions stored by an
        // earlier action are used as they are, since no isSelectedEmpty call follows.
        if (!fileView.isViewMode()) {
            selectedPositions = fileView.getSelectedItemsPosition();
        }
        if (CollectionUtils2.isEmpty(selectedPositions)) {
            fileView.cancelEditMode();
            return;
        }
        final int maxFileCount = new OverLimitDialogs().getMaxFileCount();
        if (selectedPositions.size() > maxFileCount && maxFileCount > 0) {
            OverLimitDialogs.showOverLimitDialog(fileView.getActivity(), 1, maxFileCount,
                    new NetdiskFilePresenter$4(this, moveType, maxFileCount));
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("move_more_than_limit");
        } else {
            moveItems(moveType, selectedPositions);
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("move_less_than_limit");
        }
        // The safe-box statistics use the selection size even while the over-limit dialog is still
        // open.
        if (moveType == 1) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEventWithCount("move_file_in_safe_box", selectedPositions.size());
        } else if (moveType == 2) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEventWithCount("move_file_out_safe_box", selectedPositions.size());
        } else if (moveType == 3) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEventWithCount("move_file_inside_safe_box", selectedPositions.size());
        }
    }

    public void playSelectedAudio() {
        if (!fileView.isViewMode()) {
            selectedPositions = fileView.getSelectedItemsPosition();
        }
        if (isSelectedEmpty()) {
            return;
        }
        final int maxFileCount = new OverLimitDialogs().getMaxFileCount();
        if (selectedPositions.size() > maxFileCount && maxFileCount > 0) {
            OverLimitDialogs.showOverLimitDialog(fileView.getActivity(), 4, maxFileCount,
                    new NetdiskFilePresenter$5(this, maxFileCount));
        } else {
            playAudio(selectedPositions.size());
        }
    }

    private void moveItems(final int moveType, final List<Integer> positions) {
        // A failed or running file-manager task stops the move: failed tasks with a dialog, a
        // running one with a toast.
        if (hasRunningOrFailedTask()) {
            return;
        }
        final HashSet<Integer> invalidPositions = new HashSet<>();
        ArrayList<CloudFile> invalidFiles = new ArrayList<>();
        for (Integer position : positions) {
            CloudFile cloudFile = fileView.getItem(position);
            if (cloudFile == null || cloudFile.getFileId() == 0) {
                continue;
            }
            String currentPath = getCurrentPath(cloudFile);
            boolean isDir = cloudFile.isDir();
            // 系统目录和根目录下的共享目录不能移动
            if ("/apps".equals(currentPath)
                    || "/".equals(fileView.getCurrentPath()) && isDir && currentPath.startsWith("/\u6765\u81ea\uff1a")) {
                // The position is invalid; its row is listed in the failed dialog only when it has
                // a path.
                invalidPositions.add(position);
                if (!TextUtils.isEmpty(cloudFile.path)) {
                    invalidFiles.add(cloudFile);
                }
            }
            // Statistics are reported for each row with a cloud id, valid or not.
            FileActionStats.reportFileAction(5, cloudFile);
            if (moveType == 1) {
                FileActionStats.reportFileAction(9, cloudFile);
            }
            if (positions.size() == 1 && FileType.isPand(cloudFile.filename)) {
                reportPandMove(moveType);
            }
        }
        if (invalidPositions.isEmpty()) {
            // With nothing invalid, types 2, 3 and 4 open the folder picker at the root, the
            // safe-box root and the root, and any other type but 1 opens it with a null start
            // folder. Type 1 shows the move-to-safe-box dialog, first fetching second-password
            // info when none is cached.
            if (moveType != 1) {
                CloudFile targetFolder = null;
                if (moveType == 2) {
                    targetFolder = new CloudFile("/");
                } else if (moveType == 3) {
                    targetFolder = new CloudFile(mSecondPwdCheckHelper.getSafeBoxPath());
                } else if (moveType == 4) {
                    fileView.getCurrentPath();
                    targetFolder = new CloudFile("/");
                }
                SelectFolderActivity.startActivityForResult(fileView.getActivity(), targetFolder, 102, 110);
                return;
            }
            if (mSecondPwdCheckHelper.hasSecondPwdInfo()) {
                showMoveToSafeBoxDialog();
            } else {
                mIRefreshSecondPwdInfoListener = new IRefreshSecondPwdInfoListener() {
                    @Override
                    public void onSecondPwdInfoRefreshed(int errorMsg) {
                        showMoveToSafeBoxDialog();
                    }
                };
                // The listener opens the dialog whatever error value comes back.
                mSecondPwdCheckHelper.refreshSecondPwdInfo(fileView.getActivity(), mSafeBoxType, mIRefreshSecondPwdInfoListener);
            }
            return;
        }
        final TaskQueryFailedListDialog failedListDialog = new TaskQueryFailedListDialog(fileView.getActivity(), 0, invalidFiles);
        // When every row is invalid the dialog only informs; otherwise its skip button moves the
        // rest. Example: positions [0, 1, 2] with 1 invalid run moveItems again on [0, 2], which
        // checks tasks and validity once more.
        if (invalidPositions.size() == positions.size()) {
            failedListDialog.setButtonText(getString(R.string.button_iknow));
            failedListDialog.setOnDialogCtrListener(new DialogCtrListener() {
                @Override
                public void onOkBtnClick() {
                    failedListDialog.dismiss();
                }

                @Override
                public void onCancelBtnClick() {

                }
            });
        } else {
            failedListDialog.setButtonText(getString(R.string.flash_screen_skip));
            failedListDialog.setOnDialogCtrListener(new DialogCtrListener() {
                @Override
                public void onOkBtnClick() {
                    // 跳过不能移动的文件，继续移动其余文件
                    ArrayList<Integer> remaining = new ArrayList<>(positions);
                    remaining.removeAll(invalidPositions);
                    moveItems(moveType, remaining);
                    failedListDialog.dismiss();
                }

                @Override
                public void onCancelBtnClick() {

                }
            });
        }
        failedListDialog.show();
    }

    /**
     * Hiding a pand file (type 1) and moving one are logged as different events.
     */
    private void reportPandMove(int moveType) {
        if (moveType == 1) {
            UBCStatistics.onEventStatistics("2406", "doc", "", "op_pand", "op_pand_hide", "");
        } else {
            UBCStatistics.onEventStatistics("2406", "doc", "", "op_pand", "op_pand_move", "");
        }
    }

    void showMoveToSafeBoxDialog() {
        DialogBuilder2 dialogBuilder = new DialogBuilder2();
        // isAllLocalOnly is true when any selected row lacks a cloud id, and then the layout
        // dialog is used. Confirm opens the folder picker at the safe-box root, and cancel does
        // nothing.
        Dialog dialog = isAllLocalOnly()
                ? dialogBuilder.buildLayoutDialog(fileView.getActivity(), R.string.timeline_move_title_dialog,
                R.string.timeline_move_button_dialog, R.string.timeline_move_cannal_dialog,
                R.layout.timeline_move_dialog_context)
                : dialogBuilder.buildTextDialog(fileView.getActivity(), getString(R.string.move_failed_dialog_title),
                getString(R.string.move_in_to_safe_box), getString(R.string.quick_action_move),
                getString(R.string.cancel));
        dialogBuilder.setOnDialogCtrListener(new DialogCtrListener() {
            @Override
            public void onOkBtnClick() {
                SelectFolderActivity.startActivityForResult(fileView.getActivity(),
                        new CloudFile(mSecondPwdCheckHelper.getSafeBoxPath()), 102, 110);
            }

            @Override
            public void onCancelBtnClick() {

            }
        });
        dialog.show();
    }

    @Override
    public void shareSelectedFiles(int from) {
        // The entry point is logged before the selection check, so an empty selection is still
        // counted.
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("share_entrance_click", Integer.toString(from));
        if (!fileView.isViewMode()) {
            selectedPositions = fileView.getSelectedItemsPosition();
        }
        if (isSelectedEmpty()) {
            return;
        }
        ArrayList<CloudFile> shareFiles = new ArrayList<>();
        // isDirs follows the order of shareFiles; trailing slots left by skipped items stay
        // false, so the array can be longer than shareFiles.
        boolean[] isDirs = new boolean[selectedPositions.size()];
        boolean hasSpecialDir = false;
        for (int i = 0; i < selectedPositions.size(); i++) {
            // Rows without a cloud id are not shared.
            CloudFile cloudFile = fileView.getItem(selectedPositions.get(i).intValue());
            if (cloudFile != null && cloudFile.getFileId() != 0) {
                shareFiles.add(cloudFile);
                isDirs[shareFiles.size() - 1] = cloudFile.isDir();
                if (!hasSpecialDir && cloudFile.isDir()) {
                    int directoryType = cloudFile.getDirectoryType();
                    if (directoryType == 2 || directoryType == 1 || directoryType == 3) {
                        hasSpecialDir = true;
                    }
                }
                FileActionStats.reportFileAction(2, cloudFile);
            }
        }
        // In view mode the share controller gets no handler.
        Handler handler = fileView.isViewMode() ? null : fileView.getHandler();
        ShareOption option = new ShareOption.Builder(mContext, 0).addSecretLink().addShareToFriends()
                .addPrivacyShareToFriends().addQrCode().addOther().setSelectList(shareFiles)
                .setIsDirectory(isDirs).build();
        mFileShareController = ShareControllerFactory.createFileShareController(mContext, option, handler, from);
        mFileShareController.showShareDialog();
    }

    @Override
    public void shareAllFiles(int from) {
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("share_entrance_click", Integer.toString(from));
        ArrayList<CloudFile> shareFiles = new ArrayList<>();
        int adapterCount = fileView.getAdapterCount();
        // Sized by the adapter count and indexed by adapter position; each slot is false, folder
        // or not.
        boolean[] isDirs = new boolean[adapterCount];
        for (int i = 0; i < adapterCount; i++) {
            CloudFile cloudFile = fileView.getItem(i);
            if (cloudFile != null) {
                shareFiles.add(cloudFile);
                isDirs[i] = false;
            }
        }
        Handler handler = fileView.isViewMode() ? null : fileView.getHandler();
        ShareOption option = new ShareOption.Builder(mContext, 1).addShareToFriends().addQrCode()
                .addOther().setSelectList(shareFiles).setIsDirectory(isDirs).build();
        mFileShareController = ShareControllerFactory.createFileShareController(mContext, option, handler, from);
        mFileShareController.showShareDialog();
    }

    public ArrayList<PublishFileInfoBean> getPublishFileInfos() {
        ArrayList<PublishFileInfoBean> infos = new ArrayList<>();
        if (!fileView.isViewMode()) {
            selectedPositions = fileView.getSelectedItemsPosition();
        }
        if (isSelectedEmpty()) {
            return infos;
        }
        // More than 500 rows returns an empty list after a toast; null rows are skipped below.
        if (selectedPositions.size() > MAX_PUBLISH_FILE_COUNT) {
            ToastHelper.showAppResToast(R.string.publish_exceed_max_task);
            return infos;
        }
        for (int i = 0; i < selectedPositions.size(); i++) {
            CloudFile cloudFile = fileView.getItem(selectedPositions.get(i).intValue());
            if (cloudFile != null) {
                PublishFileInfoBean bean = new PublishFileInfoBean();
                bean.setFileName(cloudFile.getFileName());
                bean.setFilePath(cloudFile.getFilePath());
                infos.add(bean);
            }
        }
        return infos;
    }

    @Override
    public void viewSelectedFileLocation() {
        openParentDirectory();
    }

    @Override
    public void openParentDirectory() {
        selectedPositions = fileView.getSelectedItemsPosition();
        // Only a single selected row opens its parent, and an empty parent path falls back to the
        // root.
        if (isSelectedEmpty() || selectedPositions.size() > 1) {
            return;
        }
        CloudFile cloudFile = fileView.getItem(selectedPositions.get(0).intValue());
        if (cloudFile == null) {
            return;
        }
        String parentPath = FileUtils2.getParentPath(cloudFile.getFilePath());
        CloudFile parent = TextUtils.isEmpty(parentPath) ? new CloudFile(FileUtils2.SEPARATOR)
                : new CloudFile(parentPath);
        new OpenFileSystemHelper().openDirectory(fileView.getActivity(), parent, 10080);
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("search_page_view_dir_dialog_click_view_dir_button");
    }

    @Override
    public void playVideo(CloudFile cloudFile) {
        ArrayList<CloudFile> list = new ArrayList<>();
        list.add(cloudFile);
        // The played file is also the whole play list.
        MediaPlaybackCaller.playMediaFile(MediaPlaybackCaller.getVideoType(), list, cloudFile);
    }

    @Override
    public void playLocalVideo(CloudFile cloudFile) {
        MediaPlaybackCaller.playSingleLocalVideoFile(fileView.getActivity(), cloudFile);
    }

    @Override
    public void onCloudFileAction(CloudFile cloudFile) {

    }

    public void openFileList(List<CloudFile> playList, CloudFile cloudFile) {
        fileView.cancelEditMode();
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("visit_audio_from_patch_play_list_count");
        // Edit mode ends before playback starts at cloudFile within the given list.
        MediaPlaybackCaller.playMediaFile(MediaPlaybackCaller.getAudioType(), playList, cloudFile);
    }

    @Override
    public void showSubShareInfoDialog(CloudFile cloudFile) {
        // Renames made from the sub-share info dialog report through the same renameReceiver as
        // renameSelectedItem.
        SubShareDirectorOrFileInfoDialog.Companion.showFile(fileView.getActivity(),
                cloudFile, renameReceiver);
    }

    /**
     * Falls back to the application instance when the view has no activity.
     */
    private Context getApplicationContext() {
        Activity activity = fileView.getActivity();
        return activity == null ? BaseApplication.getInstance() : activity
                .getApplicationContext();
    }

    /**
     * 告诉P2P有账号切换
     */
    private void requestAccountSwitch() {
        // Called from refresh only when the current path is the root.
        CommonApiCaller.getCloudP2PServiceHelperAccountSwitch(mContext, new SimpleResultReceiver(this,
                new Handler(Looper.getMainLooper()), null), 1048576, 1);

    }

    /**
     * 获取文件夹设置的状态
     */
    private void getFoldersSetting() {
        // Called from refresh at the root; the receiver is created once on the main looper and
        // then reused.
        if (switchStatusReceiver == null) {
            switchStatusReceiver = new GetSwitchStatusReceiver(this, new Handler(Looper.getMainLooper()));
        }
        CommonApiCaller.getCloudP2PServiceHelperAccountSwitch(mContext, switchStatusReceiver,
                6160384);
    }

    /********************************图片预览*************************************/

    private PreviewBeanLoaderParams collectPreviewFiles(int position, PreviewBeanLoaderParams params, ArrayList<CloudFile> files) {
        // Collects the rows around position into files for the preview and records the window in
        // params. Example: maxOffset 10, position 25 and 30 rows give forwardPos 25 - 10 + 1 = 16;
        // position + 10 = 35 is clamped to 30, rows 16 to 29 are added, and params gets (16, 29).
        // Null rows are skipped, so list indices can differ from adapter positions.
        int backwardPos;
        int forwardPos;
        int maxOffset = CloudImageCaller.getBaseImagePreviewBeanLoader2MaxOffset();
        if (position > maxOffset - 1) {
            forwardPos = position - maxOffset + 1;
        } else {
            forwardPos = 0;
        }
        int tempBackwardPos = position + maxOffset;
        int adapterCount = fileView.getAdapterCount();
        if (tempBackwardPos >= adapterCount) {
            backwardPos = adapterCount;
        } else {
            backwardPos = tempBackwardPos;
        }

        for (int tmp = forwardPos; tmp < backwardPos; tmp++) {
            // 将图片添加到列表中
            CloudFile file = fileView.getItem(tmp);
            if (file != null) {
                files.add(file);
            }
        }
        // Turns the exclusive loop end into the last included position.
        backwardPos--;
        params.setForAndBackwardPos(forwardPos, backwardPos);

        // The same params object is changed and returned.
        return params;
    }

    @Override
    public void previewImageAt(int position, PreviewBeanLoaderParams params, ImagePreviewExtras extras) {
        ArrayList<CloudFile> previewList = new ArrayList<>();
        // Each preview method builds its list with collectPreviewFiles and differs only in how the
        // preview screen is opened.
        PreviewBeanLoaderParams newParams = collectPreviewFiles(position, params, previewList);
        CloudImageCaller.openImagePreviewActivity(fileView.getActivity(), newParams, previewList, extras);
    }

    /**
     * 预览图片
     *
     * @param position    点中的图片位置
     * @param params      加载参数
     * @param requestCode 请求码
     */
    @Override
    public void previewImage(int position, PreviewBeanLoaderParams params, int requestCode, ImagePreviewExtras extras) {
        ArrayList<CloudFile> previewList = new ArrayList<>();
        PreviewBeanLoaderParams newParams = collectPreviewFiles(position, params, previewList);
        CloudImageCaller.openImagePreviewActivityForResult(fileView.getActivity(), newParams, previewList, requestCode, extras);
    }


    /**
     * 预览图片
     *
     * @param position    点中的图片位置
     * @param params      加载参数
     * @param requestCode 请求码
     */
    @Override
    public void previewSelectedImages(int position, PreviewBeanLoaderParams params,
                                      HashSet<Integer> selectedPositions, int requestCode, ImagePreviewExtras extras) {
        ArrayList<CloudFile> previewList = new ArrayList<>();
        PreviewBeanLoaderParams newParams = collectPreviewFiles(position, params, previewList);
        // The selection passed in, not the selectedPositions field, goes to the share preview
        // together with the tapped position.
        CloudImageCaller.openShareImagePreviewActivity(fileView.getActivity(), newParams, previewList, selectedPositions,
                requestCode, position, extras);
    }

    /**
     * 预览图片
     *
     * @param position    点中的图片位置
     * @param params      加载参数
     * @param requestCode 请求码
     */
    @Override
    public void previewImagesInDirectory(int position, PreviewBeanLoaderParams params,
                                         HashSet<Integer> selectedPositions, int requestCode, ImagePreviewExtras extras,
                                         int shareType, String shareMessage, ArrayList<String> imageSnapshots) {
        ArrayList<CloudFile> previewList = new ArrayList<>();
        PreviewBeanLoaderParams newParams = collectPreviewFiles(position, params, previewList);
        CloudImageCaller.openShareImagePreviewActivity(fileView.getActivity(), newParams, previewList, selectedPositions,
                requestCode, position, extras, shareType, shareMessage, imageSnapshots);
    }

    /********************************图片预览*************************************/

    private boolean hasRunningTask() {
        // Reads the saved task state; only "running" blocks, with a toast.
        if ("running".equals(new FileManagerTaskConfig().getTaskState())) {
            ToastHelper.showAppResToast(R.string.filemanager_has_task_running);
            return true;
        }
        return false;
    }

    private boolean hasRunningOrFailedTask() {
        FileManagerTaskConfig taskConfig = new FileManagerTaskConfig();
        // Failed tasks are checked first, so they block with their dialog even when a task is also
        // running.
        final int failedCount = taskConfig.getFailedTaskCount();
        String taskState = taskConfig.getTaskState();
        // The view button opens the failed files (type 2: the duplicates); cancel closes the dialog.
        if (failedCount != 0) {
            DialogBuilder2 dialogBuilder = new DialogBuilder2();
            final Dialog dialog = dialogBuilder.buildResDialog(fileView.getActivity(), R.string.filemanager_cannot_start_task,
                    R.string.filemanager_has_failed_task, R.string.filemanager_view_failed_files, R.string.cancel);
            dialogBuilder.setOnDialogCtrListener(new NetdiskFilePresenter$13(this, taskConfig.getFailedType(), dialog));
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("show_filemanager_unhandled_task_dlg");
            return true;
        }
        if ("running".equals(taskState)) {
            ToastHelper.showAppResToast(R.string.filemanager_has_task_running);
            return true;
        }
        return false;
    }

    /**
     * Queues the files stored under the folders, found off the main thread in the account's file
     * rows (read with the account token taken up front). When none are found and no file was
     * selected either (fileCount 0), the empty-folder toast shows.
     */
    public void downloadFilesAsync(final List<CloudFile> folders, final int fileCount, final int fileType) {
        // Nothing is done for a null or empty folder list.
        if (CollectionUtils2.isEmpty(folders)) {
            return;
        }
        final String bduss = AccountUtils.getInstance().getBduss();
        new NetdiskFilePresenter$14(this, folders, bduss, fileType, fileCount).execute();
    }

    public static void showFolderDeleteDialog(@NonNull Activity activity, DialogCtrListener listener,
                                              boolean containsSystemFolder, boolean containsAppsPath,
                                              boolean containsSpecialFolder) {
        // Paths under "/apps" without "/apps" itself get the system-file dialog. "/apps" itself,
        // with or without such paths, gets a text dialog that joins the confirm text and the
        // cannot-delete-apps text with a newline and carriage return. Anything else goes to
        // showDeleteDialog.
        if (!containsSystemFolder && containsAppsPath) {
            showSysFileDeleteDialog(activity, listener);
        } else if (containsSystemFolder) {
            String confirmText = activity.getString(R.string.my_netdisk_edit_delete);
            String cancelText = activity.getString(R.string.cancel);
            StringBuffer content = new StringBuffer().append(activity.getString(R.string.delete_file_dialog_confirm))
                    .append("\n\r").append(activity.getString(R.string.can_not_delete_apps));
            String title = activity.getString(R.string.delete_file_dialog_title);
            String message = content.toString();
            DialogBuilder2 dialogBuilder = new DialogBuilder2();
            dialogBuilder.buildTextDialog(activity, title, message, confirmText, cancelText);
            dialogBuilder.setOnDialogCtrListener(listener);
        } else {
            showDeleteDialog(activity, listener, containsSpecialFolder);
        }
    }

    public static void showSysFileDeleteDialog(@NonNull Activity activity, DialogCtrListener listener) {
        DialogBuilder2 dialogBuilder = new DialogBuilder2();
        dialogBuilder.buildResDialog(activity, R.string.delete_file_dialog_title, R.string.delete_system_file_dialog_content,
                R.string.ok, R.string.cancel);
        dialogBuilder.setOnDialogCtrListener(listener);
    }

    public static void showDeleteDialog(@NonNull final Activity activity, DialogCtrListener listener, boolean isPropertyAlbum) {
        DialogBuilder2 dialogBuilder = new DialogBuilder2();
        // The recycle-bin privilege supplies the value placed into the alert text and the album
        // wording.
        ConfigRecycleBin recycleBin = (ConfigRecycleBin) AccountPrivilegeManager.getPrivilegeValue("recycle_bin");
        String alert = activity.getString(R.string.file_delete_alert,
                String.valueOf(recycleBin.getCurrentLevelData()));
        // Once the first-time guide has been shown (showSvipRecycleBinGuide sets this flag), the
        // plain confirm dialog is used. Before that, SVIP users get the SVIP guide, other users in
        // a FragmentActivity get the recycle-bin VIP guide carrying the listener, and other
        // activities get no dialog.
        if (PersonalConfig.getInstance().getBoolean("shown_delete_file_vip_guide", false)) {
            if (isPropertyAlbum) {
                showPropertyAlbumDeleteDialog(activity, dialogBuilder, recycleBin.getCurrentLevelData());
            } else {
                Dialog dialog = dialogBuilder.buildLayoutDialog(activity, R.string.delete_file_dialog_title, R.string.file_delete_confirm,
                        R.string.cancel, R.layout.dialog_delete_file_with_vip_guide);
                if (dialog != null) {
                    TextView description = (TextView) dialog.findViewById(R.id.text_des);
                    description.setVisibility(View.VISIBLE);
                    description.setText(alert);
                    // Non-SVIP users get a link to the VIP guide inside the dialog; for SVIP users
                    // the link is hidden.
                    if (!AccountPrivilegeManager.isSVip()) {
                        dialog.findViewById(R.id.text_link).setOnClickListener(v -> {
                            if (activity instanceof FragmentActivity) {
                                CommonApiCaller.showRecyclerBinVipGuide((FragmentActivity) activity, false, null,
                                        PrivilegeCaller.getVipActivity2FromDeleteDialogFirstTime(), 0);
                            }
                        });
                    } else {
                        dialog.findViewById(R.id.text_link).setVisibility(View.GONE);
                    }
                    // The dialog is shown only while the activity is alive.
                    if (!activity.isFinishing()) {
                        dialog.show();
                        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("show_delete_file_vip_guide");
                    }
                }
            }
            // The listener is attached after the dialog is built, in both the album and the plain
            // case.
            dialogBuilder.setOnDialogCtrListener(listener);
        } else if (AccountPrivilegeManager.isSVip()) {
            showSvipRecycleBinGuide(activity, listener, recycleBin);
        } else if (activity instanceof FragmentActivity) {
            CommonApiCaller.showRecyclerBinVipGuide((FragmentActivity) activity, true, listener,
                    PrivilegeCaller.getVipActivity2FromDeleteDialogFirstTime(), 0);
        }
    }

    public static void showSvipRecycleBinGuide(@NonNull Activity activity, final DialogCtrListener listener, ConfigRecycleBin recycleBin) {
        String content = activity.getString(R.string.guide_recycler_bin_privilege_svip,
                IdentityDisplayInformationKt.getIdentityShortTip(), Integer.valueOf(recycleBin.getCurrentLevelData()));
        ExpandDialogBuilder dialogBuilder = new ExpandDialogBuilder();
        Dialog dialog = dialogBuilder.setImageResId(R.drawable.dialog_guide_svip_recycle_bin).setContentText(content)
                .setConfirmButtonResId(R.string.file_delete_confirm).setConfirmButtonBackgroundResId(R.drawable.dialog_yellow_button_selector)
                .setConfirmButtonTextColor(-1).setCloseIconResId(R.drawable.dialog_guide_yellow_close_icon).createDialog(activity);
        dialogBuilder.setListener(new NetdiskFilePresenter$16(listener));
        // The first-time flag is saved only when the dialog was actually shown, so a closed
        // activity leaves the guide to appear next time.
        if (dialog != null && !activity.isFinishing()) {
            dialog.show();
            PersonalConfig.getInstance().putBoolean("shown_delete_file_vip_guide", true);
            PersonalConfig.getInstance().asyncCommit();
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("show_delete_file_vip_guide_first_time");
        }
    }

    public static void showPropertyAlbumDeleteDialog(Activity activity, DialogBuilder2 dialogBuilder, int days) {
        String title = activity.getString(R.string.delete_file_dialog_title);
        // The days value goes into both wordings; the media wording is used when
        // album_video_diff_open is set.
        String albumContent = activity.getString(R.string.delete_property_album_dialog_content, Integer.valueOf(days));
        Dialog dialog = dialogBuilder.buildTextDialog(activity, title,
                PersonalConfig.getInstance().getBoolean("album_video_diff_open")
                        ? activity.getString(R.string.delete_property_media_dialog_content, Integer.valueOf(days)) : albumContent,
                activity.getString(R.string.file_delete_confirm), activity.getString(R.string.cancel));
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Safe-box listing goes through password verification for the current path, with results
     * arriving on directoryListReceiver.
     */
    public void listSafeBoxFiles() {
        SafeBoxApiHelper.verifyPassword(new BasicParam(mContext.getApplicationContext(),
                directoryListReceiver), fileView.getCurrentPath());
    }

    private boolean hasDirInSafeBoxSelection() {
        // False outside the safe box; inside it, true when any selected row is a folder. It reads
        // the selectedPositions field, which startDownloadSelected has just refreshed.
        if (!mSecondPwdCheckHelper.checkSecondPwd(fileView.getCurrentPath())) {
            return false;
        }
        for (int i = 0; i < selectedPositions.size(); i++) {
            CloudFile cloudFile = fileView.getItem(selectedPositions.get(i).intValue());
            if (cloudFile != null && cloudFile.isDir()) {
                return true;
            }
        }
        return false;
    }

    private void showSafeBoxDownloadDialog() {
        DialogBuilder2 dialogBuilder = new DialogBuilder2();
        dialogBuilder.buildTextDialog(fileView.getActivity(), getString(R.string.dialog_title_prompt),
                getString(R.string.safe_box_download_dir_dialog_content), getString(R.string.continuation),
                getString(R.string.cancel));
        dialogBuilder.setOnDialogCtrListener(new NetdiskFilePresenter$17(this));
    }

    public boolean isSelectedMediaPreviewable() {
        if (!fileView.isViewMode()) {
            selectedPositions = fileView.getSelectedItemsPosition();
        }
        if (isSelectedEmpty()) {
            return false;
        }
        // A single selected video is previewable.
        if (selectedPositions.size() == 1 && selectedPositions.get(0) != null
                && fileView.getItem(selectedPositions.get(0).intValue()) != null
                && FileType.isVideo(fileView.getItem(selectedPositions.get(0).intValue()).getFileName())) {
            return true;
        }
        // More than nine rows are not previewable; up to nine are only when each one is an image.
        // Example: two rows, a video and an image, return false because the video is not an image.
        if (selectedPositions.size() > 9) {
            return false;
        }
        boolean allImages = false;
        for (int i = 0; i < selectedPositions.size(); i++) {
            CloudFile cloudFile = fileView.getItem(selectedPositions.get(i).intValue());
            if (cloudFile == null || !FileType.isImage(cloudFile.getFileName())) {
                return false;
            }
            allImages = true;
        }
        return allImages;
    }

    private void cancelCollectionQuietly() {
        ArrayList<Long> ids = getCollectionIds(true);
        if (CollectionUtils2.isNotEmpty(ids)) {
            // The ids become one JSON array string, for example [12,34].
            JSONArray array = new JSONArray(ids);
            String collectionIds = array.toString();
            CloudFileServiceHelper2.queryFileDetail(fileView.getActivity(), null, collectionIds);
        }
    }

    /**
     * Returns true as soon as one non-null selected row has no cloud id, so a mixed selection
     * counts; example: rows [cloud, local] give true. It reads the selectedPositions field, not a
     * list the caller holds.
     */
    private boolean isAllLocalOnly() {
        for (Integer selectedPosition : selectedPositions) {
            CloudFile cloudFile = fileView.getItem(selectedPosition);
            if (cloudFile == null) {
                continue;
            }
            if (cloudFile.getFileId() != 0) {
                continue;
            } else {
                //本地文件
                return true;
            }
        }
        return false;
    }

    /**
     * 收藏
     */
    @Override
    public void collectSelectedFiles() {
        // getCollectionIds(false) returns the ids of selected rows not yet collected, in selection
        // order, but only the first is sent. Example: selecting A (already collected), B and C
        // gives [B, C] and adds only B.
        ArrayList<Long> ids = getCollectionIds(false);
        if (CollectionUtils2.isNotEmpty(ids)) {
            CollectionReceiver collectionReceiver = new CollectionReceiver(
                    this, new Handler());
            CloudFileServiceHelper2.addToCollection(fileView.getActivity(), collectionReceiver, ids.get(0));

            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("tab_file_collection");
        }
        fileView.cancelEditMode();

        // The selection is read again after cancelEditMode for statistics, so the loop sees
        // whatever the view reports at that point.
        selectedPositions = fileView.getSelectedItemsPosition();
        if (selectedPositions == null || selectedPositions.isEmpty()) {
            return;
        }
        for (Integer position : selectedPositions) {
            CloudFile cloudFile = fileView.getItem(position);
            if (cloudFile == null) {
                continue;
            }
            FileActionStats.reportFileAction(8, cloudFile);

            if (selectedPositions.size() == 1 && FileType.isPand(cloudFile.filename)) {
                UBCStatistics.onEventStatistics("2406", "doc", "", "op_pand", "op_pand_collect", "");
            }
        }
    }

    /**
     * 取消收藏
     */
    @Override
    public void cancelCollection() {
        // All collected ids in the selection go out together as one JSON array string through a
        // file-detail query handled by CancelCollectionReceiver.
        ArrayList<Long> ids = getCollectionIds(true);
        if (CollectionUtils2.isNotEmpty(ids)) {
            JSONArray array = new JSONArray(ids);
            String collectionIds = array.toString();
            CancelCollectionReceiver collectionReceiver = new CancelCollectionReceiver(
                    this, new Handler());
            CloudFileServiceHelper2.queryFileDetail(fileView.getActivity(), collectionReceiver, collectionIds);
        }
        fileView.cancelEditMode();
    }

    /**
     * @param remove 是否收藏的集合
     * @return 对应类型的id集合
     */
    @Nullable
    private ArrayList<Long> getCollectionIds(boolean remove) {
        // remove true collects the ids of rows already collected, false those of the others. The
        // selection is read into a local variable, leaving the field alone, and null rather than
        // an empty list is returned when nothing is selected.
        ArrayList<Long> ids = new ArrayList<>();
        ArrayList<Integer> selectedPositions = fileView.getSelectedItemsPosition();
        if (selectedPositions == null || selectedPositions.isEmpty()) {
            return null;
        }
        for (Integer selectedPosition : selectedPositions) {
            CloudFile cloudFile = fileView.getItem(selectedPosition);
            if (cloudFile != null) {
                if (cloudFile.isCollectionFile() == remove) {
                    ids.add(fileView.getItem(selectedPosition).id);
                }
            }
        }
        return ids;
    }

    /**
     * 打印
     */
    @Override
    public void printFiles(final boolean opened) {
        if (!fileView.isViewMode()) {
            selectedPositions = fileView.getSelectedItemsPosition();
        }
        if (isSelectedEmpty()) {
            return;
        }

        // Over 9 items the user is warned, and confirming prints the first nine.
        if (selectedPositions.size() > 9) {
            new NewVersionDialog.NewVersionDialogBuilder(fileView.getActivity())
                    .setTitle(R.string.file_manager_over_limit_title)
                    .setContent(R.string.print_over_limit)
                    .setConfirmText(R.string.print_over_limit_confirm)
                    .setCancelText(R.string.cancel)
                    .setConfirmClickListener(new NetdiskFilePresenter$25(this, opened))
                    .show();
        } else {
            preparePrintFiles(selectedPositions, opened, null);
        }
    }

    /**
     * 文件转化
     */
    @Override
    public void convertSelectedFiles(final boolean opened, final String action) {
        if (!fileView.isViewMode()) {
            selectedPositions = fileView.getSelectedItemsPosition();
        }
        if (isSelectedEmpty()) {
            return;
        }

        if (selectedPositions.size() > 9) {
            new NewVersionDialog.NewVersionDialogBuilder(fileView.getActivity())
                    .setTitle(R.string.file_manager_over_limit_title)
                    .setContent(R.string.print_over_limit)
                    .setConfirmText(R.string.print_over_limit_confirm)
                    .setCancelText(R.string.cancel)
                    .setConfirmClickListener(new NetdiskFilePresenter$3(this, opened, action))
                    .show();
        } else {
            preparePrintFiles(selectedPositions, opened, action);
        }
    }

    private void preparePrintFiles(List<Integer> selectedPositions, boolean opened, String action) {
        ArrayList<SwanCloudFile> swanFileList = new ArrayList<>();
        for (Integer position : selectedPositions) {
            CloudFile cloudFile = fileView.getItem(position);
            if (cloudFile == null) {
                continue;
            }

            // In opened mode one row with id 0 stops the whole batch with a toast; rows before it
            // have already been reported.
            if (opened && cloudFile.id == 0) {
                ToastHelper.showLongResToast(mContext, R.string.print_not_backup);
                return;
            } else {
                SwanCloudFile swanFile = new SwanCloudFile(cloudFile.path, cloudFile.id, cloudFile.size);
                swanFileList.add(swanFile);

                FileActionStats.reportFileAction(7, cloudFile);
            }
        }

        TextUtils.isEmpty(action);
    }

    @Override
    public void collectSelectedMediaFiles() {
        if (!fileView.isViewMode()) {
            selectedPositions = fileView.getSelectedItemsPosition();
        }
        if (CollectionUtils2.isEmpty(selectedPositions)) {
            fileView.cancelEditMode();
            return;
        }
        List<CloudFile> mediaFiles = new ArrayList<>();
        for (Integer position : selectedPositions) {
            CloudFile cloudFile = fileView.getItem(position);
            if (cloudFile == null) {
                continue;
            }

            // Only cloud files with a non-zero id, not folders, and with category 3 or 1 are kept.
            if (cloudFile.getFileId() != 0 && !cloudFile.isDir()
                    && (cloudFile.category == 3 || cloudFile.category == 1)) {
                mediaFiles.add(cloudFile);
            }
        }

        Activity activity = fileView.getActivity();
        if (activity != null && !activity.isFinishing()) {
            boolean isBaseActivity = activity instanceof BaseActivity;
        }
    }


    public void openMultiFileDownload(String sessionId, CallbackParams callbackParams, String option) {
        if (!fileView.isViewMode()) {
            selectedPositions = fileView.getSelectedItemsPosition();
        }
        if (CollectionUtils2.isEmpty(selectedPositions)) {
            fileView.cancelEditMode();
            return;
        }

        List<CloudFile> fileList = new ArrayList<>();
        ArrayList<ContentProviderOperation> operations = new ArrayList<>(selectedPositions.size());

        // Each local path is the default download directory joined to the remote path. Example:
        // directory "D" and remote path "/a/b.txt" give "D/a/b.txt".
        String savePath = StorageSettings.getDefaultDirectory(mContext);
        for (Integer position : selectedPositions) {
            CloudFile commonFile = fileView.getItem(position);
            if (commonFile == null) {
                continue;
            }
            //加入下载任务，远程地址
            ContentProviderOperation operationInsert = buildOpenInsertOperation(sessionId, savePath + commonFile.getFilePath(), commonFile.getFilePath());
            operations.add(operationInsert);

            fileList.add(commonFile);
        }

        IDownloadProcessorFactory factory = DownloadFactoryCaller.createCloudFileDownloadProcessorFactory(
                fileList, 1, null, new RejectAddTaskListener());
        // Each non-null selected row is queued; the provider rows are written only when the view
        // is a NetdiskOpenFragment.
        mDownloadManager.addTasks(fileList, factory, 1);
        if (fileView instanceof NetdiskOpenFragment) {
            applyOpenBatch(operations);
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("open_multi_file_download_request", callbackParams.packageName);
        }

    }

    /**
     * An empty batch is skipped, and any exception from applyBatch is dropped.
     */
    private void applyOpenBatch(ArrayList<ContentProviderOperation> operations) {
        if (!operations.isEmpty()) {
            try {
                fileView.getActivity().getContentResolver().applyBatch(OpenContract.PACKAGE_AUTHORITY, operations);
            } catch (Exception ignore) {

            }
        }
    }

    /**
     * One insert row that maps the cloud path (remote_url) to the local path (local_url) under the
     * session id.
     */
    private ContentProviderOperation buildOpenInsertOperation(String downloadUrlSessionId, String filePath, String objPath) {
        ContentValues values = new ContentValues(3);
        values.put("remote_url", objPath);
        values.put("local_url", filePath);
        values.put("session_id", downloadUrlSessionId);
        return ContentProviderOperation.newInsert(OpenContract.Transfers.DOWNLOADS_URI).withValues(values).build();
    }

    private void startDownloadSelected() {
        selectedPositions = fileView.getSelectedItemsPosition();
        if (isSelectedEmpty()) {
            DebugLog.debug(TAG, "mSelectItems is null");
            return;
        }

        // The default download directory must exist or be creatable before anything is queued.
        String sDirPath = StorageSettings.getDefaultDirectory(fileView.getActivity());

        if (ensureDefaultFolderExist(sDirPath)) {
            // A safe-box selection with folders gets the warning dialog first; otherwise all
            // selected rows are queued.
            if (hasDirInSafeBoxSelection()) {
                showSafeBoxDownloadDialog();
            } else {
                addToDownloadTask(false);
            }
        }
    }

    private void showLoadingDialog(int resourceId) {
        // When the view has an empty view, it shows the loading state instead of a dialog.
        if (fileView.getEmptyView() != null) {
            // 设置加载进度布局
            fileView.getEmptyView().setLoading(resourceId);
        } else {
            // 当前正在显示加载进度对话框
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                return;
            }

            // 显示加载进度对话框
            mProgressDialog = LoadingDialog.show(mContext, getString(resourceId));

            mProgressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Consumes the first search-key press while the dialog shows; repeats and
                    // other keys are passed on.
                    if (keyCode == KeyEvent.KEYCODE_SEARCH && event.getRepeatCount() == 0) {
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    /**
     * Static, so it keeps no reference to the presenter. Result codes are compared with values
     * from CloudImageCaller, and any other code shows nothing.
     */
    private static class DeleteLocalFileResultReceiver extends ResultReceiver {
        public DeleteLocalFileResultReceiver(Handler handler) {
            super(handler);
        }

        @Override
        public void onReceiveResult(int resultCode, Bundle resultData) {
            super.onReceiveResult(resultCode, resultData);
            if (resultCode == CloudImageCaller.getDeleteLocalFileJob2LocalFileDeleteSuccess()) {
                ToastHelper.showAppResToast(R.string.delete_local_file_seccuss);
            } else if (resultCode == CloudImageCaller.getDeleteLocalFileJob2LocalFileDeleteFail()) {
                ToastHelper.showAppResToast(R.string.delete_local_file_fail);
            }
        }
    }

    @Override
    public void refresh() {
        // The safe-box check runs first; when it lists the safe box, nothing below runs.
        if (checkSafeBoxAndList()) {
            return;
        }
        String currentPath = fileView.getCurrentPath();
        // At the root, account-switch and folder-settings requests go out in addition to the
        // listing.
        if ("/".equals(currentPath)) {
            requestAccountSwitch();
            getFoldersSetting();
        }

        // Until the file-manager config reports success, the list is loaded through
        // setSelectMode(false). After that, a category view starts a diff unless one is running,
        // and a directory view lists the directory with false as the last argument.
        if (!FileManagerConfig.isSuccessful()) {
            // 开始显示加载进度
            if (fileView.getAdapterCount() == 0) {
                showLoadingDialog(R.string.is_refreshing);
            }
            setSelectMode(false);
        } else {
            if (fileView.getCurrentCategory() > 0) {
                if (!diffRunning) {
                    // 刷新文件列表
                    if (fileView.getAdapterCount() == 0) {
                        showLoadingDialog(R.string.is_refreshing);
                    }
                    // Passing false picks requestDiff rather than requestDiff2.
                    setRefreshEnabled(false);
                }
            } else {
                // 刷新文件列表
                if (fileView.getAdapterCount() == 0) {
                    showLoadingDialog(R.string.is_refreshing);
                }
                CloudFileServiceHelper2.getDirectoryFileList(mContext.getApplicationContext(),
                        directoryListReceiver, currentPath, false);
                "/".equals(currentPath);
            }
        }
        DebugLog.debug(TAG, "refresh()");
    }

    @Override
    public void setRefreshEnabled(boolean isFromNewVersion) {
        // Set before the request so that a refresh arriving meanwhile in a category view starts no
        // second diff. The search diff and the recognition-operator save go out with no receiver.
        diffRunning = true;
        if (isFromNewVersion) {
            CloudFileServiceHelper2.requestDiff2(mContext.getApplicationContext(), diffReceiver);
        } else {
            CloudFileServiceHelper2.requestDiff(mContext.getApplicationContext(), diffReceiver);
        }
        DebugLog.debug(TAG, "Search-Diff runDiff");
        CloudFileServiceHelper2.requestSearchDiff(mContext.getApplicationContext(), null);

        CloudFileServiceHelper2.requestSaveSearchRecognitionOperators(mContext.getApplicationContext(), null);

    }

    public void restoreDiffResult() {
        // A saved diff result triggers a file-number scan from the constructor.
        if (PersonalConfig.getInstance().getBoolean("diff_result", false)) {
            CloudFileServiceHelper.runScanFileNumber(mContext, null);
        }
    }

    public void checkCloudImageGuide() {
        // The guide scan runs only when both saved flags are true.
        if (PersonalConfig.getInstance().getBoolean("is_diff_cloud_image_success", false) &&
                PersonalConfig.getInstance().getBoolean("config_get_person_face_finish", false)) {
            CloudImageCaller.runCloudImageServiceHelperGuideBabyFile(mContext, null);
        }
    }

    @Override
    public void setSelectMode(boolean flush) {
        // A category view lists that category; otherwise the directory is listed with !flush as
        // the last argument, so setSelectMode(false) passes true.
        int category = fileView.getCurrentCategory();
        if (category > 0) {
            CloudFileServiceHelper2.getCategoryFileList(mContext.getApplicationContext(),
                    directoryListReceiver, category);
        } else {
            String currentPath = fileView.getCurrentPath();
            CloudFileServiceHelper2.getDirectoryFileList(mContext.getApplicationContext(), directoryListReceiver,
                    currentPath, !flush);
            DebugLog.verbose(TAG, "list currentpath = " + currentPath);
        }
    }

    @Override
    public void setDownloadGuideAndStart(GuidePosition guide) {
        // The guide is stored before the download starts so it is ready when a task starts;
        // nothing happens when isPermissionGroupPermission is true.
        if (!PrivilegeCaller.isPermissionGroupPermission(fileView.getActivity())) {
            this.downloadGuide = guide;
            startDownloadSelected();
        }
    }

    public void setBusyTipEnabled(boolean show) {
        this.busyTipEnabled = show;
    }

    @Override
    public boolean isAllSelected() {
        // True when every non-null selected row has category 2; an empty selection also gives
        // true, and a null view or selection gives false. Example: categories [2, 2] give true,
        // [2, 3] give false.
        if (fileView != null && fileView.getSelectedItemsPosition() != null) {
            for (int i = 0, len = fileView.getSelectedItemsPosition().size(); i < len; i++) {
                CloudFile cloudFile = fileView
                        .getItem(fileView.getSelectedItemsPosition().get(i));
                if (cloudFile != null && cloudFile.category != 2) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public ArrayList<String> getSelectedPaths() {
        // Holds file ids as strings, not paths: each selected row that can play music and has a
        // positive id adds its id. Example: id 42 adds "42".
        ArrayList<String> paths = new ArrayList<>();
        if (fileView != null && fileView.getSelectedItemsPosition() != null) {
            for (int i = 0, len = fileView.getSelectedItemsPosition().size(); i < len; i++) {
                CloudFile cloudFile = fileView
                        .getItem(fileView.getSelectedItemsPosition().get(i));
                if (cloudFile != null && FileType.isCanPlayMusic(cloudFile.getFilePath()) && cloudFile.getFileId() > 0) {
                    paths.add(String.valueOf(cloudFile.getFileId()));
                }
            }
        }
        return paths;
    }

    private ArrayList<CloudFile> getPlayableAudioFiles(List<Integer> positions) {
        ArrayList<CloudFile> audioFiles = new ArrayList<>();
        if (positions != null && positions.size() > 0) {
            // count is the smaller of the list size and 2000, so at most the first 2000 positions
            // are examined.
            int count = MAX_PLAYABLE_FILE_COUNT;
            if (positions.size() <= MAX_PLAYABLE_FILE_COUNT) {
                count = positions.size();
            }
            for (int i = 0; i < count; i++) {
                CloudFile cloudFile = fileView.getItem(positions.get(i).intValue());
                if (cloudFile != null && FileType.isCanPlayMusic(cloudFile.getFilePath())) {
                    audioFiles.add(cloudFile);
                }
            }
        }
        return audioFiles;
    }

    public ArrayList<CloudFile> getSelectedAudioFiles() {
        return getPlayableAudioFiles(fileView.getSelectedItemsPosition());
    }

    private void showAudioMultiSelectDialog(final ArrayList<CloudFile> audioFiles) {
        DialogBuilder2 dialogBuilder = new DialogBuilder2();
        dialogBuilder.buildResDialog(fileView.getActivity(), R.string.audio_play_multi_select_dialog_title,
                R.string.audio_play_multi_select_dialog_content, R.string.videoplayer_go_on_play, R.string.cancel);
        dialogBuilder.setOnDialogCtrListener(new NetdiskFilePresenter$18(this, audioFiles));
    }

    private void playAudio(int count) {
        // count must not exceed the selection size, or subList throws IndexOutOfBoundsException.
        // No playable file shows a toast, all playable start at the first, and a partial set asks
        // through a confirm dialog. Example: count 5 with 3 playable asks first.
        ArrayList<CloudFile> audioFiles = getPlayableAudioFiles(selectedPositions.subList(0, count));
        if (audioFiles.size() == 0) {
            ToastHelper.showResToast(BaseApplication.getInstance(), R.string.audio_play_sysfolder_err);
        } else if (audioFiles.size() == count) {
            openFileList(audioFiles, audioFiles.get(0));
        } else {
            showAudioMultiSelectDialog(audioFiles);
        }
    }

    /*
     * The presenter's state as the listeners beside it (NetdiskFilePresenter$n, Move*Listener,
     * SecondPwdInfoRefreshListener) read it.
     */

    public static INetdiskFileView accessView(NetdiskFilePresenter presenter) {
        return presenter.fileView;
    }

    public static INetdiskFileView getFileView(NetdiskFilePresenter presenter) {
        return presenter.fileView;
    }

    public static Activity getActivity(NetdiskFilePresenter presenter) {
        return presenter.fileView.getActivity();
    }

    public static ArrayList<Integer> getSelectedPositions(NetdiskFilePresenter presenter) {
        return presenter.selectedPositions;
    }

    public static GuidePosition getDownloadGuide(NetdiskFilePresenter presenter) {
        return presenter.downloadGuide;
    }

    public static String getMoveTargetPath(NetdiskFilePresenter presenter) {
        return presenter.moveTargetPath;
    }

    public static SecondPwdCheckHelper getSecondPwdCheckHelper(NetdiskFilePresenter presenter) {
        return presenter.mSecondPwdCheckHelper;
    }

    public static DeleteFileResultReceiver accessDeleteReceiver(NetdiskFilePresenter presenter) {
        return presenter.deleteFileReceiver;
    }

    public static IDownloadTaskManager accessDownloadHelper(NetdiskFilePresenter presenter) {
        return presenter.mDownloadManager;
    }

    public static ITaskStateCallback accessDownloadListener(NetdiskFilePresenter presenter) {
        return presenter.taskStateCallback;
    }

    public static boolean accessCheckDiffFinished(NetdiskFilePresenter presenter, CloudFile folder) {
        return presenter.isDiffFinish(folder);
    }

    /*
     * The actions the listeners beside it ($3 ... $25) start when their dialog is confirmed.
     */

    /** The safe box's download warning confirmed: the selection without its folders. */
    public static void accessHandleConfirm(NetdiskFilePresenter presenter, boolean excludeDirs) {
        presenter.addToDownloadTask(excludeDirs);
    }

    public static void downloadFiles(NetdiskFilePresenter presenter, ArrayList<CloudFile> files,
                                     ArrayList<CloudFile> folders, int fileCount, int folderCount) {
        presenter.startDownloadFiles(files, folders, fileCount, folderCount);
    }

    /** Delete over the limit confirmed. */
    public static void confirmSelectedItems(NetdiskFilePresenter presenter, List<Integer> positions) {
        presenter.deleteItems(positions);
    }

    /** Move over the limit confirmed. */
    public static void confirmSelectedItemsWithStyle(NetdiskFilePresenter presenter, int moveType,
                                                     List<Integer> positions) {
        presenter.moveItems(moveType, positions);
    }

    /** Audio play over the limit confirmed. */
    public static void confirmSelectedCount(NetdiskFilePresenter presenter, int count) {
        presenter.playAudio(count);
    }

    /** Print or convert over nine files confirmed. */
    public static void confirmLimitedItems(NetdiskFilePresenter presenter, List<Integer> positions,
                                           boolean opened, String action) {
        presenter.preparePrintFiles(positions, opened, action);
    }

    /** The delete dialog confirmed: the paths are kept for deleteTmpSelectedFiles, then sent. */
    public static void prepareItems(NetdiskFilePresenter presenter, ArrayList<String> paths) {
        presenter.mTmpSelectedToDeleteFiles = paths;
    }

    public static void handleItems(NetdiskFilePresenter presenter, ArrayList<String> paths) {
        presenter.deleteRemoteFiles(paths);
    }

    /** The delete dialog cancelled: no "/apps" folder is in a delete under way. */
    public static void setConfirmState(NetdiskFilePresenter presenter, boolean containsAppsFolder) {
        presenter.containsAppsFolder = containsAppsFolder;
    }

    /** The presenter whose move result a dialog's buttons handle. */
    public static class MoveResultHandler {
        public final NetdiskFilePresenter presenter;

        public MoveResultHandler(NetdiskFilePresenter presenter) {
            this.presenter = presenter;
        }
    }

    /*
     * The names the plugin download screen (PluginDownloadFragment) and the safe box's rename
     * listener call these actions by.
     */

    public void renameSelectedFile() {
        renameSelectedItem();
    }

    public void getDlinks(String sessionId, CallbackParams callbackParams, ArrayList<String> selectedFilePaths) {
        sendGetDlinkBroadcast(sessionId, callbackParams, selectedFilePaths);
    }

    public void handleAction(String sessionId, CallbackParams callbackParams, String option) {
        openMultiFileDownload(sessionId, callbackParams, option);
    }

    public void onActivityResume() {
        DebugLog.debug(TAG, "onActivityResume");
        // Only a share controller created by an earlier share action reports its status.
        if (mFileShareController != null) {
            mFileShareController.reportShareTaskStatus(fileView.getActivity(), true);
        }
    }

    public List<CloudFile> getSelectAllFiles() {
        List<CloudFile> fileList = new ArrayList<>();
        selectedPositions = fileView.getSelectedItemsPosition();
        if (CollectionUtils2.isEmpty(selectedPositions)) {
            return fileList;
        }
        // This re-reads the selection without a view-mode check and returns an empty list, not
        // null, when nothing is selected.
        for (int position : selectedPositions) {
            CloudFile cloudFile = fileView.getItem(position);
            if (cloudFile == null) {
                continue;
            }
            fileList.add(cloudFile);
        }
        return fileList;
    }

    public void doConvertByNative(int key, CloudFile file) {
        new DocumentTypeFilter().isSupportedByType(key);
    }

    public DocumentResHelper.FileListResources getResByOption(int key) {
        // Maps an option key to file-list resources. Example: 5 gives WORD_TO_PDF, 1 gives
        // PDF_TO_WORD, and an unlisted key such as 9 gives MULTI.
        switch (key) {
            case 5:
                return DocumentResHelper.FileListResources.WORD_TO_PDF;
            case 6:
                return DocumentResHelper.FileListResources.PPT_TO_PDF;
            case 7:
                return DocumentResHelper.FileListResources.EXCEL_TO_PDF;
            case 1:
                return DocumentResHelper.FileListResources.PDF_TO_WORD;
            case 2:
                return DocumentResHelper.FileListResources.PDF_TO_PPT;
            case 3:
                return DocumentResHelper.FileListResources.PDF_TO_EXCEL;
            case 4:
                return DocumentResHelper.FileListResources.PDF_TO_IMAGE;
            case 12:
                return DocumentResHelper.FileListResources.PAND_WORD;
            default:
                return DocumentResHelper.FileListResources.MULTI;
        }
    }

    public DocumentResHelper.PopWindowResources getPopResByOption(int key) {
        // Only keys 1 to 4 have pop-window resources; any other key returns null, which callers
        // have to handle.
        switch (key) {
            case 1:
                return DocumentResHelper.PopWindowResources.PDF_TO_WORD;
            case 2:
                return DocumentResHelper.PopWindowResources.PDF_TO_PPT;
            case 3:
                return DocumentResHelper.PopWindowResources.PDF_TO_EXCEL;
            case 4:
                return DocumentResHelper.PopWindowResources.PDF_TO_IMAGE;
        }
        return null;
    }
}
