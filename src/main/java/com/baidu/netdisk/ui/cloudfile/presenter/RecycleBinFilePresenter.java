/*
 * Drives the recycle bin screen by sending requests through RecycleBinServiceHelper: fetch a page
 * of bin entries, purge ids for good, put ids back, or empty the bin. Each request gets a nested
 * result receiver, and that receiver reports back to the view through getView with status 1 on
 * success, 2 on failure and 3 while the operation is still running. Purge and put-back requests
 * pass through a size check that can offer to send only the first allowed number of ids. Both stop
 * early when FileManagerConfig reports a running task, although the purge path checks this only
 * for type 2. Two ResultCallback subclasses pick the error text shown for failed purges and
 * put-backs.
 */
package com.baidu.netdisk.ui.cloudfile.presenter;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.component.recyclebin.caller.ObjectFactoryCaller;
import com.baidu.netdisk.cloudfile.service.RecycleBinServiceHelper;
import com.baidu.netdisk.cloudfile.storage.config.FileManagerConfig;
import com.baidu.netdisk.filesystem.R;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.account.AccountErrorHandler;
import com.baidu.netdisk.ui.cloudfile.IRecycleBinFilePresenter;
import com.baidu.netdisk.ui.cloudfile.view.IRecycleBinFileView;
import com.baidu.netdisk.ui.cloudfile.view.ISimpleRecycleBinFileView;
import com.baidu.netdisk.ui.cloudfile.view.RecycleBinViewAdapter;
import com.baidu.netdisk.ui.manager.DialogCtrListener;
import com.baidu.netdisk.util.ToastHelper;
import com.baidu.netdisk.util.receiver.BaseResultReceiver;
import com.baidu.netdisk.util.receiver.ErrorType;
import com.baidu.netdisk.util.receiver.ResultCallback;
import com.baidu.netdisk.util.receiver.VersionDialogDispatcher;

import java.util.ArrayList;

public class RecycleBinFilePresenter implements IRecycleBinFilePresenter {
    public static final String TAG = "RecycleBinFilePresenter";
    /**
     * Page size sent with every list request; loadRecycleBinFiles pairs it with the caller's start
     * offset.
     */
    public static final int PAGE_LIMIT = 200;
    /**
     * Every receiver reaches the view through getView(presenter) rather than holding the view
     * itself.
     */
    public IRecycleBinFileView view;
    /**
     * Attached to every purge request to choose its failure text; it is built from the view's
     * activity at construction, so getActivity must already return one then.
     */
    public DeleteErrorHandler deleteErrorHandler;
    public RestoreErrorHandler restoreErrorHandler;

    public RecycleBinFilePresenter(IRecycleBinFileView view) {
        this.view = view;
        // view is assigned first because both handlers are built from its activity.
        deleteErrorHandler = new DeleteErrorHandler(view.getActivity());
        restoreErrorHandler = new RestoreErrorHandler(view.getActivity());
    }

    /**
     * 将简单视图包装后使用
     */
    public RecycleBinFilePresenter(ISimpleRecycleBinFileView view) {
        // The adapter lets a simple view stand in for IRecycleBinFileView, so every method below
        // works against one view type.
        this(new RecycleBinViewAdapter(view));
    }

    /**
     * start is the offset of the first entry, and each call asks for at most 200 entries; the
     * receiver carries no ResultCallback, so this class supplies no error text for failed list
     * loads.
     */
    public void loadRecycleBinFiles(int start) {
        // new Handler() binds to the calling thread's Looper, so this must be called on a Looper
        // thread, and results are delivered on that thread.
        RecycleBinServiceHelper.getRecycleBinFileList(view.getActivity(),
                start, PAGE_LIMIT,
                new GetRecycleBinFilesReceiver(this, new Handler(), null));
    }

