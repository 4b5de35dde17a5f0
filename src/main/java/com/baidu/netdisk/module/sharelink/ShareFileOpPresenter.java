/*
 * Acts on files from a shared link for an IFileOpView: it opens them by type, transfers a
 * selection to a save path through ShareServiceHelper, and downloads files, expanding folders by
 * walking the share listing. Each request goes out through a service helper with a nested result
 * receiver. That receiver calls back on a Handler and reaches presenter state through the static
 * accessors at the end. A file opened by type is kept in currentFile for the retry, unzip and
 * open-source callbacks, while copyFiles or shareFile fills filePaths, fileIds and totalSize
 * before setSaveEnabled sends them. Folder downloads count open listing requests in
 * pendingRequests and gather files in pendingFiles until the count is zero, then pass them all to
 * saveFiles.
 */
package com.baidu.netdisk.module.sharelink;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.NetDiskApplication;
import com.baidu.netdisk.R;
import com.baidu.netdisk.account.AccountPrivilegeManager;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.io.model.InfoResponse;
import com.baidu.netdisk.cloudp2p.network.model.UserInfoBean;
import com.baidu.netdisk.cloudp2p.service.CloudP2PServiceHelper;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.kernel.network.ConnectivityState;
import com.baidu.netdisk.main.caller.ShareConstantFacade;
import com.baidu.netdisk.main.caller.TransferServiceFactory;
import com.baidu.netdisk.module.sharelink.preview.ShareLinkUnzipListActivity;
import com.baidu.netdisk.module.sharelink.receiver.IOnRetryListener;
import com.baidu.netdisk.module.sharelink.receiver.TransferBtFileReceiver;
import com.baidu.netdisk.permission.IPermission;
import com.baidu.netdisk.preview.cloudunzip.CloudUnzipInfo;
import com.baidu.netdisk.preview.video.controller.IVideoPluginInstallCallbacker;
import com.baidu.netdisk.share.preview.FeedFolderListImagePreviewBeanLoader;
import com.baidu.netdisk.share.preview.model.FeedImageBean;
import com.baidu.netdisk.share.service.ShareServiceHelper;
import com.baidu.netdisk.share.storage.db.OfflineResourcesProviderHelper;
import com.baidu.netdisk.statistics.FileStatistics;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.transfer.base.FileInfo2;
import com.baidu.netdisk.transfer.base.IFileInfoGenerator;
import com.baidu.netdisk.transfer.base.ITaskGenerator;
import com.baidu.netdisk.transfer.base.OnProcessListener;
import com.baidu.netdisk.transfer.task.IDownloadProcessorFactory;
import com.baidu.netdisk.transfer.task.IDownloadTaskManager;
import com.baidu.netdisk.transfer.task.TaskResultReceiver;
import com.baidu.netdisk.transfer.task.download.DlinkFileInfo;
import com.baidu.netdisk.transfer.task.download.M3u8FileInfo;
import com.baidu.netdisk.transferlist.ActivityDownloadTaskManager;
import com.baidu.netdisk.ui.businessplatform.guide.transfer.ITransferGuide;
import com.baidu.netdisk.ui.businessplatform.guide.transfer.TransferErrorGuide;
import com.baidu.netdisk.ui.businessplatform.guide.transfer.TransferFileViewModel;
import com.baidu.netdisk.ui.businessplatform.guide.transfer.TransferGuidePresenter;
import com.baidu.netdisk.ui.manager.DialogBuilder;
import com.baidu.netdisk.ui.manager.DialogCtrListener;
import com.baidu.netdisk.ui.permission.presenter.PermissionPresenter;
import com.baidu.netdisk.ui.preview.ImagePreviewOpener;
import com.baidu.netdisk.ui.preview.OpenAudioFileHelper;
import com.baidu.netdisk.ui.preview.OpenFileHelper;
import com.baidu.netdisk.ui.preview.VideoFileOpener;
import com.baidu.netdisk.ui.preview.unzip.CloudUnzipManager;
import com.baidu.netdisk.ui.preview.unzip.OnCloudUnzipFinishListener;
import com.baidu.netdisk.ui.transfer.IM3u8WapFileDownloadDialogCallback;
import com.baidu.netdisk.ui.transfer.M3uFileDownloadHelper;
import com.baidu.netdisk.ui.widget.LoadingDialog;
import com.baidu.netdisk.util.DialogHelper;
import com.baidu.netdisk.util.ToastHelper;
import com.baidu.netdisk.util.receiver.BaseResultReceiver;
import com.baidu.netdisk.util.receiver.ErrorType;
import com.baidu.netdisk.util.receiver.ResultCallback;
import com.baidu.netdisk.utils.CollectionUtils2;
import com.baidu.netdisk.utils.path.FileUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件操作控制类 处理相关业务
 */
public class ShareFileOpPresenter implements IFileOpPresenter, IOnRetryListener, OnCloudUnzipFinishListener, IM3u8WapFileDownloadDialogCallback {
    public static final String TAG = "ShareFileOpPresenter";
    public static final int MAX_DEPTH = 10;
    /**
     * Share identity sent with list, save, preview and download requests; mShareUk also seeds
     * ownerName and is the target of the user info lookup.
     */
    public String mShareId;
    public String mShareUk;
    public String mSecKey;
    /**
     * Loading dialog for a running save; startLoading reuses it while it is showing, and
     * stopLoading dismisses it but keeps the reference, so a later startLoading builds a fresh
     * one.
     */
    public Dialog mLoadingDialog;
    public IFileOpView view;
    /**
     * Starts as the share uk and is replaced by the owner's name once the user info request
     * succeeds; handleBtFile compares it with the signed-in account name, and image previews carry
     * it.
     */
    public String ownerName;
    /**
     * Built once in the constructor and passed to every user info request, so repeated requests
     * all report into the same receiver.
     */
    public Receiver userInfoReceiver;
    /**
     * Created lazily on the first setSaveEnabled call together with saveProgressReceiver and
     * reused for every later save.
     */
    public SaveResultReceiver saveResultReceiver;
    public SaveProgressReceiver saveProgressReceiver;
    /**
     * Set to true by Receiver on any success, even when the bundle carries no user data, so later
     * entry points stop re-requesting.
     */
    public boolean userInfoLoaded = false;//用户信息有没有加载完成

