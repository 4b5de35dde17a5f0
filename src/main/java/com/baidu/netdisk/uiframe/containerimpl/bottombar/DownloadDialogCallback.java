/*
 * Finishes a multi-select download once the user answers the dialog shown by
 * BottomBarDownloadHelper. Both answer methods run the same sequence as the helper's direct path:
 * reset network verification, queue the chosen files with the guide callback, let the diff-config
 * check decide whether folders are expanded through downloadFolders, then leave edit mode. They
 * differ only in the download type, 1 for a confirmed download and 2 for a requested one, which
 * goes both to the file processor factory and to the folder task.
 */
package com.baidu.netdisk.uiframe.containerimpl.bottombar;

import android.text.TextUtils;

import com.baidu.netdisk.R;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.storage.config.CloudImageDiffConfig;
import com.baidu.netdisk.kernel.network.NetworkVerifier;
import com.baidu.netdisk.main.caller.TransferServiceFactory;
import com.baidu.netdisk.transfer.task.IDownloadProcessorFactory;
import com.baidu.netdisk.ui.transfer.IM3u8PcsFileDownloadDialogCallback;
import com.baidu.netdisk.ui.transfer.RejectAddTaskListener;
import com.baidu.netdisk.util.ToastHelper;
import com.baidu.netdisk.utils.CollectionUtils2;

import java.util.ArrayList;

/**
 * 对话框选择后的处理
 */
public class DownloadDialogCallback implements IM3u8PcsFileDownloadDialogCallback {

    /**
     * All shared state lives in the helper; this class reads it through the helper's static
     * accessors.
     */
    private final BottomBarDownloadHelper helper;

    public DownloadDialogCallback(BottomBarDownloadHelper helper) {
        this.helper = helper;
    }

    /**
     * pcs链接下载/非pcs下载 确认回调
     *
     * @param downloadFiles 下载列表
     * @param downloadFolders 下载文件夹列表
     * @param downloadFilesSize 下载文件列表大小
     * @param downloadFolderSize 下载文件夹大小
     */
    @Override
    public void onPcsDownloadConfirmed(ArrayList<CloudFile> downloadFiles, ArrayList<CloudFile> downloadFolders,
            Object downloadFilesSize, Object downloadFolderSize, Object dialog, Object downloadType) {
        // The size arguments must be Integer; null unboxing throws NullPointerException and any
        // other type throws ClassCastException.
        int fileCount = (Integer)downloadFilesSize;
        int folderCount = (Integer)downloadFolderSize;
        // 重置网络验证状态
        NetworkVerifier.reset();
        // 先下载文件
        if (!CollectionUtils2.isEmpty(downloadFiles)) {
            // Type 1 here, the same value the helper's direct path uses.
            IDownloadProcessorFactory downloadProcessorFactory = TransferServiceFactory
                    .createCloudFileDownloadProcessorFactory(downloadFiles,
                            1, null, new RejectAddTaskListener());
            BottomBarDownloadHelper.getDownloadManager(helper).addTasksWithCallback(
                    downloadFiles, downloadProcessorFactory, null, 0, BottomBarDownloadHelper.getTaskStateCallback(helper));
        }

        // 再下载目录
        boolean bCanDowload = CloudImageDiffConfig.isSuccessful();
        // As in enqueueDownloads, the first folder with a non-empty path decides the flag; with
        // none, the config value read above stands.
        for (CloudFile cloudFile : downloadFolders) {
            if (cloudFile != null && !TextUtils.isEmpty(cloudFile.getFilePath())) {
                bCanDowload = BottomBarDownloadHelper.checkDiffFinish(helper, cloudFile);
                break;
            }
        }
        if (bCanDowload) {
            if (folderCount > 0) {
                helper.downloadFolders(downloadFolders, fileCount, 1);
            }
        } else if (fileCount <= 0 && folderCount > 0) {
            ToastHelper.showAppResToast(R.string.is_refreshing_try_later);
        }
        // Edit mode ends whether or not anything was queued.
        BottomBarDownloadHelper.getView(helper).cancelEditMode();
    }

    /**
     * pcs下载链接确认回调
     *
     * @param downloadFiles 下载文件列表
     * @param downloadFolders 下载目录列表
     * @param downloadFilesSize 下载文件列表大小
     * @param downloadFolderSize 下载文件夹大小
     */
    @Override
    public void onPcsDownloadRequested(ArrayList<CloudFile> downloadFiles, ArrayList<CloudFile> downloadFolders,
            Object downloadFilesSize, Object downloadFolderSize, Object dialog, Object downloadType) {
        // Same Integer requirement as in onPcsDownloadConfirmed.
        int fileCount = (Integer)downloadFilesSize;
        int folderCount = (Integer)downloadFolderSize;
        // 重置网络验证状态
        NetworkVerifier.reset();
        // 先下载文件
        if (!CollectionUtils2.isEmpty(downloadFiles)) {
            // Type 2 is what sets this path apart; the folder task below gets the same value.
            IDownloadProcessorFactory downloadProcessorFactory = TransferServiceFactory
                    .createCloudFileDownloadProcessorFactory(downloadFiles,
                            2, null,  new RejectAddTaskListener());
            BottomBarDownloadHelper.getDownloadManager(helper).addTasksWithCallback(
                    downloadFiles, downloadProcessorFactory, null, 0, BottomBarDownloadHelper.getTaskStateCallback(helper));
        }

        // 再下载目录
        boolean bCanDowload = CloudImageDiffConfig.isSuccessful();
        for (CloudFile cloudFile : downloadFolders) {
            if (cloudFile != null && !TextUtils.isEmpty(cloudFile.getFilePath())) {
                bCanDowload = BottomBarDownloadHelper.checkDiffFinish(helper, cloudFile);
                break;
            }
        }
        if (bCanDowload) {
            if (folderCount > 0) {
                // Passes 2 as location so the folder's files are queued with the same type as the
                // plain files.
                helper.downloadFolders(downloadFolders, fileCount, 2);
            }
        } else if (fileCount <= 0 && folderCount > 0) {
            ToastHelper.showAppResToast(R.string.is_refreshing_try_later);
        }
        // Edit mode ends here too, whatever was queued.
        BottomBarDownloadHelper.getView(helper).cancelEditMode();
    }

    /**
     * 对话框取消点击，不做处理
     */
    @Override
    public void onDialogCancelled() {
    }
}