    public void clearRecycleBin() {
        // callback does the real reporting to the view; it is used both inside the wrapping
        // receiver and directly by the resent request.
        ClearBinReceiver callback = new ClearBinReceiver(this, new Handler(), null);
        // When the wrapper invokes the lambda with two strings, the clear request is sent again
        // with them, and that second request reports straight to callback instead of to the
        // wrapper.
        ResultReceiver receiver = ObjectFactoryCaller.createWrapResultReceiver(
                view.getActivity(), "2351",
                new Handler(), callback,
                (imeiCryptDesString, imeiMd5CryptString) -> {
                    RecycleBinServiceHelper.clearRecycleBin(getView(this).getActivity(),
                            callback,
                            imeiCryptDesString, imeiMd5CryptString);
                    return null;
                });

        // This first request goes through the wrapping receiver, so its outcome reaches callback
        // only through the wrapper.
        RecycleBinServiceHelper.clearRecycleBin(view.getActivity(),
                receiver,
                "", "");
    }

    /**
     * Deletes the files for good. IRecycleBinFilePresenter and its callers name this call
     * restoreFiles(ids, type), and the restore below deleteFiles(ids, isOnlySave).
     */
    @Override
    public void restoreFiles(final ArrayList<Long> list, final int type) {
        // A null list returns silently, with no dialog and no statistics event.
        if (list == null) {
            return;
        }

        // Only type 2 is blocked by a running task; any other type goes straight to the size
        // check.
        if (type == 2) {
            if(hasRunningTask()){
                return;
            }
        }

        OverLimitDialogs overLimitDialogs = new OverLimitDialogs();
        // A limit of zero or less turns the size check off, so the whole list is sent.
        final int count = overLimitDialogs.getMaxFileCount();
        // Example: with a limit of 500 and 750 ids, the dialog appears, and OK sends only ids 0 to
        // 499; Cancel sends nothing.
        if (count > 0 && list.size() > count) {
            OverLimitDialogs.showOverLimitDialog(view.getActivity(), 0,
                    count, new DialogCtrListener() {
                        @Override
                        public void onOkBtnClick() {
                            ArrayList<Long> dataListTemp = new ArrayList<Long>();
                            // subList is a view of list, so it is copied into a new list before
                            // being handed to the request.
                            dataListTemp.addAll(list.subList(0, count));
                            doDeleteFiles(dataListTemp, type);
                        }

                        @Override
                        public void onCancelBtnClick() {
                        }
                    });
            // This event is logged as soon as the dialog is shown, whether or not the user
            // confirms.
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("delete_recycle_bin_more_than_limit");
        } else {
            doDeleteFiles(list, type);
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("delete_recycle_bin_less_than_limit");
        }
    }

    private void doDeleteFiles(ArrayList<Long> list, int type) {
        // The statistics bucket comes from getCountRange, so 30 ids are logged as count_20_50.
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("recycle_bin_delete_files_count", getCountRange(list.size()));
        // Failures here pick their message from deleteErrorHandler, which passes 0 to
        // getOverLimitFailedMessage, the same value used for the dialog above.
        RecycleBinServiceHelper.deleteRecycleBinFiles(view.getActivity(),
                new DeleteRecycleBinFilesReceiver(this, new Handler(), deleteErrorHandler),
                list, type);
    }

    @Override
    public void deleteFiles(final ArrayList<Long> list, boolean isOnlySave) {
        // Unlike restoreFiles, this path checks for a running task on every call, whatever its
        // arguments.
        if(hasRunningTask()){
            return;
        }
        OverLimitDialogs overLimitDialogs = new OverLimitDialogs();
        final int count = overLimitDialogs.getMaxFileCount();
        if (count > 0 && list.size() > count) {
            // The 2 given here matches the value RestoreErrorHandler passes to
            // getOverLimitFailedMessage for this path.
            OverLimitDialogs.showOverLimitDialog(view.getActivity(), 2,
                    count, new DialogCtrListener() {
                        @Override
                        public void onOkBtnClick() {
                            ArrayList<Long> dataListTemp = new ArrayList<Long>();
                            dataListTemp.addAll(list.subList(0, count));
                            doRestoreFiles(dataListTemp, isOnlySave);
                        }

                        @Override
                        public void onCancelBtnClick() {
                        }
                    });
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("restore_recycle_bin_more_than_limit");
        } else {
            doRestoreFiles(list, isOnlySave);
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("restore_recycle_bin_less_than_limit");
        }
    }