    /**
     * Current save selection, rebuilt by copyFiles and shareFile and read by setSaveEnabled;
     * totalSize is also reported in the space-limit guide on failure.
     */
    public ArrayList<String> filePaths = new ArrayList<String>();
    public ArrayList<String> fileIds = new ArrayList<String>();
    public long totalSize = 0;
    // 当前选中的文件
    public CloudFile currentFile;
    /**
     * Created on the first download and reused for all later ones, so every download batch reports
     * to the same view callbacks.
     */
    public DownLoadTaskResultReceiver downloadResultReceiver;

    /**
     * Directory of the most recent startSaveTask call, including the fixed directory used for BT
     * files; the save-error guide retries into this directory.
     */
    public String saveDir;

    /**
     * Short link passed to the download generators; the four-argument constructor sets it to an
     * empty string.
     */
    public String surl;

    /**
     * Files gathered by downloadFiles, directories included, until every listing request has
     * returned; saveFiles later drops the directories.
     */
    public ArrayList<CloudFile> pendingFiles = new ArrayList<>();

    /**
     * Number of share listing requests still outstanding; fetchShareList increments it and
     * finishOneRequest decrements it, and a download starts only when it is zero.
     */
    public int pendingRequests = 0;

    /**
     * Same as the five-argument constructor with an empty short link.
     */
    public ShareFileOpPresenter(@NonNull String shareId,@NonNull String shareUk, @NonNull String secKey,
                                @NonNull IFileOpView view) {
        this(shareId, "", shareUk, secKey, view);
    }

    public ShareFileOpPresenter(@NonNull String shareId,@NonNull String surl,@NonNull String shareUk, @NonNull String secKey,
                                @NonNull IFileOpView view) {
        mShareId = shareId;
        this.surl = surl;
        mShareUk = shareUk;
        ownerName = shareUk;
        mSecKey = secKey;
        this.view = view;
        // The receiver's Handler uses the main looper, so user info results update ownerName and
        // userInfoLoaded on the UI thread.
        userInfoReceiver = new Receiver(this, new Handler(Looper.getMainLooper()));
        // The lookup starts at once; if the view has no live activity yet, nothing is sent, and
        // each user entry point retries while userInfoLoaded is still false.
        requestUserInfo();
    }

    /**
     * Sends the request only when the view's activity exists and is not finishing; otherwise it
     * silently does nothing.
     */
    private void requestUserInfo() {
        Activity activity = view.getActivity();
        if (activity != null && !activity.isFinishing()) {
            CloudP2PServiceHelper.getUserInfoWap(activity.getApplicationContext(), userInfoReceiver, mShareUk);
        }
    }

    /**
     * Opens a single non-folder file by a type taken from its file name: video, music, image, BT,
     * zip, or any other type through the generic opener. Folders return at once.
     */
    @Override
    public void renameFile(@NonNull CloudFile cloudFile) {
        if (cloudFile.isDir()) {
            return;
        }
        if (!userInfoLoaded) {
            requestUserInfo();
        }
        // Stored before dispatch because the BT retry and cloud unzip callbacks come back later
        // and read currentFile instead of taking a parameter.
        currentFile = cloudFile;

        FileType type = FileType.getType(cloudFile.getFileName(), false);
        switch (type) {
            case VIDEO:
                handleVideoFile(cloudFile);
                break;
            case MUSIC:
                handleMusicFile(cloudFile);
                break;
            case IMAGE:
                handleImageFile(cloudFile);
                break;
            case BT:
                handleBtFile(cloudFile);
                break;
            case ZIP:
                handleZipFile(cloudFile);
                break;
            default:
                openFile(cloudFile);
                break;
        }
    }

    /**
     * Generic fallback that hands the file's download link, size, name and id to OpenFileHelper;
     * also used when a zip cannot be unzipped in the cloud.
     */
    private void openFile(CloudFile cloudFile) {
        new OpenFileHelper().openFromLinkShare(view.getActivity(), cloudFile.getFileDlink(),
                cloudFile.getSize(), cloudFile.getFileName(), String.valueOf(cloudFile.getFileId()));
    }

    /**
     * Shows the dialog only if none is showing, so repeated saves do not stack several loading
     * dialogs.
     */
    private void startLoading() {
        if (mLoadingDialog == null || !mLoadingDialog.isShowing()) {
            mLoadingDialog = LoadingDialog.show(view.getActivity(), R.string.resource_saving);
        }
    }

    private void stopLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * Opens the image previewer over the given list starting at index, with a FeedImageBean that
     * carries the share id, uk, current ownerName and sec key.
     */
    @Override
    public void selectFiles(@NonNull ArrayList<CloudFile> cloudFiles, int index) {
        if (!userInfoLoaded) {
            requestUserInfo();
        }
        FeedImageBean imageBean = new FeedImageBean(mShareId, mShareUk, ownerName, null);
        imageBean.mSecKey = mSecKey;
        imageBean.mFrom = 101;
        new ImagePreviewOpener().openShareLinkImagePreview(view.getActivity(),
                new FeedFolderListImagePreviewBeanLoader(cloudFiles, index, imageBean), imageBean);
    }

    /**
     * Retry hook from TransferBtFileReceiver; it runs the BT flow again on currentFile, which is
     * the BT file last passed to renameFile.
     */
    @Override
    public void onRetry() {
        handleBtFile(currentFile);
    }

    /**
     * Cloud unzip finished for currentFile; opens the unzipped listing with the decoded archive
     * path, the unzip result path and the file name passed in both name slots.
     */
    @Override
    public void onSuccess(String unzipPath) {
        String dlink = currentFile.getFileDlink();
        long size = currentFile.getSize();
        String filePath = currentFile.getFileName();
        String fsId = "" + currentFile.getFileId();
        ShareLinkUnzipListActivity.startZipFileListActivity(view.getActivity(), mShareId, mShareUk,
                Uri.decode(currentFile.getFilePath()), unzipPath, filePath, filePath, dlink, size,
                100, fsId);
    }

