/*
 * Handles the result of saving a shared torrent file by closing the progress dialog, then either
 * opening the saved file or showing an error or retry dialog. Result code 1 opens the file at
 * once. Code 2 is checked in turn for account errors, network errors, and then an error code taken
 * from the bundle or from the first returned item. Every retry button calls the listener passed at
 * construction, so the caller decides how to resend the request. Once cancel has been called,
 * later results only dismiss the dialog.
 */
package com.baidu.netdisk.module.sharelink.receiver;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.baidu.netdisk.R;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.cloudfile.io.model.InfoResponse;
import com.baidu.netdisk.kernel.android.ext.WeakRefResultReceiver;
import com.baidu.netdisk.network.exception.RemoteExceptionInfo;
import com.baidu.netdisk.share.io.model.OfflineResource;
import com.baidu.netdisk.share.personalinfo.service.PersonalPageServiceDelegate;
import com.baidu.netdisk.ui.account.AccountErrorHandler;
import com.baidu.netdisk.ui.manager.DialogCtrListener;
import com.baidu.netdisk.ui.manager.DialogBuilder;
import com.baidu.netdisk.ui.preview.OpenFileHelper;

import java.util.ArrayList;

/**
 * 分享种子文件ResultReceiver
 */
public class TransferBtFileReceiver extends WeakRefResultReceiver<Activity> {

    /**
     * 保存传入参数
     */
    public String mFileName;

    /**
     * Picks both the network-error check and the bundle key that the returned list is read from.
     */
    public boolean mIsAlbum;

    /**
     * Invoked only from a retry button, so it must be non-null whenever a retry dialog can appear.
     */
    public IOnRetryListener mOnRetryListener;

    /**
     * Dismissed at the start of every onResult, even when the result is then ignored.
     */
    public Dialog mDialog;

    /**
     * Set only by cancel; once it is true, results are dropped right after the dialog is
     * dismissed.
     */
    public boolean mIsCancel;

    public TransferBtFileReceiver(Activity activity, Dialog dialog, String fileName, boolean isAlbum,
                                  IOnRetryListener onRetryListener) {
        // The Handler is bound to the looper of the thread running this constructor, so results
        // are delivered on that thread and the constructor needs a thread with a looper.
        super(activity, new Handler());
        mDialog = dialog;
        mFileName = fileName;
        mIsAlbum = isAlbum;
        mIsCancel = false;
        mOnRetryListener = onRetryListener;
    }

    @Override
    public void onResult(@NonNull Activity activity,
                            int resultCode, Bundle resultData) {
        // Dismissing before the cancel and finishing checks keeps the progress dialog from staying
        // up when a result is thrown away.
        mDialog.dismiss();
        // No new dialog or screen is started from an activity that is already finishing.
        if (mIsCancel || activity.isFinishing()) {
            return;
        }
        switch (resultCode) {
            case 1:
                openBTActivity(activity);
                break;

            // Checks run from broad to specific: account errors, then network errors, then a save
            // error code.
            case 2:
                if (resultData == null) {
                    return;
                }
                RemoteExceptionInfo exceptionInfo =
                        resultData.getParcelable("com.baidu.netdisk.ERROR_INFO");
                // A true return means the account handler has dealt with the error itself, so no
                // dialog is added here.
                if (new AccountErrorHandler().handleError(activity, exceptionInfo)) {
                    return;
                }
                // Shared by every retry dialog below; the cancel callback is empty.
                DialogCtrListener listener = new DialogCtrListener() {
                    @Override
                    public void onOkBtnClick() {
                        mOnRetryListener.onRetry();
                    }

                    @Override
                    public void onCancelBtnClick() {
                    }
                };
                DialogBuilder dialogBuilder = new DialogBuilder();
                boolean isNetworkerror = false;
                // Album requests use the personal-page service's network check, and all other
                // requests use the generic service check.
                if (mIsAlbum) {
                    isNetworkerror = PersonalPageServiceDelegate.isNetworkError(resultData);
                } else {
                    isNetworkerror = ServiceErrorHandler.isNetworkError(resultData);
                }
                if (isNetworkerror) {
                    dialogBuilder.setOnDialogCtrListener(listener);
                    dialogBuilder.showConfirmDialog(activity, R.string.bt_download_dialog_title, R.string
                                    .network_exception_message, R.string.retry, R.string.cancel);
                    return;
                }
                // Album results are read from RESULT and other results from RESULT_FAILED.
                String key = mIsAlbum ? "com.baidu.netdisk.RESULT" :
                        "com.baidu.netdisk.RESULT_FAILED";
                ArrayList<Parcelable> addedList = resultData.getParcelableArrayList(key);
                // With no returned items, the top-level ERROR int is used if present; otherwise
                // the generic retry dialog is shown.
                if (addedList == null || addedList.isEmpty()) {
                    if (resultData.containsKey("com.baidu.netdisk.ERROR")) {
                        int errorCode = resultData.getInt("com.baidu.netdisk.ERROR");
                        handleError(dialogBuilder, errorCode, activity, listener);
                    } else {
                        dialogBuilder.setOnDialogCtrListener(listener);
                        dialogBuilder.showConfirmDialog(activity, R.string.bt_download_dialog_title, R.string
                                .bt_save_failed, R.string.retry, R.string.cancel);
                    }
                } else {
                    // Only the first item's errno is used, and the cast requires items to be
                    // InfoResponse; for example, an errno of -8 here opens the file just as a
                    // success would.
                    InfoResponse item = (InfoResponse) addedList.get(0);
                    int errorCode = item.errno;
                    handleError(dialogBuilder, errorCode, activity, listener);
                }
                break;

            default:
                break;
        }
    }

    public void cancel() {
        mIsCancel = true;
    }

    /**
     * Error codes -3 and -9 both show the not-exist alert, -32 and -10 the storage-limit alert,
     * and -30 and -8 open the file; any other code, including 0, shows a retry confirm wired to
     * listener.
     */
    private void handleError(DialogBuilder dialogBuilder, int errorCode, Activity activity,
                             DialogCtrListener listener) {
        switch (errorCode) {
            // 资源不存在
            case -3:
                dialogBuilder.showAlertDialog(activity, R.string.bt_download_dialog_title, R.string
                        .bt_save_failed_not_exist, R.string.cancel).show();
                break;

            // 空间不足
            case -32:
            case -10:
                dialogBuilder.showAlertDialog(activity, R.string.bt_download_dialog_title, R.string
                        .storage_exceed_limit, R.string.cancel).show();
                break;

            // 已经存在，直接跳转页面
            case -30:
            case -8:
                // The file counts as already saved, so it is opened exactly as after result code
                // 1.
                openBTActivity(activity);
                break;

            // 资源不存在
            case -9:
                dialogBuilder.showAlertDialog(activity, R.string.bt_download_dialog_title, R.string
                        .bt_save_failed_not_exist, R.string.cancel).show();
                break;

            // 其他错误，可重试
            default:
                dialogBuilder.setOnDialogCtrListener(listener);
                dialogBuilder.showConfirmDialog(activity, R.string.bt_download_dialog_title, R.string
                        .bt_save_failed, R.string.retry, R.string.cancel).show();
                break;
        }
    }

    /**
     * 转存成功，跳转到Bt Activity中
     *
     * @param activity
     */
    private void openBTActivity(Activity activity) {
        // The path is built from the file name alone, so mFileName must match the name the file
        // was saved under.
        OpenFileHelper openFileHelper = new OpenFileHelper();
        openFileHelper.openBtFile(activity, mFileName, OfflineResource.getDefaultSavePath(mFileName));
    }
}