    /**
     * This skips both the running-task check and the size limit, so callers other than deleteFiles
     * get neither.
     */
    public void doRestoreFiles(ArrayList<Long> list, boolean isOnlySave) {
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("recycle_bin_restore_files_count", getCountRange(list.size()));
        RecycleBinServiceHelper.restoreRecycleBinFiles(view.getActivity(),
                new RestoreRecycleBinFilesReceiver(this, new Handler(), restoreErrorHandler),
                list, isOnlySave);

        // The restoring dialog is shown only after the request has been handed to the service
        // helper.
        view.showRestoringDialog();
    }

    /**
     * 判断云任务是否在运行
     */
    public boolean hasRunningTask() {
        // A new config is read on each call, so the status is always current. Only the exact
        // string running counts as busy, and null or any other value returns false. Returning true
        // also shows a toast, so callers only need to return.
        FileManagerConfig fileManagerConfig = new FileManagerConfig();
        // 检查是否有任务正在运行
        if ("running".equals(fileManagerConfig.getStatus())) {
            ToastHelper.showAppResToast(R.string.filemanager_has_task_running);
            return true;
        }
        return false;
    }

    /**
     * Passes the list's total size to onGetFilesFinished together with the status code; the view
     * decides what to do with it.
     */
    private static class GetRecycleBinFilesReceiver extends BaseResultReceiver<RecycleBinFilePresenter> {
        private GetRecycleBinFilesReceiver(@NonNull RecycleBinFilePresenter recycleBinFilePresenter, @NonNull Handler handler, @Nullable ResultCallback callback) {
            super(recycleBinFilePresenter, handler, callback);
        }

        @Override
        public boolean onFailed(@NonNull RecycleBinFilePresenter recycleBinFilePresenter, @NonNull ErrorType errorType, int resultCode, @NonNull Bundle resultData) {
            // The total is read from the result bundle and defaults to 0 when the key is missing.
            int listTotalSize = resultData.getInt("com.baidu.netdisk.RESULT", 0);
            recycleBinFilePresenter.getView(recycleBinFilePresenter).onGetFilesFinished(2, listTotalSize);
            return super.onFailed(recycleBinFilePresenter, errorType, resultCode, resultData);
        }

        @Override
        public void onSuccess(@NonNull RecycleBinFilePresenter recycleBinFilePresenter, @Nullable Bundle resultData) {
            // The base class handles the result before the view is told.
            super.onSuccess(recycleBinFilePresenter, resultData);
            int listTotalSize = resultData.getInt("com.baidu.netdisk.RESULT", 0);
            recycleBinFilePresenter.getView(recycleBinFilePresenter).onGetFilesFinished(1, listTotalSize);
        }

        @Override
        public void onOperating(@NonNull RecycleBinFilePresenter recycleBinFilePresenter, @Nullable Bundle resultData) {
            super.onOperating(recycleBinFilePresenter, resultData);
            int listTotalSize = resultData.getInt("com.baidu.netdisk.RESULT", 0);
            recycleBinFilePresenter.getView(recycleBinFilePresenter).onGetFilesFinished(3, listTotalSize);
        }
    }

    private static class RestoreRecycleBinFilesReceiver extends BaseResultReceiver<RecycleBinFilePresenter> {

        private RestoreRecycleBinFilesReceiver(@NonNull RecycleBinFilePresenter recycleBinFilePresenter, @NonNull Handler handler, @Nullable ResultCallback callback) {
            super(recycleBinFilePresenter, handler, callback);
        }

        @Override
        public boolean onFailed(@NonNull RecycleBinFilePresenter recycleBinFilePresenter, @NonNull ErrorType errorType, int resultCode, @NonNull Bundle resultData) {
            // The view is told about the failure first, before statistics are logged and the base
            // failure handling runs.
            recycleBinFilePresenter.getView(recycleBinFilePresenter).onRestoreFinished(2);

            if (errorType == ErrorType.NETWORK_ERROR) {
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("recycle_bin_restore_net_error");
            }
            // The count is read from the bundle, defaulting to 0, and is logged as a string next
            // to the result code.
            int count = resultData.getInt("extra_file_manager_numbers", 0);
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("restore_recycle_bin_files_failed", String.valueOf(resultCode), String.valueOf(count));
            return super.onFailed(recycleBinFilePresenter, errorType, resultCode, resultData);
        }

        @Override
        public void onSuccess(@NonNull RecycleBinFilePresenter recycleBinFilePresenter, @Nullable Bundle resultData) {
            super.onSuccess(recycleBinFilePresenter, resultData);
            recycleBinFilePresenter.getView(recycleBinFilePresenter).onRestoreFinished(1);
        }