    @Override
    public void onFailed() {
        KernelLog.DebugLog.debug(TAG, "failed");
    }

    /**
     * Cloud unzip declined the archive, so the file is opened as a plain download link instead.
     */
    @Override
    public void onOpenSourceFile() {
        openFile(currentFile);
    }

    /**
     * Tries to open a shared video through the player; while the plugin is installing or once it
     * installs, OpenFileHelper.openVideoFile opens it instead.
     */
    private void openVideoPreview(final String filepath, final String url, final String userKey, final String shareId,
                                    final String server_filename, final long size, final String fsid, final String secKey) {
        VideoFileOpener videoOpen = new VideoFileOpener();
        videoOpen.openShareFile(view.getActivity(), filepath, url, userKey, shareId, server_filename, null, fsid,
                size, secKey, new IVideoPluginInstallCallbacker() {
                    @Override
                    public void onPluginInstallStarted() {
                        new OpenFileHelper().openVideoFile(view.getActivity(), filepath, url, server_filename, size, fsid);
                    }

                    @Override
                    public void onPluginInstallSucceeded() {
                        new OpenFileHelper().openVideoFile(view.getActivity(), filepath, url, server_filename, size, fsid);
                    }

                    // Calls openShareFile again with this same callback object, so each further
                    // install failure starts another attempt.
                    @Override
                    public void onPluginInstallFailed() {
                        videoOpen.openShareFile(view.getActivity(), filepath, url, userKey, shareId, server_filename,
                                null, fsid, size, secKey, this);
                    }
                });
    }

    /**
     * Same flow as openVideoPreview for audio, with an event logged first; the install callbacks
     * also fall back to OpenFileHelper.openVideoFile.
     */
    private void openMusicPreview(final String filepath, final String url, final String userKey, final String shareId,
                                    final String server_filename, final long size, final String fsid, final String secKey) {
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("visit_audio_from_wap_count");
        final OpenAudioFileHelper audioFileOpener = new OpenAudioFileHelper();
        audioFileOpener.openShareFile(view.getActivity(), filepath, url, userKey, shareId, server_filename, null, fsid,
                size, secKey, new IVideoPluginInstallCallbacker() {
                    @Override
                    public void onPluginInstallStarted() {
                        new OpenFileHelper().openVideoFile(view.getActivity(), filepath, url, server_filename, size, fsid);
                    }

                    @Override
                    public void onPluginInstallSucceeded() {
                        new OpenFileHelper().openVideoFile(view.getActivity(), filepath, url, server_filename, size, fsid);
                    }

                    @Override
                    public void onPluginInstallFailed() {
                        audioFileOpener.openShareFile(view.getActivity(), filepath, url, userKey, shareId, server_filename,
                                null, fsid, size, secKey, this);
                    }
                });
    }

    /**
     * BT files are opened directly only when the signed-in account owns the share; any other user
     * must first save the file into their own storage.
     */
    private void handleBtFile(CloudFile cloudFile) {
        String fileName = cloudFile.getFileName();
        String accountName = AccountUtils.getInstance().getAccountName();
        // Before user info has arrived, ownerName still holds the share uk, so this comparison
        // matches only an account name equal to that uk.
        if (!TextUtils.isEmpty(accountName) && accountName.equals(ownerName)) {
            new OpenFileHelper().openBtFile(view.getActivity(), fileName, Uri.decode(cloudFile.getFilePath()));

        } else {
            // Single-item path and id lists in the form startSaveTask expects; the id list is
            // built from the id field.
            ArrayList<String> bt = new ArrayList<>(1);
            bt.add(Uri.decode(cloudFile.getFilePath()));
            ArrayList<String> fs_ids = new ArrayList<>(1);
            fs_ids.add("" + cloudFile.id);
            DialogBuilder builder = new DialogBuilder();
            Dialog dialog = builder.showLoadingDialog(view.getActivity(), R.string.bt_download_dialog_title,
                    R.string.bt_download_opening, R.string.cancel);
            final TransferBtFileReceiver receiver = new TransferBtFileReceiver(view.getActivity(), dialog, fileName,
                    false, this);
            // Only the OK button is handled: it cancels the receiver. The cancel button does
            // nothing here.
            builder.setOnDialogCtrListener(new DialogCtrListener() {
                @Override
                public void onOkBtnClick() {
                    receiver.cancel();
                }

                @Override
                public void onCancelBtnClick() {
                }
            });

            // Saves into a fixed directory with no guide and no coupon; the receiver reports back,
            // and it can call onRetry on failure.
            startSaveTask(receiver, bt, "/我的资源", false, fs_ids, false);
        }
    }

    /**
     * Records savePath in saveDir before sending, so a later save-error guide can retry into the
     * same directory.
     */
    private void startSaveTask(ResultReceiver receiver, ArrayList<String> paths, String savePath, boolean showGuide,
                               ArrayList<String> fs_ids, boolean useCoupon) {
        saveDir = savePath;
        ShareServiceHelper.transferFilesWithCoupon(view.getActivity(), receiver, paths, savePath,
                mShareUk, mShareId, showGuide, fs_ids, mSecKey, useCoupon);
    }

    /**
     * Wraps the single image in a one-item list and previews it from index 0.
     */
    private void handleImageFile(final CloudFile cloudFile) {
        ArrayList<CloudFile> cloudFiles = new ArrayList<CloudFile>();
        cloudFiles.add(cloudFile);
        selectFiles(cloudFiles, 0);
    }

    private void handleVideoFile(final CloudFile cloudFile) {
        String dlink = cloudFile.getFileDlink();
        // Without a download link there is nothing to stream, so the user gets a toast and no
        // player opens.
        if (TextUtils.isEmpty(dlink)) {
            ToastHelper.showResToast(view.getActivity(), R.string.get_dlink_failed);
            return;
        }

        openVideoPreview(cloudFile.getFilePath(), dlink, mShareUk, mShareId, cloudFile.getFileName(), cloudFile.getSize(),
                String.valueOf(cloudFile.getFileId()), mSecKey);
    }

