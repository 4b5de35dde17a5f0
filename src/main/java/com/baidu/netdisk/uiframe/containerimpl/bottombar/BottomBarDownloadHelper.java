/*
 * Starts downloads for the files and folders chosen in a bottom-bar multi-select. enqueueDownloads
 * first lets a permission dialog interrupt, then asks M3uFileDownloadHelper whether a choice
 * dialog is needed; if so DownloadDialogCallback finishes the work after the user answers,
 * otherwise files are queued at once with type 1 and folders are expanded by AddFolderTask. The
 * static accessors let DownloadDialogCallback, TaskStateCallback and AddFolderTask reach this
 * helper's manager, view, guide and callback. The direct path and both dialog answers end by
 * leaving edit mode on the view.
 */
package com.baidu.netdisk.uiframe.containerimpl.bottombar;

import android.text.TextUtils;

import com.baidu.netdisk.R;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.storage.config.CloudImageDiffConfig;
import com.baidu.netdisk.kernel.network.NetworkVerifier;
import com.baidu.netdisk.main.caller.TransferServiceFactory;
import com.baidu.netdisk.permission.IPermission;
import com.baidu.netdisk.transfer.task.IDownloadProcessorFactory;
import com.baidu.netdisk.transfer.task.IDownloadTaskManager;
import com.baidu.netdisk.transfer.task.ITaskStateCallback;
import com.baidu.netdisk.transferlist.ActivityDownloadTaskManager;
import com.baidu.netdisk.ui.permission.presenter.PermissionPresenter;
import com.baidu.netdisk.ui.transfer.IM3u8PcsFileDownloadDialogCallback;
import com.baidu.netdisk.ui.transfer.M3uFileDownloadHelper;
import com.baidu.netdisk.ui.transfer.RejectAddTaskListener;
import com.baidu.netdisk.ui.widget.downloadguide.GuidePosition;
import com.baidu.netdisk.uiframe.IDownloadFileHelper;
import com.baidu.netdisk.util.ToastHelper;
import com.baidu.netdisk.utils.CollectionUtils2;

import java.util.ArrayList;
import java.util.List;

public class BottomBarDownloadHelper implements IDownloadFileHelper {

    public static final String TAG = "uiframe";

    /**
     * Handed to M3uFileDownloadHelper so the dialog's answer comes back to a
     * DownloadDialogCallback bound to this helper.
     */
    public IM3u8PcsFileDownloadDialogCallback mCallBack;
    /**
     * Bound to the view's activity at construction; used for both file tasks and the folder task's
     * files.
     */
    public IDownloadTaskManager mDownloadManager;
    public IOptionBarView mView;

    /**
     * May be null; TaskStateCallback then shows no guide popup.
     */
    public GuidePosition downloadGuide;

    /**
     * Static accessors let collaborators in this package that hold only a helper reference read
     * its state.
     */
    public static ITaskStateCallback getTaskStateCallback(BottomBarDownloadHelper helper) {
        return helper.taskStateCallback;
    }

    /**
     * Delegates to isDiffFinish, whose result does not depend on the CloudFile passed.
     */
    public static boolean checkDiffFinish(BottomBarDownloadHelper helper, CloudFile cloudFile) {
        return helper.isDiffFinish(cloudFile);
    }

    public static IDownloadTaskManager getDownloadManager(BottomBarDownloadHelper helper) {
        return helper.mDownloadManager;
    }

    public static IOptionBarView getView(BottomBarDownloadHelper helper) {
        return helper.mView;
    }

    public static GuidePosition getDownloadGuide(BottomBarDownloadHelper helper) {
        return helper.downloadGuide;
    }

    /**
     * view must be non-null, since its activity is read here to build the task manager.
     */
    public BottomBarDownloadHelper(IOptionBarView view, GuidePosition guidePosition) {
        mCallBack = new DownloadDialogCallback(this);
        taskStateCallback = new TaskStateCallback(BottomBarDownloadHelper.this);
        mView = view;
        mDownloadManager = new ActivityDownloadTaskManager(mView.getViewActivity());
        downloadGuide = guidePosition;
    }