        @Override
        public void onOperating(@NonNull RecycleBinFilePresenter recycleBinFilePresenter, @Nullable Bundle resultData) {
            super.onOperating(recycleBinFilePresenter, resultData);
            recycleBinFilePresenter.getView(recycleBinFilePresenter).onRestoreFinished(3);
            // The view gets status 3 and then the progress dialog, on every progress report.
            recycleBinFilePresenter.getView(recycleBinFilePresenter).showRestoreProgressDialog();
        }
    }

    private static class DeleteRecycleBinFilesReceiver extends BaseResultReceiver<RecycleBinFilePresenter> {
        private DeleteRecycleBinFilesReceiver(@NonNull RecycleBinFilePresenter recycleBinFilePresenter, @NonNull Handler handler, @Nullable ResultCallback callback) {
            super(recycleBinFilePresenter, handler, callback);
        }

        @Override
        public boolean onFailed(@NonNull RecycleBinFilePresenter recycleBinFilePresenter, @NonNull ErrorType errorType, int resultCode, @NonNull Bundle resultData) {
            // The view hears of the failure before the account check, so it is told even when the
            // account handler takes over.
            recycleBinFilePresenter.getView(recycleBinFilePresenter).onDeleteFilesFinished(2);
            AccountErrorHandler accountErrorHandler = new AccountErrorHandler();
            // If the account handler deals with this result code, true is returned at once, so
            // neither the failure statistics nor the base handling run.
            if (accountErrorHandler.handleError(getView(recycleBinFilePresenter).getActivity(), resultCode,
                    352) == true) {
                return true;
            }
            int count = resultData.getInt("extra_file_manager_numbers", 0);
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("delete_recycle_bin_files_failed", String.valueOf(resultCode), String.valueOf(count));
            return super.onFailed(recycleBinFilePresenter, errorType, resultCode, resultData);
        }

        @Override
        public void onSuccess(@NonNull RecycleBinFilePresenter recycleBinFilePresenter, @Nullable Bundle resultData) {
            super.onSuccess(recycleBinFilePresenter, resultData);
            recycleBinFilePresenter.getView(recycleBinFilePresenter).onDeleteFilesFinished(1);
        }

        @Override
        public void onOperating(@NonNull RecycleBinFilePresenter recycleBinFilePresenter, @Nullable Bundle resultData) {
            super.onOperating(recycleBinFilePresenter, resultData);
            recycleBinFilePresenter.getView(recycleBinFilePresenter).onDeleteFilesFinished(3);
            // The progress dialog is shown only while the view still has an activity; status 3 is
            // reported either way.
            if (recycleBinFilePresenter.getView(recycleBinFilePresenter).getActivity() != null) {
                recycleBinFilePresenter.getView(recycleBinFilePresenter).showDeleteProgressDialog();
            }
        }
    }

    static class ClearBinReceiver extends BaseResultReceiver<RecycleBinFilePresenter> {
        private ClearBinReceiver(@NonNull RecycleBinFilePresenter recycleBinFilePresenter, @NonNull Handler handler, @Nullable ResultCallback callback) {
            super(recycleBinFilePresenter, handler, callback);
        }

        @Override
        public boolean onFailed(@NonNull RecycleBinFilePresenter recycleBinFilePresenter, @NonNull ErrorType errorType, int resultCode, @NonNull Bundle resultData) {
            AccountErrorHandler accountErrorHandler = new AccountErrorHandler();
            // Here the account check comes first, so a failure it handles never reaches
            // onClearBinFinished.
            if (accountErrorHandler.handleError(getView(recycleBinFilePresenter).getActivity(), resultCode,
                    353) == true) {
                return true;
            }
            recycleBinFilePresenter.getView(recycleBinFilePresenter).onClearBinFinished(2);
            return super.onFailed(recycleBinFilePresenter, errorType, resultCode, resultData);
        }

        @Override
        public void onSuccess(@NonNull RecycleBinFilePresenter recycleBinFilePresenter, @Nullable Bundle resultData) {
            super.onSuccess(recycleBinFilePresenter, resultData);
            recycleBinFilePresenter.getView(recycleBinFilePresenter).onClearBinFinished(1);
        }