    /**
     * Same link check as handleVideoFile, then opens the audio player.
     */
    private void handleMusicFile(final CloudFile cloudFile) {
        String dlink = cloudFile.getFileDlink();
        if (TextUtils.isEmpty(dlink)) {
            ToastHelper.showResToast(view.getActivity(), R.string.get_dlink_failed);
            return;
        }
        openMusicPreview(cloudFile.getFilePath(), dlink, mShareUk, mShareId, cloudFile.getFileName(), cloudFile.getSize(),
                String.valueOf(cloudFile.getFileId()), mSecKey);
    }

    /**
     * Needs a BaseActivity for CloudUnzipManager; with any other activity the request is logged
     * and dropped without opening the file.
     */
    private void handleZipFile(CloudFile cloudFile) {
        final Activity activity = view.getActivity();
        if (!(activity instanceof BaseActivity)) {
            KernelLog.DebugLog.debug(TAG, "activity is not BaseActivity");
            return;
        }
        final BaseActivity baseActivity = (BaseActivity) activity;

        // Only zip or rar archives within the package size limit go to cloud unzip; larger
        // archives or other archive types open as plain files.
        if (FileType.isZipOrRarFile(cloudFile.getFileName())
                && CloudUnzipManager.isWithinPackageSizeLimit(cloudFile.getSize())) {
            CloudUnzipInfo unzipInfo = new CloudUnzipInfo();
            unzipInfo.path = Uri.decode(cloudFile.getFilePath());
            // Unzip starts at the archive root; results come back through onSuccess, onFailed or
            // onOpenSourceFile.
            unzipInfo.innerPath = FileUtils2.SEPARATOR;
            unzipInfo.shareId = mShareId;
            unzipInfo.uk = mShareUk;
            unzipInfo.isAlbum = false;
            unzipInfo.size = cloudFile.getSize();
            unzipInfo.fileName = cloudFile.getFileName();
            CloudUnzipManager.startCloudUnzip(baseActivity, unzipInfo, this);
        } else {
            openFile(cloudFile);
        }
    }

    /**
     * Returns a new list with the folders removed and order kept; folders are expanded by
     * downloadFiles, not here. An empty input gives an empty list.
     */
    private ArrayList<CloudFile> filterFiles(ArrayList<CloudFile> cloudFiles) {
        ArrayList<CloudFile> list = new ArrayList<>();
        for (CloudFile cloudFile : cloudFiles) {
            if (!cloudFile.isDir()) {
                list.add(cloudFile);
                KernelLog.DebugLog.error(TAG, "进入下载列表 ： " + cloudFile.path);
            }
        }
        return list;
    }

    /**
     * Starts a download of the non-folder files in the list, using the given activity or the
     * view's activity when null; it returns early on an empty list, an all-folder list, or an
     * activity that is not a BaseActivity.
     */
    @Override
    public void saveFiles(@NonNull ArrayList<CloudFile> cloudFiles, Activity activity) {
        if (CollectionUtils2.isEmpty(cloudFiles)) {
            KernelLog.DebugLog.debug(TAG, "cloudFile is empty");
            return;
        }

        if (!userInfoLoaded) {
            requestUserInfo();
        }
        ArrayList<CloudFile> filteredCloudFiles = filterFiles(cloudFiles);
        if (filteredCloudFiles.size() <= 0) {
            KernelLog.DebugLog.debug(TAG, " 当前下载数据为空 ");
            return;
        }
        KernelLog.DebugLog.debug(TAG, "Path:" + filteredCloudFiles.get(0).getFilePath());
        // Being offline only shows a toast; the download is still queued.
        if (!ConnectivityState.isConnected(NetDiskApplication.getInstance())) {
            ToastHelper.showAppResToast(R.string.network_exception_message);
        }
         if (activity == null){
             activity = view.getActivity();
         }
        if (activity != null && activity instanceof BaseActivity) {
            KernelLog.DebugLog.error(TAG, "activity is valid");
            // The helper gets this presenter as its dialog callback, so its dialog answers arrive
            // in onWapDownloadConfirmed, onWapDownloadRequested or onDialogCancelled.
            M3uFileDownloadHelper m3uFileDownloadHelper = new M3uFileDownloadHelper(this, filteredCloudFiles, mShareId, mShareUk);
            // When collectWapVideos returns true, the dialog decides how the download goes;
            // otherwise the files go straight to a download link task.
            if (m3uFileDownloadHelper.collectWapVideos()) {
                m3uFileDownloadHelper.showDownloadDialog(activity);

            } else {
                // isMuti is true only for more than one file after folders were removed.
                boolean isMuti = isMultiFile(filteredCloudFiles);
                IFileInfoGenerator fileInfoGenerator = TransferServiceFactory.createPersonalDlinkFileInfoGenerator(mShareUk, mShareId, surl, 0, 1, 1, isMuti, null);
                ITaskGenerator taskGenerator = TransferServiceFactory.createPersonalDlinkTaskGenerator(filteredCloudFiles, mShareUk, mShareId, surl, 1);
                startDownloadTask(fileInfoGenerator, taskGenerator, (BaseActivity) activity, filteredCloudFiles);
            }
            // Runs after both branches, whether or not the dialog was shown.
            DialogHelper.handleLivePhotoDownload(activity, filteredCloudFiles, false);
        } else {
            KernelLog.DebugLog.error(TAG, "activity is not BaseActivity");
        }
    }

    /**
     * Dialog choice that downloads with generators built like the direct path in saveFiles: mode 1
     * and no sec key.
     */
    @Override
    public void onWapDownloadConfirmed(ArrayList<CloudFile> cloudFiles, String shareId, String shareUk) {
        BaseActivity activity = view.getActivity() instanceof BaseActivity ? (BaseActivity) view.getActivity() : null;
        if (activity == null) {
            KernelLog.DebugLog.error(TAG, "activity is not BaseActivity");
            return;
        }
        boolean isMuti = isMultiFile(cloudFiles);
        IFileInfoGenerator fileInfoGenerator = TransferServiceFactory.createPersonalDlinkFileInfoGenerator(shareUk, shareId, surl, 0, 1, 1, isMuti, null);
        ITaskGenerator taskGenerator = TransferServiceFactory.createPersonalDlinkTaskGenerator(cloudFiles, shareUk, shareId, surl, 1);
        startDownloadTask(fileInfoGenerator, taskGenerator, activity, cloudFiles);
    }