    /**
     * 底栏添加多选下载：文件直接下载，目录查询子文件进行下载
     *
     * @param selectFiles   选中文件列表
     * @param selectFolders 选中目录列表
     * @param filesCount    选中文件数
     * @param floderCount   选中目录数
     */
    @Override
    public void enqueueDownloads(ArrayList<CloudFile> selectFiles, ArrayList<CloudFile> selectFolders, int filesCount,
                                    int floderCount) {
        // The permission check runs only with a live activity; if a permission dialog is shown
        // (request code 11) nothing is queued and edit mode is left as it is.
        if (mView.getViewActivity() != null && !mView.getViewActivity().isFinishing()) {
            PermissionPresenter presenter = new PermissionPresenter(mView.getViewActivity());
            if (presenter.showPermissionDialog(IPermission.DOWNLOAD_PERMISSION, 11)) {
                return;
            }
        }
        M3uFileDownloadHelper m3uFileDownloadHelper = new M3uFileDownloadHelper(mCallBack,
                selectFiles,
                selectFolders,
                filesCount,
                floderCount,
                null,
                null);

        // When collectPcsVideos returns true the dialog takes over and edit mode stays on until a
        // DownloadDialogCallback answer ends it; onDialogCancelled does nothing, so cancelling
        // leaves it on.
        if (m3uFileDownloadHelper.collectPcsVideos()) {
            m3uFileDownloadHelper.showDownloadDialog(mView.getViewActivity());
        } else {
            // 重置网络验证状态
            NetworkVerifier.reset();
            // 先下载文件
            if (!CollectionUtils2.isEmpty(selectFiles)) {
                IDownloadProcessorFactory downloadProcessorFactory = TransferServiceFactory
                        .createCloudFileDownloadProcessorFactory(selectFiles,
                        1, null, new RejectAddTaskListener());
                // Files go through addTasksWithCallback so taskStateCallback can show the download
                // guide when they start.
                mDownloadManager.addTasksWithCallback(selectFiles, downloadProcessorFactory, null, 0, taskStateCallback);
            }

            // 再下载目录
            boolean bCanDowload = CloudImageDiffConfig.isSuccessful();
            // The first folder with a non-empty path sets the flag via isDiffFinish; null or
            // empty-path entries are passed over, and with none the initial config value stands.
            for (CloudFile cloudFile : selectFolders) {
                if (cloudFile != null && !TextUtils.isEmpty(cloudFile.getFilePath())) {
                    bCanDowload = isDiffFinish(cloudFile);
                    break;
                }
            }
            if (bCanDowload) {
                // floderCount, not the list size, decides whether the folder query runs.
                if (floderCount > 0) {
                    downloadFolders(selectFolders, filesCount, 1);
                }
            } else if (filesCount <= 0 && floderCount > 0) {
                ToastHelper.showAppResToast(R.string.is_refreshing_data_try_later);
            }
            mView.cancelEditMode();
        }

    }

    /**
     * Answers from CloudImageDiffConfig alone; the cloudFile argument is not consulted.
     */
    private boolean isDiffFinish(CloudFile cloudFile) {
        return CloudImageDiffConfig.isSuccessful();
    }

    /**
     * 下载目录的具体操作
     *
     * @param downloadFolders   要下载的目录列表
     * @param downloadFilesSize 已下载的文件数
     * @param location          下载类型
     */
    public void downloadFolders(List<CloudFile> downloadFolders, int downloadFilesSize, int location) {
        // A null or empty list starts no query.
        if (CollectionUtils2.isEmpty(downloadFolders)) {
            return;
        }
        final String bduss = AccountUtils.getInstance().getBduss();
        // The account token is read on the calling thread and fixed in the task; location becomes
        // its downloadType and downloadFilesSize its fileCount.
        new AddFolderTask(this, downloadFolders, bduss, location, downloadFilesSize).execute();
    }

    /**
     * 文件下载任务开始时显示下载引导
     */
    public ITaskStateCallback taskStateCallback;

}