        @Override
        public void onOperating(@NonNull RecycleBinFilePresenter recycleBinFilePresenter, @Nullable Bundle resultData) {
            super.onOperating(recycleBinFilePresenter, resultData);
            recycleBinFilePresenter.getView(recycleBinFilePresenter).onClearBinFinished(3);
        }
    }

    /**
     * Supplies failure text for put-back requests; the base class is given the activity it is
     * built with.
     */
    private class RestoreErrorHandler extends ResultCallback {
        public RestoreErrorHandler(@NonNull Activity context) {
            super(context);
        }

        @Override
        public void handleVersionDialog(@NonNull Activity context,
                              @NonNull VersionDialogDispatcher dispatcher) {
            // A fresh holder is queued as a low-priority dialog on each call, so nothing is shared
            // between calls.
            VersionDialogDispatcher.DialogHolder dialog = new VersionDialogDispatcher.DialogHolder();
            dispatcher.addLowPriorityDialog(dialog);
        }

        @Override
        public String getErrorMessage(ErrorType errorType, int resultCode, @NonNull Bundle resultData, @NonNull Activity activity) {
            // Checks run in order: a network error wins over any result code, then codes 111, 3
            // and 31075 map to their own messages, and anything else falls back to the generic
            // put-back failure text.
            if (errorType == ErrorType.NETWORK_ERROR) {
                return activity.getString(R.string.network_exception_message);
            } else if (resultCode == 111) {
                return activity.getString(R.string.filemanager_has_task_running);
            } else if (resultCode == 3) {
                return activity.getString(R.string.exceed_max_files_count);
            } else if (resultCode == 31075) {
                // The 2 matches the value shown in the put-back over-limit dialog.
                return OverLimitDialogs.getOverLimitFailedMessage(activity, 2);
            } else {
                return activity.getString(R.string.file_restore_failed);
            }
        }

        @Override
        public void onDismiss() {

        }
    }

    /**
     * Mirrors RestoreErrorHandler, but passes 0 for the over-limit text and falls back to the
     * delete-failure title.
     */
    private class DeleteErrorHandler extends ResultCallback {
        private DeleteErrorHandler(@NonNull Activity context) {
            super(context);
        }

        @Override
        public void handleVersionDialog(@NonNull Activity context,
                              @NonNull VersionDialogDispatcher dispatcher) {
            VersionDialogDispatcher.DialogHolder dialog = new VersionDialogDispatcher.DialogHolder();
            dispatcher.addLowPriorityDialog(dialog);
        }

        @Override
        public String getErrorMessage(ErrorType errorType, int resultCode, @NonNull Bundle resultData, @NonNull Activity activity) {
            if (errorType == ErrorType.NETWORK_ERROR) {
                return activity.getString(R.string.network_exception_message);
            } else if (resultCode == 111) {
                return activity.getString(R.string.filemanager_has_task_running);
            } else if (resultCode == 3) {
                return activity.getString(R.string.exceed_max_files_count);
            } else if (resultCode == 31075) {
                return OverLimitDialogs.getOverLimitFailedMessage(activity, 0);
            } else {
                return activity.getString(R.string.filemanager_delete_failed_title);
            }
        }

        @Override
        public void onDismiss() {

        }
    }

    /**
     * 文件数目对应的区间范围
     */
    private String getCountRange(int count) {
        // The buckets are inclusive at the top: 20 gives count_0_20, 21 gives count_20_50, 200
        // gives count_100_200, 501 gives count_500_0, and zero or negative counts land in
        // count_0_20.
        if (count <= 20) {
            return "count_0_20";
        } else if (count > 20 && count <= 50) {
            return "count_20_50";
        } else if (count > 50 && count <= 100) {
            return "count_50_100";
        } else if (count > 100 && count <= 200) {
            return "count_100_200";
        } else if (count > 200 && count <= 500) {
            return "count_200_500";
        } else {
            return "count_500_0";
        }
    }

    /**
     * This is static so the static nested receivers can call it with the presenter they are
     * handed.
     */
    public static IRecycleBinFileView getView(RecycleBinFilePresenter recycleBinFilePresenter) {
        return recycleBinFilePresenter.view;
    }
}