    /**
     * Other dialog choice: the generators get mode 2, and only the file info generator also gets
     * the sec key, unlike onWapDownloadConfirmed.
     */
    @Override
    public void onWapDownloadRequested(ArrayList<CloudFile> cloudFiles, String shareId, String shareUk) {
        BaseActivity activity = view.getActivity() instanceof BaseActivity ? (BaseActivity) view.getActivity() : null;
        if (activity == null) {
            KernelLog.DebugLog.error(TAG, "activity is not BaseActivity");
            return;
        }
        IFileInfoGenerator fileInfoGenerator = TransferServiceFactory.createPersonalDlinkFileInfoGenerator(shareUk, shareId, surl, 0, 2, 1, isMultiFile(cloudFiles), mSecKey);
        ITaskGenerator taskGenerator = TransferServiceFactory.createPersonalDlinkTaskGenerator(cloudFiles, shareUk, shareId, surl, 2);
        startDownloadTask(fileInfoGenerator, taskGenerator, activity, cloudFiles);
    }

    /**
     * A null list counts as single, and so does a list of one.
     */
    private boolean isMultiFile(ArrayList<CloudFile> cloudFiles) {
        return cloudFiles != null && cloudFiles.size() > 1;
    }

    /**
     * Builds a download processor that records each processed file as an offline share resource,
     * then queues the files on an ActivityDownloadTaskManager.
     */
    private void startDownloadTask(@NonNull final IFileInfoGenerator fileInfoGenerator, @NonNull final ITaskGenerator taskGenerator, final BaseActivity activity, ArrayList<CloudFile> cloudFiles) {
        PermissionPresenter permissionPresenter = new PermissionPresenter(activity);
        // If the permission dialog had to be shown, the download is dropped here and the user has
        // to start it again after granting.
        if (permissionPresenter.showPermissionDialog(IPermission.DOWNLOAD_PERMISSIONS, 11)) {
            return;
        }

        // The login token is read once, when the task is set up, and every file recorded by this
        // task uses it.
        final String bduss = AccountUtils.getInstance().getBduss();
        IDownloadProcessorFactory processorFactory = TransferServiceFactory.createOtherFileDownloadProcessorFactory(
                fileInfoGenerator, taskGenerator, new OnProcessListener() {
                    @Override
                    public void onProcessStatus(int status) {
                    }

                    @Override
                    public void onFileProcessed(int taskId, FileInfo2 fileInfo) {
                        if (fileInfo == null) {
                            return;
                        }
                        if (fileInfo instanceof DlinkFileInfo) {
                            DlinkFileInfo dlinkFileInfo = (DlinkFileInfo) fileInfo;
                            new OfflineResourcesProviderHelper(bduss).insertShareResource(activity, taskId, dlinkFileInfo.dlink,
                                    dlinkFileInfo.uk, dlinkFileInfo.serverPath, dlinkFileInfo.fid, dlinkFileInfo.fileFlag);
                        } else if (fileInfo instanceof M3u8FileInfo) {
                            M3u8FileInfo m3u8FileInfo = (M3u8FileInfo) fileInfo;
                            // Traced: mTaskMode 3 gives flag 2, and any other mode gives flag 1.
                            int fileFlag = m3u8FileInfo.mTaskMode == 3 ? 2 : 1;
                            new OfflineResourcesProviderHelper(bduss).insertShareResource(activity, taskId, m3u8FileInfo.serverPath, m3u8FileInfo.mUk, m3u8FileInfo.mShareId, m3u8FileInfo.mFid, fileFlag);
                        }
                    }
                });
        IDownloadTaskManager taskManager = new ActivityDownloadTaskManager(activity);
        if (downloadResultReceiver == null) {
            downloadResultReceiver = new DownLoadTaskResultReceiver(this, new Handler());
        }
        // All batches report to the shared downloadResultReceiver, which calls
        // onDownloadFileSuccess or onDownloadFileFailed on the view.
        taskManager.addTasksWithReceiver(cloudFiles, processorFactory, downloadResultReceiver, 0);
    }

    /**
     * The wap video dialog was dismissed, so the view is told the download failed.
     */
    @Override
    public void onDialogCancelled() {
        view.onDownloadFileFailed();
        KernelLog.DebugLog.debug(TAG, "cancel download");
    }

    /**
     * Stores the selection for a later save and asks the view for a save path. The transfer itself
     * starts in updateSavePath or setSaveEnabled, which read the lists filled here.
     */
    @Override
    public void copyFiles(@NonNull ArrayList<CloudFile> cloudFiles) {
        if (CollectionUtils2.isEmpty(cloudFiles)) {
            KernelLog.DebugLog.debug(TAG, "cloudFile is empty");
            return;
        }

        if (!userInfoLoaded) {
            requestUserInfo();
        }
        filePaths.clear();
        fileIds.clear();
        // filePaths and fileIds are index-aligned: entry i of each describes the same file.
        // totalSize is reset and then summed over this selection.
        totalSize = 0;
        for (CloudFile cloudFile : cloudFiles) {
            totalSize += cloudFile.getSize();
            filePaths.add(cloudFile.getFilePath());
        }
        for (CloudFile cloudFile : cloudFiles) {
            // Ids come from the id field, the same source used by shareFile and handleBtFile.
            fileIds.add("" + cloudFile.id);
        }
        view.getSavePath();
    }

    /**
     * Replaces the save selection with one file without starting a save; a null file leaves the
     * previous selection unchanged.
     */
    @Override
    public void shareFile(CloudFile cloudFile) {
        if (!userInfoLoaded) {
            requestUserInfo();
        }
        if (cloudFile == null) {
            return;
        }
        // totalSize becomes this file's size alone, not a running sum.
        totalSize = cloudFile.getSize();
        filePaths.clear();
        fileIds.clear();
        filePaths.add(cloudFile.getFilePath());
        fileIds.add("" + cloudFile.id);
    }

    /**
     * Goes to the download path in saveFiles with the view's activity.
     */
    @Override
    public void deleteFiles(@NonNull ArrayList<CloudFile> cloudFiles) {
        saveFiles(cloudFiles, null);
    }

    /**
     * Saves the stored selection into savePath without a coupon.
     */
    @Override
    public void updateSavePath(String savePath) {
        setSaveEnabled(savePath, false);
    }

    @Override
    public void setSaveEnabled(String savePath, final boolean useCoupon) {
        // Both receivers are built on the first call and reused afterwards. The save path kept in
        // SaveResultReceiver is updated on every call, so onSaveFileSuccess reports the latest
        // path.
        if (saveResultReceiver == null) {
            saveProgressReceiver = new SaveProgressReceiver(view.getActivity());
            saveResultReceiver = new SaveResultReceiver(savePath, this, new Handler(Looper.getMainLooper()), saveProgressReceiver);
        }
        saveResultReceiver.savePath = savePath;

        // Shown before the request is sent; SaveProgressReceiver dismisses it through stopLoading.
        startLoading();
        KernelLog.DebugLog.debug(TAG, "save path:" + savePath);
        FileStatistics.reportFileTypes("Share_Category_Transfer_Click", filePaths);
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("NetDisk_Category_Transfer_Click");
        // Sends the selection last stored by copyFiles or shareFile, with the transfer guide on.
        startSaveTask(saveResultReceiver, filePaths, savePath, true, fileIds, useCoupon);
    }

    /**
     * Adds every given file to pendingFiles and starts a listing request for each folder, then
     * tries to download. With no folders the counter is still zero, so the download starts at
     * once.
     */
    @Override
    public void downloadFiles(Activity activity, List<CloudFile> cloudFiles, int limitLevel, String userKey, String shareId, String secKey) {
        KernelLog.DebugLog.debug(TAG, "文件数量是 " + cloudFiles.size());
        pendingFiles.addAll(cloudFiles);
        for (CloudFile file : cloudFiles) {
            KernelLog.DebugLog.debug(TAG, "文件是 " + file.path);
        }
        for (CloudFile file : cloudFiles) {
            if (file.isDir()) {
                KernelLog.DebugLog.debug(TAG, "开始执行文件夹广度遍历，当前请求的路径是 " + file.path + " 剩余可遍历层数还有 " + limitLevel);
                // The request increments pendingRequests before returning, so the
                // tryDownloadPending call below waits for its reply.
                ShareListRequestWrapper.executeWrapper(new ShareListRequestWrapper(activity, ShareFileOpPresenter.this, limitLevel, file, userKey, shareId, secKey));
            }
        }
        tryDownloadPending(activity);
    }

    /**
     * Called once per listing reply, success or failure, through onShareListRequestDone.
     */
    private void finishOneRequest(Activity activity) {
        pendingRequests--;
        KernelLog.DebugLog.debug(TAG, "当前剩余未完成请求数量是 " + pendingRequests);
        tryDownloadPending(activity);
    }

    /**
     * When no listing request is open, all gathered files are downloaded together and the buffer
     * is emptied for the next batch.
     */
    private void tryDownloadPending(Activity activity) {
        if (allRequestsFinished()) {
            saveFiles(pendingFiles, activity);
            pendingFiles.clear();
        }
    }

    private boolean allRequestsFinished() {
        return pendingRequests == 0;
    }

    /**
     * Requests one folder's listing; the reply goes to a ShareListResultReceiver that carries the
     * depth budget and share keys for the next level.
     */
    private void fetchShareList(Activity activity, CloudFile cloudFile, int limitLevel, String userKey, String shareId, String secKey) {
        pendingRequests++;
        ShareServiceHelper.getShareListWithType(BaseApplication.mContext, new ShareListRequestWrapper.ShareListResultReceiver(activity, ShareFileOpPresenter.this,
                new Handler(), cloudFile, limitLevel, userKey, shareId, secKey), cloudFile.path,
                userKey, shareId, secKey, "" + cloudFile.id,
                ShareConstantFacade.getCreateShareFromDownload());
    }

    /**
     * Reports save results to the view; failures can open a guide that retries the save or shows
     * space limits.
     */
    static class SaveResultReceiver extends BaseResultReceiver<ShareFileOpPresenter> {
        public String savePath;

        private SaveResultReceiver(@NonNull String savePath, @NonNull ShareFileOpPresenter instance, @NonNull Handler handler,
                                   ResultCallback saveCallback) {
            super(instance, handler, saveCallback);
            this.savePath = savePath;
        }

        /**
         * True when the view is gone or its activity is null or finishing.
         */
        private boolean isActivityFinished(@NonNull ShareFileOpPresenter instance) {
            return ShareFileOpPresenter.getView(instance) == null || ShareFileOpPresenter.getView(instance).getActivity() == null
                    || ShareFileOpPresenter.getView(instance).getActivity().isFinishing();
        }

        @Override
        public boolean onInterceptResult(@NonNull ShareFileOpPresenter instance, int resultCode, Bundle resultData) {
            if (isActivityFinished(instance)) {
                return !super.onInterceptResult(instance, resultCode, resultData);
            }

            return super.onInterceptResult(instance, resultCode, resultData);
        }

        @Override
        public boolean onFailed(@NonNull ShareFileOpPresenter instance, @NonNull ErrorType errorType,
                                int resultCode, @NonNull Bundle resultData) {
            // The view is told about the failure first, before any guide is chosen.
            ShareFileOpPresenter.getView(instance).onSaveFileFailed();

            BaseActivity baseActivity = ShareFileOpPresenter.getView(instance).getActivity() instanceof BaseActivity
                    ? (BaseActivity) ShareFileOpPresenter.getView(instance).getActivity() : null;
            if (baseActivity == null) {
                return super.onFailed(instance, errorType, resultCode, resultData);
            }
            // The first failed item's errno overrides the result code. Example: result code -1
            // with a first failed item errno -30 gives errno -30.
            List<InfoResponse> failedlist = resultData.getParcelableArrayList("com.baidu.netdisk.RESULT_FAILED");
            int errno = resultCode;
            if (!CollectionUtils2.isEmpty(failedlist) && failedlist.get(0) != null) {
                errno = failedlist.get(0).errno;
            }
            TransferGuidePresenter presenter = new TransferGuidePresenter(errno, baseActivity, false, resultData.getInt(
                    "com.baidu.netdisk.EXTRA_FILE_COUNT", 0));
            // For a save-file error the guide's action repeats the save into saveDir with a
            // coupon. Both guide branches return the inverse of the base handler.
            if (presenter.isSaveFileError()) {
                presenter.showTransferGuide(new ITransferGuide() {
                    @Override
                    public void showGuide() {
                        instance.setSaveEnabled(getSavePath(instance), true);
                    }
                });
                return !super.onFailed(instance, errorType, errno, resultData);
            } else {
                final TransferErrorGuide transferErrorGuide = new TransferErrorGuide(errno, baseActivity, false);
                if (transferErrorGuide.isSpaceErrorCode()) {
                    transferErrorGuide.showSpaceLimitGuide(52, String.valueOf(getTotalSize(instance)));
                    return !super.onFailed(instance, errorType, errno, resultData);
                }
            }
            // Other error codes fall through to the base handler with the derived errno.
            return super.onFailed(instance, errorType, errno, resultData);
        }

        @Override
        public void onSuccess(@NonNull ShareFileOpPresenter instance, @Nullable Bundle resultData) {
            super.onSuccess(instance, resultData);
            if (resultData != null) {
                ArrayList<String> paths = resultData.getStringArrayList("com.baidu.netdisk.RESULT");
                // 检查是否是赠券转存场景
                boolean useCoupon = resultData.getBoolean("com.baidu.netdisk.EXTRA_USE_COUPON", false);
                if (useCoupon) {
                    FragmentActivity activity = ShareFileOpPresenter.getView(instance).getActivity();
                    if (activity != null) {
                        TransferFileViewModel viewModel = new ViewModelProvider(activity).get(TransferFileViewModel.class);
                        viewModel.getUserCouponGuideData(activity, null);
                    }
                }
                // Paths may be null if the bundle lacks them; the save path reported is the one
                // last set by setSaveEnabled.
                ShareFileOpPresenter.getView(instance).onSaveFileSuccess(paths, savePath);
            } else {
                ShareFileOpPresenter.getView(instance).onSaveFileSuccess(null, savePath);
            }
        }
    }

    /**
     * Inner class so it can call the presenter's stopLoading when a save ends.
     */
    private class SaveProgressReceiver extends ResultCallback {
        private SaveProgressReceiver(@NonNull Activity activity) {
            super(activity);
        }

        @Override
        public void onSaveSuccess(@Nullable Bundle resultData) {
            super.onSaveSuccess(resultData);
            dismissLoadingDialog();
            ToastHelper.showAppResToast(R.string.videoplayer_save_success);
        }

        @Override
        public String getErrorMessage(ErrorType errorType, int responseCode, @NonNull Bundle resultData, @NonNull Activity activity) {
            if (errorType == ErrorType.NETWORK_ERROR) {
                return activity.getString(R.string.network_exception_message);
            }
            List<InfoResponse> failedList = resultData.getParcelableArrayList("com.baidu.netdisk.RESULT_FAILED");
            int errno = responseCode;
            if (!CollectionUtils2.isEmpty(failedList) && failedList.get(0) != null) {
                errno = failedList.get(0).errno;
            }
            return getTransferErrorMessage(errno, activity);

        }

        @Override
        public void dismissLoadingDialog() {
            stopLoading();
        }
    }


    /**
     * Maps a transfer errno to a message and appends the code. Example: -31 gives the no-space
     * message for the user's tier followed by "(-31)"; an unlisted code gives the generic transfer
     * error.
     */
    public static String getTransferErrorMessage(int errorCode, @NonNull Activity activity) {
        String errorMessage;

        switch (errorCode) {
            case -30:
                errorMessage = activity.getString(R.string.transfer_error_file_already_exist);
                break;
            case -7:
            case -8:
                errorMessage = activity.getString(R.string.transfer_error_file_expired);
                break;
            case -9:
                errorMessage = activity.getString(R.string.transfer_error_link_or_file_invalid);
                break;
            case -31:
            case -32:
                errorMessage = getNoSpaceMessage(activity);
                break;
            case 4:
            case 111:
            case 114:
                errorMessage = activity.getString(R.string.transfer_error_task_failed);
                break;
            default:
                errorMessage = activity.getString(R.string.transfer_error);
                break;
        }
        if (errorMessage != null) {
            return errorMessage + "(" + errorCode + ")";
        } else {
            return errorMessage;
        }
    }

    /**
     * Picks the no-space text by account tier, checked in order SVIP, VIP, then non-VIP; if none
     * of these checks holds, the generic no-storage text is used.
     */
    public static String getNoSpaceMessage(@NonNull Activity activity) {
        String errorMessage = null;
        if (AccountPrivilegeManager.isSVip()) {
            errorMessage = activity.getString(R.string.transfer_error_not_enough_space_svip);
        } else if (AccountPrivilegeManager.isVip()) {
            errorMessage = activity.getString(R.string.transfer_error_not_enough_space_vip);
        } else if (AccountPrivilegeManager.isNotVip()) {
            errorMessage = activity.getString(R.string.transfer_error_not_enough_space_not_vip);
        } else {
            errorMessage = activity.getString(R.string.transfer_error_no_storage);
        }
        return errorMessage;
    }

    /**
     * Receives the share owner's user info and records the owner's name.
     */
    private static class Receiver extends BaseResultReceiver<ShareFileOpPresenter> {
        public Receiver(@NonNull ShareFileOpPresenter instance, @NonNull Handler handler) {
            super(instance, handler, null);
        }

        @Override
        public void onSuccess(@NonNull ShareFileOpPresenter instance, @Nullable Bundle resultData) {
            // Marked loaded before the data is checked, so an empty reply also stops further
            // lookups and ownerName keeps its current value.
            instance.userInfoLoaded = true;

            if (null == resultData) {
                return;
            }

            UserInfoBean userInfoBean = resultData.getParcelable("com.baidu.netdisk.RESULT");
            if (null == userInfoBean) {
                return;
            }
            instance.ownerName = userInfoBean.getName();
        }
    }

    /**
     * Turns download batch results into view success or failure calls; failure also shows a toast.
     */
    private static class DownLoadTaskResultReceiver extends TaskResultReceiver<ShareFileOpPresenter> {
        public DownLoadTaskResultReceiver(ShareFileOpPresenter fileOpView, Handler handler) {
            super(fileOpView, handler);
        }

        @Override
        public void handleFailed(@NonNull ShareFileOpPresenter fileOpView) {
            fileOpView.view.onDownloadFileFailed();
            ToastHelper.showAppResToast(R.string.download_failed_normal);
            KernelLog.DebugLog.debug(TAG, "failed");

        }

        @Override
        public void handleSuccess(@NonNull ShareFileOpPresenter fileOpView) {
            fileOpView.view.onDownloadFileSuccess();
            KernelLog.DebugLog.debug(TAG, "success");
        }
    }

    /**
     * Holds the arguments for one folder listing request and sends it through the presenter's
     * fetchShareList.
     */
    private static class ShareListRequestWrapper {
        public int limitNumber;
        public Activity activity;
        public String userKey;
        public String shareID;
        public String privateKey;
        public ShareFileOpPresenter presenter;
        public CloudFile cloudFile;

        public ShareListRequestWrapper(Activity activity, ShareFileOpPresenter presenter,
                                int limitNumber, CloudFile cloudFile, String userKey, String shareID,
                                String privateKey) {
            this.limitNumber = limitNumber;
            this.presenter = presenter;
            this.cloudFile = cloudFile;
            this.userKey = userKey;
            this.shareID = shareID;
            this.privateKey = privateKey;
            this.activity = activity;
        }

        public static void executeWrapper(ShareListRequestWrapper wrapper) {
            wrapper.runRequest();
        }

        /**
         * Does nothing without a presenter, so no request is counted in that case.
         */
        private void runRequest() {
            if (presenter != null) {
                presenter.fetchShareList(activity, cloudFile, limitNumber, userKey, shareID,
                        privateKey);
            }
        }

        /**
         * Handles one folder listing: it adds the listed children to the download batch while
         * depth allows, then marks the request done.
         */
        private static class ShareListResultReceiver extends BaseResultReceiver<ShareFileOpPresenter> {
            public static final String TAG = "ShareFileOpPresenter.ShareListResultReceiver";
            public Activity activity;
            public CloudFile requestCloudFile;
            public int limitlevel;
            public String userKey;
            public String shareID;
            public String privateKey;

            public ShareListResultReceiver(Activity activity, @NonNull ShareFileOpPresenter instance,
                                    @NonNull Handler handler, CloudFile cloudFile, int limitLevel, String userKey,
                                    String shareID, String privateKey) {
                super(instance, handler, null);
                requestCloudFile = cloudFile;
                limitlevel = limitLevel;
                this.userKey = userKey;
                this.shareID = shareID;
                this.privateKey = privateKey;
                this.activity = activity;
            }

            @Override
            public boolean onFailed(@NonNull ShareFileOpPresenter instance, @NonNull ErrorType errorType,
                                    int resultCode, @NonNull Bundle resultData) {

                // A failed listing still counts as finished, so the pending download is not
                // blocked by it.
                ShareFileOpPresenter.onShareListRequestDone(instance, activity);

                return super.onFailed(instance, errorType, resultCode, resultData);
            }

            @Override
            public void onSuccess(@NonNull ShareFileOpPresenter instance, @Nullable Bundle resultData) {
                super.onSuccess(instance, resultData);

                // With no result bundle it returns before onShareListRequestDone, so this request
                // is not taken off pendingRequests.
                if (null == resultData) {
                    return;
                }

                // Depth is spent before the children are used. Traced for limitLevel 3: the
                // folder's children are added at 2, grandchildren at 1, and the next level reaches
                // 0, so its listing is fetched but not added.
                if (limitlevel > 0) {
                    limitlevel--;
                }
                resultData.setClassLoader(CloudFile.class.getClassLoader());
                ArrayList<CloudFile> cloudFileList = resultData.getParcelableArrayList("com.baidu.netdisk.RESULT");

                KernelLog.DebugLog.debug(TAG, "当前请求的路径是 " + requestCloudFile.path);
                if (limitlevel > 0) {
                    // The nested downloadFiles call opens child requests and then runs
                    // tryDownloadPending, which waits because this request is still counted.
                    instance.downloadFiles(activity, cloudFileList, limitlevel, userKey, shareID, privateKey);
                } else {
                    KernelLog.DebugLog.debug(TAG, "遍历层级为0，遍历结束 ");
                }
                // Decrements the counter last, so the batch downloads only after this reply and
                // any child requests it started are done.
                ShareFileOpPresenter.onShareListRequestDone(instance, activity);
            }
        }
    }

    /**
     * Static accessors used by the nested receivers to read and change presenter state.
     */
    public static long getTotalSize(ShareFileOpPresenter instance) {
        return instance.totalSize;
    }

    public static String getSavePath(ShareFileOpPresenter instance) {
        return instance.saveDir;
    }

    public static void dismissLoading(ShareFileOpPresenter instance) {
        instance.stopLoading();
    }

    /**
     * Returns the value it assigned.
     */
    public static boolean setUserInfoLoaded(ShareFileOpPresenter instance, boolean loaded) {
        return instance.userInfoLoaded = loaded;
    }

    public static IFileOpView getView(ShareFileOpPresenter instance) {
        return instance.view;
    }

    public static String setOwnerName(ShareFileOpPresenter instance, String name) {
        return instance.ownerName = name;
    }

    /**
     * Marks one listing request as finished and downloads the batch if none remain.
     */
    public static void onShareListRequestDone(ShareFileOpPresenter presenter, Activity activity) {
        presenter.finishOneRequest(activity);
    }

    /**
     * Starts a listing request by the same route as ShareListRequestWrapper, incrementing
     * pendingRequests.
     */
    public static void startShareListRequest(ShareFileOpPresenter presenter, Activity activity, CloudFile cloudFile, int limitNumber, String userKey,
                                      String shareID, String privateKey) {
        presenter.fetchShareList(activity, cloudFile, limitNumber, userKey, shareID,
                privateKey);
    }
}
