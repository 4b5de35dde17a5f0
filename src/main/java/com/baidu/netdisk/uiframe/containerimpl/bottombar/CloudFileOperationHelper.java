/*
 * Carries out the bottom-bar actions on the cloud files selected in an IOptionBarView: download,
 * share, delete, rename, move, copy, clean records, and open or view the containing folder. Each
 * deal method reads the view's current selection and applies its guards, such as an empty
 * selection, a running or failed file-manager task, or the OverLimitDialogs cap. It then hands the
 * work to a helper built once in the constructor. Copy is carried out here: a folder picker or a
 * given target leads to copyFile, which builds MoveCopyFile entries, shows the shared loading
 * dialog and starts the service call. CopyResultReceiver then dismisses that dialog and reports
 * the outcome through IOptionBarView.onMoveFinished. Destinations in a special category get a
 * confirmation dialog before a move or copy starts.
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

import com.baidu.netdisk.base.storage.config.StorageSettings;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.io.model.MoveCopyFile;
import com.baidu.netdisk.cloudfile.service.CloudFileServiceHelper2;
import com.baidu.netdisk.cloudfile.storage.config.FileManagerConfig;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.cloudfile.utils.CloudFileHelper;
import com.baidu.netdisk.component.filesystem.caller.CreateObjectCaller;
import com.baidu.netdisk.component.filesystem.caller.ShareControllerFactory;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.document.DocumentConvertInfo;
import com.baidu.netdisk.document.DocumentEntryBuilder;
import com.baidu.netdisk.filesystem.R;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.netdisk.ui.cloudfile.FileManagerDupFilesActivity;
import com.baidu.netdisk.ui.cloudfile.FileManagerFailedListActivity;
import com.baidu.netdisk.ui.cloudfile.OpenFileSystemHelper;
import com.baidu.netdisk.ui.cloudfile.presenter.OverLimitDialogs;
import com.baidu.netdisk.ui.localfile.selectpath.SelectFolderActivity;
import com.baidu.netdisk.ui.manager.DialogBuilder2;
import com.baidu.netdisk.ui.manager.DialogCtrListener;
import com.baidu.netdisk.ui.secondpwd.SecondPwdCheckHelper;
import com.baidu.netdisk.ui.share.type.FileType2;
import com.baidu.netdisk.ui.share.IFileShareController;
import com.baidu.netdisk.ui.share.ShareOption;
import com.baidu.netdisk.ui.widget.LoadingDialog;
import com.baidu.netdisk.uiframe.ICleanRecordHelper;
import com.baidu.netdisk.uiframe.ICollectFileHelper;
import com.baidu.netdisk.uiframe.IDownloadFileHelper;
import com.baidu.netdisk.uiframe.containerimpl.ViewDirPresenter;
import com.baidu.netdisk.util.ToastHelper;
import com.baidu.netdisk.util.receiver.BaseResultReceiver;
import com.baidu.netdisk.util.receiver.ErrorType;
import com.baidu.netdisk.util.receiver.ResultCallback;
import com.baidu.netdisk.utils.CollectionUtils2;
import com.baidu.netdisk.utils.path.FileUtils2;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds one helper or result receiver per operation kind, all bound to the same view and its
 * activity. The receivers and the loading dialog refer back to this instance, so its fields stay
 * in use after the starting call returns.
 */
public class CloudFileOperationHelper implements ICloudFileOperationHelper, Serializable {

    public static final int MOVE_FILE_IN_SAFE_BOX = 1;// 文件移入隐藏空间
    public static final int MOVE_FILE_OUT_SAFE_BOX = 2; // 文件移出隐藏空间
    public static final int MOVE_FILE_INSIDE_SAFE_BOX = 3; // 文件在隐藏空间内移动
    public static final int MOVE_FILE_INSIDE_NETDISK = 4; //文件在网盘内移动

    public ICleanRecordHelper mCleanHelper;
    public DeleteFileHelper mDeleteHelper;
    public DeleteFileHelper.DeleteFileCallback mDeleteFileResultView;
    public DeleteFileHelper.DeleteFileResultReceiver mDeleteFileResultReceiver;

    public RenameFileHelper mRenameHelper;
    public RenameFileHelper.RenameActivityReceiver mRenameResultView;
    public RenameFileHelper.RenameResultReceiver mRenameResultReceiver;
    public CopyResultReceiver mCopyResultReceiver;

    public MoveFileHelper mMoveHelper;
    public ICollectFileHelper mCollectHelper;
    public IDownloadFileHelper mDownloadHelper;

    /**
     * One instance is passed to the delete helper, the shared move helper and every per-call
     * MoveFileHelper built in dealMove, so all of them use the same second-password checker.
     */
    public SecondPwdCheckHelper mSecondPwdCheckHelper;

    public static final String TAG = "uiframe";
    public Context mContext;
    public IFileShareController mShareController;
    /**
     * The single loading dialog shared by showLoadingDialog, dismissLoadingDialog and
     * CopyResultReceiver; it keeps pointing at the last dialog shown, even after dismissal.
     */
    public Dialog mProgressDialog;
    public ViewDirPresenter mShowFileDirHelper;
    /**
     * Every operation reads its selection, activity and current path from here, and
     * CopyResultReceiver checks it for null before reporting back.
     */
    public IOptionBarView mView;
    public int mCurrentPage = -1;
    
    /**
     * The order of construction matters: the second-password helper and the delete and rename
     * receivers must exist before the helpers that take them as arguments. The view must already
     * return its activity here, because several parts bind to it immediately.
     */
    public CloudFileOperationHelper(IOptionBarView view, Context context) {
        this.mView = view;
        this.mContext = context;

        //验证二级密码
        mSecondPwdCheckHelper = new SecondPwdCheckHelper(mView.getViewActivity());

        //删除文件
        mDeleteFileResultView = new DeleteFileHelper.DeleteFileCallback(mView.getViewActivity());
        // The no-argument Handler binds to the Looper of the constructing thread and throws if
        // that thread has none, so the constructor has to run on a Looper thread such as the main
        // thread.
        mDeleteFileResultReceiver = new DeleteFileHelper.DeleteFileResultReceiver(this
              , new Handler(), mDeleteFileResultView);

        //重命名
        mRenameResultView = new RenameFileHelper.RenameActivityReceiver(mView.getViewActivity());
        mRenameResultReceiver = new RenameFileHelper.RenameResultReceiver(this
              , new Handler(), mRenameResultView);

        //复制
        mCopyResultReceiver = new CopyResultReceiver(this, new Handler(), null);

        //清除记录
        mCleanHelper = CreateObjectCaller.createCleanRecordHelper(mView);
        //重命名
        mRenameHelper = new RenameFileHelper(mView, mRenameResultReceiver);
        //移动、移入隐藏空间、移出隐藏空间
        mMoveHelper = new MoveFileHelper(mView, mSecondPwdCheckHelper);
        //删除文件
        mDeleteHelper = new DeleteFileHelper(mView, false, mSecondPwdCheckHelper, mDeleteFileResultReceiver);
        // 下载
        mDownloadHelper = CreateObjectCaller.createDownloadFileHelper(mView,null);
        //收藏
        mCollectHelper = CreateObjectCaller.createCollectFileHelper(mView);
        //查看所在目录
        mShowFileDirHelper = new ViewDirPresenter(mView);
    }

    /**
     * 处理下载事件
     */
    @Override
    public void dealDownload() {
        DebugLog.debug(TAG, "CloudFileOperationHelper， 下载");
        // Downloading goes ahead only when the default download folder exists as a directory or
        // can be created; otherwise ensureDefaultFolderExist shows a toast and nothing is queued.
        String downloadPath = StorageSettings.getDefaultDirectory(mContext);
        if(ensureDefaultFolderExist(downloadPath)){
            addToDownloadTask(false);
        }
    }

    /**
     * 处理分享
     */
    @Override
    public void dealShare() {
        // The packed type value is passed unchanged to the share controller factory inside
        // shareFile.
        int fileType = FileType2.packTwo(2, 9);

        DebugLog.debug(TAG, "CloudFileOperationHelper， 分享");
        List<CloudFile> selectedFile = mView.getSelectedFiles();
        // Edit mode is left before the empty check, so an empty selection also ends editing. The
        // selection has already been read into a local list, so sharing still gets the chosen
        // files.
        mView.cancelEditMode();
        if (CollectionUtils2.isEmpty(selectedFile)) {
            return;
        }

        shareFile(selectedFile, fileType);
    }

    /**
     * 处理删除文件
     */
    @Override
    public void dealDelete() {
        DebugLog.debug(TAG, "CloudFileOperationHelper， 删除");
        final List<CloudFile> files = mView.getSelectedFiles();
        if (CollectionUtils2.isEmpty(files)) {
            mView.cancelEditMode();
            return;
        }
        // A running file-manager task stops the delete with a toast and leaves edit mode on,
        // unlike the empty case above.
        if (hasRunningTask()) {
            return;
        }
        OverLimitDialogs overLimitDialogs = new OverLimitDialogs();
        final int maxCount = overLimitDialogs.getMaxFileCount();
        // A cap of zero or less disables the check. For example, with 120 files selected and a cap
        // of 100, the dialog appears and OK deletes only the first 100; cancel does nothing.
        if (files.size() > maxCount && maxCount > 0) {
            OverLimitDialogs.showOverLimitDialog(mView.getViewActivity(),
                    0,
                    maxCount, new DialogCtrListener() {
                        @Override
                        public void onOkBtnClick() {
                            mDeleteHelper.confirmDelete(files.subList(0, maxCount));
                        }

                        @Override
                        public void onCancelBtnClick() {

                        }
                    });
            // Logged when the over-limit dialog is shown, whether or not the user then confirms.
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("delete_more_than_limit");

        } else {
            mDeleteHelper.confirmDelete(files);
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("delete_less_than_limit");
        }
    }

    /**
     * 处理重命名
     */
    @Override
    public void dealRename() {
        DebugLog.debug(TAG, "CloudFileOperationHelper， 重命名");
        List<CloudFile> selectedFiles = mView.getSelectedFiles();
        mView.cancelEditMode();
        // Rename needs exactly one selected file; zero or several selected files end silently
        // after edit mode has been left.
        if (CollectionUtils2.isEmpty(selectedFiles) || selectedFiles.size() > 1) {
            return;
        }
        if (hasRunningTask()) {
            return;
        }
        CloudFile srcFile = selectedFiles.get(0);
        if (srcFile == null) {
            return;
        }
        String path = getCurrentPath(srcFile);
        String srcName = srcFile.getFileName();
        int directoryType = srcFile.getCategory();
        // The path derived by getCurrentPath is compared with the literal "/apps", and a match is
        // refused with a toast before any rename dialog opens.
        if ("/apps".equals(path)) {
            ToastHelper.showResToast(BaseApplication.getInstance(), R.string.rename_sysfolder_err);
            return;
        }
        // The rename outcome comes back through mRenameResultReceiver, which was bound to the
        // rename helper in the constructor.
        mRenameHelper.renameFile(path, srcName, srcFile.isDir(), directoryType);
    }

    @Override
    public void dealMore() {
        DebugLog.debug(TAG, "CloudFileOperationHelper， 更多");
        mView.showMore();
    }

    @Override
    public void dealMove(int operatorType, boolean moveToDir, CloudFile cloudFile) {
        DebugLog.debug(TAG, "CloudFileOperationHelper， 移动");
        final List<CloudFile> selectedFiles = mView.getSelectedFiles();
        if (CollectionUtils2.isEmpty(selectedFiles)) {
            mView.cancelEditMode();
            return;
        }

        // cloudFile is only dereferenced when moveToDir is true, so callers that pass true must
        // give a non-null target; dealMoveToSafeBox passes null together with false.
        final CloudFile file = cloudFile;
        OverLimitDialogs overLimitDialogs = new OverLimitDialogs();
        final int maxCount = overLimitDialogs.getMaxFileCount();
        // A fresh MoveFileHelper is built for each picker-based move, while moveToDir uses the
        // shared mMoveHelper.
        final MoveFileHelper helper = new MoveFileHelper(mView, mSecondPwdCheckHelper);
        // The cap works as in dealDelete. With too many files selected, the picker route receives
        // only the first maxCount files once OK is pressed. The direct route calls moveToDir,
        // which hands the move to mMoveHelper.moveSelectedFiles.
        if (selectedFiles.size() > maxCount && maxCount > 0) {
            OverLimitDialogs.showOverLimitDialog(mView.getViewActivity(),
                    1,
                    maxCount, new DialogCtrListener() {
                        @Override
                        public void onOkBtnClick() {
                            if (moveToDir) {
                                moveToDir(file);
                            } else {
                                helper.selectMoveTarget(operatorType, selectedFiles.subList(0, maxCount));
                            }
                        }

                        @Override
                        public void onCancelBtnClick() {

                        }
                    });
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("move_more_than_limit");

        } else {
            if (moveToDir) {
                moveToDir(file);
            } else {
                helper.selectMoveTarget(operatorType, selectedFiles);
            }
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("move_less_than_limit");
        }
    }

    @Override
    public void dealCopy(boolean copyToDir, CloudFile file) {
        DebugLog.debug(TAG, "CloudFileOperationHelper， 复制");
        final List<CloudFile> selectedFiles = mView.getSelectedFiles();
        if (CollectionUtils2.isEmpty(selectedFiles)) {
            mView.cancelEditMode();
            return;
        }

        // In the direct route, copyFile uses the target's path and its property field as the
        // directory type. The picker route opens SelectFolderActivity and continues in
        // onActivityResult.
        final CloudFile moveToFile = file;
        OverLimitDialogs overLimitDialogs = new OverLimitDialogs();
        final int maxCount = overLimitDialogs.getMaxFileCount();

        // The over-limit dialog only gates the start here. The actual trimming to maxCount happens
        // inside copyFile(String), so both routes copy at most maxCount files. Unlike delete and
        // move, no statistics event is logged here.
        if (selectedFiles.size() > maxCount && maxCount > 0) {
            OverLimitDialogs.showOverLimitDialog(mView.getViewActivity(),
                    3,
                    maxCount, new DialogCtrListener() {
                        @Override
                        public void onOkBtnClick() {
                            if (copyToDir) {
                                copyFile(moveToFile);
                            } else {
                                copyFiles();
                            }
                        }

                        @Override
                        public void onCancelBtnClick() {

                        }
                    });
        } else {
            if (copyToDir) {
                copyFile(moveToFile);
            } else {
                copyFiles();
            }
        }
    }

    @Override
    public void dealDetail() {
        DebugLog.debug(TAG, "CloudFileOperationHelper， 查看详细信息");
        final List<CloudFile> selectedFiles = mView.getSelectedFiles();
        if (!isEditSingleFile()) {
            return;
        }
    }

    @Override
    public void dealMoveToSafeBox () {
        DebugLog.debug(TAG, "CloudFileOperationHelper， 移入隐藏空间");
         dealMove(MOVE_FILE_IN_SAFE_BOX, false, null);
    }

    @Override
    public void cleanRecord(int typeFrom) {
        DebugLog.debug(TAG, "CloudFileOperationHelper， 清除记录");
        final List<CloudFile> files = mView.getSelectedFiles();

        //统计清除记录时是否全选
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("video_service_clean_recent_record_all", String.valueOf(mView.isSelectAllFiles()));

        //获取文件fileId集合
        List<String> fileIdList = new ArrayList<String>();
        // Each file id is sent as its decimal string. An empty selection still reaches
        // deleteRecords, with an empty list.
        for (CloudFile record : files) {
            fileIdList.add(String.valueOf(record.getFileId()));
        }
        // The processing dialog is shown before deleteRecords is called, and edit mode is left
        // first; closing that dialog is left to the clean-record helper and the view.
        mView.cancelEditMode();
        mView.showProcessingDialog(R.string.delete_recent_loading_text);
        mCleanHelper.deleteRecords(typeFrom, fileIdList, false);
    }

    @Override
    public void openDir() {
        //打开文件夹
        DebugLog.debug(TAG, "CloudFileOperationHelper， 打开目录");
        List<CloudFile> fileList = mView.getSelectedFiles();
        if (CollectionUtils2.isEmpty(fileList)) {
            return;
        }

        OpenFileSystemHelper openFileSystemHelper = new OpenFileSystemHelper();
        // Only the parent of the first selected file is opened; any other selected files are
        // ignored.
        openFileSystemHelper.openFile(mView.getViewActivity(), fileList.get(0).getParent(), true);
    }

    @Override
    public void showFileDir() {
        DebugLog.debug(TAG, "CloudFileOperationHelper， 查看所在目录");
        List<CloudFile> fileList = mView.getSelectedFiles();
        // Viewing the containing folder needs exactly one selected file.
        if (CollectionUtils2.isEmpty(fileList) || fileList.size() > 1) {
            return;
        }

        mShowFileDirHelper.viewFileDir(fileList.get(0));
    }

    /**
     * Uses the target's directory type, so a special-category target leads to the confirmation
     * dialog in the overload below.
     */
    final void moveToDir(CloudFile file) {
        moveToDir(file.getFilePath(), null,file.getDirectoryType());
    }

    public void moveToDir(String dstPath, @Nullable  String dstDirName, int directoryType) {
        DebugLog.debug(TAG, "CloudFileOperationHelper， 移动到指定目录");
        if (dstPath == null) {
            return;
        }

        // Targets in a special category need a confirmation first; the move starts only from that
        // dialog's OK button. Other targets are moved at once with no folder name override.
        if (CloudFileContract.Files.isSpecialCategory(directoryType)) {
            showOnlyShowImageDialog(dstPath,dstDirName,mMoveHelper);
        } else {
            mMoveHelper.moveSelectedFiles(dstPath, dstDirName);
        }
    }

    @Override
    public void addAudioList() {
        DebugLog.debug(TAG, "CloudFileOperationHelper， 添加音频到播单");
        List<CloudFile> fileList = mView.getSelectedFiles();

        mView.cancelEditMode();
    }

    /**
     * The message changes to the media variant when the personal config flag album_video_diff_open
     * is true. The listener is attached after the dialog is built and before it is shown, and each
     * button dismisses the dialog itself.
     */
    private void showOnlyShowImageDialog(final String dstPath, final String dstDirName, final MoveFileHelper moveHelper) {
        final Dialog dialog;
        DialogBuilder2 builder= new DialogBuilder2();
        int resource = R.string.move_property_album_only_show_image;
        if (PersonalConfig.getInstance().getBoolean("album_video_diff_open")) {
            resource = R.string.move_property_album_only_show_media;
        }
        dialog = builder.createDialog(mView.getViewActivity(),
                R.string.dest_dir_is_property_album,
                resource,
                R.string.quick_action_move, R.string.cancel);

        builder.setOnDialogCtrListener(new DialogCtrListener() {
            public void onOkBtnClick() {
                dialog.dismiss();
                moveHelper.moveSelectedFiles(dstPath, dstDirName);
            }
            public void onCancelBtnClick() {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * This is the copy counterpart of the move confirmation. OK dismisses the dialog and then runs
     * the same copyFile(String) path that a non-special target takes.
     */
    private void showOnlyShowImageDialog(final String dstPath) {
        final Dialog dialog;
        DialogBuilder2 builder= new DialogBuilder2();
        int resource = R.string.copy_property_album_only_show_image;
        if (PersonalConfig.getInstance().getBoolean("album_video_diff_open")) {
            resource = R.string.copy_property_album_only_show_media;
        }
        dialog = builder.createDialog(mView.getViewActivity(),
                R.string.dest_dir_is_property_album,
                resource,
                R.string.quick_action_copy, R.string.cancel);

        builder.setOnDialogCtrListener(new DialogCtrListener() {

            public void onOkBtnClick() {
                dialog.dismiss();
                copyFile(dstPath);
            }
            public void onCancelBtnClick() {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Returns true for an existing directory or one that File.mkdir creates. mkdir creates only
     * the last path segment, so a missing parent also gives false. A plain file at that path also
     * gives false, after the toast.
     */
    private boolean ensureDefaultFolderExist(String downloadPath) {
        boolean exist = false;
        File file = new File(downloadPath);
        if ((file.exists() && file.isDirectory())) {
            exist = true;
        } else if (file.mkdir()) {
            exist = true;
        } else {
            ToastHelper.showResToast(mContext, R.string.download_folder_not_exist);
        }

        return exist;
    }

    /**
     * Checks only for the running status. hasRunningOrFailedTask also reports failed tasks and is
     * used by the copy picker.
     */
    private boolean hasRunningTask() {
        FileManagerConfig config = new FileManagerConfig();
        if ("running".equals(config.getStatus())) {
            ToastHelper.showAppResToast(R.string.filemanager_has_task_running);
            return true;
        }
        return false;
    }

    /**
     * Derives the file's path from its stored path and name through CloudFileHelper. The result is
     * the path used both for the /apps rename check and as the copy source.
     */
    private String getCurrentPath(CloudFile cfile) {
        String parent = null;
        String name = cfile.getFileName();
        String path = cfile.getFilePath();
        parent = CloudFileHelper.getSuffixAfterColon(path, name);
        return parent;
    }

    /**
     * Returns null when the view has no current folder. copyFile also passes null instead of this
     * value when the view's current category is above zero.
     */
    private String getCurrentPath() {
        String parent = null;
        if (mView.getCurrentPath() == null) {
            return parent;
        }
        parent = mView.getCurrentPath().getFilePath();
        return parent;
    }

    /**
     * Null entries are skipped. With deleteFolder set, directories are dropped as well;
     * dealDownload passes false, so folders are included. For example, a selection of one file,
     * one folder and one null gives one file and one folder, with counts of 1 and 1.
     */
    private void addToDownloadTask(boolean deleteFolder) {
        final List<CloudFile> files = mView.getSelectedFiles();
        if (CollectionUtils2.isEmpty(files)) {
            mView.cancelEditMode();
            return;
        }
        int numFiles = 0;
        int numDirs = 0;
        ArrayList<CloudFile> downloadFiles = new ArrayList<>();
        ArrayList<CloudFile> downloadDirs = new ArrayList<>();
        for (CloudFile fileMeta : files) {
            if(fileMeta == null){
                continue;
            }
            if (fileMeta.isDir()) {
                if (deleteFolder) {
                    continue;
                }
                numDirs++;
                downloadDirs.add(fileMeta);
            } else {
                numFiles++;
                downloadFiles.add(fileMeta);
            }
        }

        // The counts always equal the sizes of the two lists passed with them. Edit mode is left
        // only after enqueueing.
        mDownloadHelper.enqueueDownloads(downloadFiles, downloadDirs, numFiles, numDirs);
        mView.cancelEditMode();
    }

    private void shareFile(final List<CloudFile> shareFiles, int fileType) {
        ArrayList<CloudFile> selectList = new ArrayList<CloudFile>();
        // isDir is indexed by position in shareFiles; an entry left at false means either a null
        // entry or a plain file.
        boolean[] isDir = new boolean[shareFiles.size()];
        boolean isKnowledgeContains = false;
        for (int i = 0; i < shareFiles.size(); i++) {
            CloudFile file = shareFiles.get(i);
            if (file != null) {
                selectList.add(file);
                isDir[i] = file.isDir();
                // The category is read only for folders, and the loop stops looking once one
                // folder has matched.
                if (!isKnowledgeContains && file.isDir()) {
                    int category = file.getDirectoryType();
                    if (category == 2 ||
                            category == 1 ||
                            category == 3) {
                        isKnowledgeContains = true;
                    }
                }
            }
        }

        // QQ, QQ Zone, secret link, view limit and PC targets are always offered, and the builder
        // is told to show a period choice and the c2c option.
        ShareOption.Builder shareBuilder = new ShareOption.Builder(mContext, 1)
                .addQq()
                .addQqZone()
                .addSecretLink()
                .setSelectList(selectList)
                .setIsDirectory(isDir)
                .setNeedPeriod(true)
                .setNeedShowC2c(true);
        shareBuilder.addViewLimit();
        shareBuilder.addPc();

        // The PDF long-picture option needs exactly one shared file whose name FileType.isPDF
        // accepts.
        if (selectList.size() == 1 && FileType.isPDF(selectList.get(0).getFileName())) {
            shareBuilder.addPdfLongPic();
        }

        // Conversion entries are looked up only for a single shared file. Each entry whose convert
        // option is 5, 6 or 7 adds the office-to-PDF option and logs a display event.
        if (selectList.size() == 1) {
            DocumentEntryBuilder documentEntryBuilder = new DocumentEntryBuilder();
            List<DocumentConvertInfo> entries = documentEntryBuilder
                    .getDocumentEntries(mContext, selectList,
                            6,
                            false);
            if (entries != null && entries.size() > 0) {
                for (DocumentConvertInfo info : entries) {
                    if (info.getConvertOption() == 7
                            || info.getConvertOption() == 6
                            || info.getConvertOption() == 5) {
                        shareBuilder.addOfficeToPdf();

                        String openFrom;

                        // Option 7 is tagged office_Excel and option 6 office_Ppt; the remaining
                        // case, option 5, is tagged office_Word.
                        if (info.getConvertOption() == 7) {
                            openFrom = "office_Excel";
                        } else if (info.getConvertOption() == 6) {
                            openFrom = "office_Ppt";
                        } else {
                            openFrom = "office_Word";
                        }
                        UBCStatistics.onEventStatistics(
                                "1575",
                                "doc",
                                "display",
                                "share_panel",
                                "SaveAsPdf_disp",
                                openFrom);
                    }
                }
            }
        }

        // The "other" target is added after all conditional options, just before the option set is
        // built.
        shareBuilder.addOther();
        ShareOption shareOption = shareBuilder.build();

        Handler shareFrom = null;

        // The controller is kept in a field so it stays reachable after this method returns; each
        // share replaces the previous one.
        mShareController = ShareControllerFactory.createFileShareController(
                mView.getViewActivity(),
                shareOption,
                shareFrom,
                fileType);
        mShareController.showShareDialog();
    }

    final void copyFiles() {
        // A failed task opens a dialog and a running task shows a toast; in both cases no folder
        // picker is opened.
        if (hasRunningOrFailedTask()) {
            return;
        }

        // The picker starts at the root folder. onActivityResult treats request code 101, which is
        // also passed here, as a copy destination.
        SelectFolderActivity.startActivityForResult(mView.getViewActivity(),
                new CloudFile("/"), 103,
                101, false);
    }

    private boolean hasRunningOrFailedTask() {
        FileManagerConfig fileManagerConfig = new FileManagerConfig();
        final int failedType = fileManagerConfig.getFailedType();
        final String status = fileManagerConfig.getStatus();

        // The failed type is checked before the running status, so a failed task wins even while
        // another task is running.
        if (failedType != 0) {
            DialogBuilder2 builder= new DialogBuilder2();
            final Dialog dialog = builder.createDialog(mView.getViewActivity(), R.string.filemanager_cannot_start_task,
                    R.string.filemanager_has_failed_task, R.string.filemanager_view_failed_files,
                    R.string.cancel);

            builder.setOnDialogCtrListener(new DialogCtrListener() {

                @Override
                public void onOkBtnClick() {
                    // Failed type 2 opens the duplicate-files screen. Any other non-zero type
                    // opens the failed list and passes that type on. Both screens get task type 5,
                    // and the dialog is dismissed after the screen starts.
                    if (failedType == 2) {
                        Intent duplicatedIntent = new Intent(mView.getViewActivity(), FileManagerDupFilesActivity.class);
                        duplicatedIntent.putExtra("extra_task_type", 5);
                        mView.getViewActivity().startActivity(duplicatedIntent);
                    } else {
                        Intent failedIntent = new Intent(mView.getViewActivity(), FileManagerFailedListActivity.class);
                        failedIntent.putExtra("extra_file_manager_failed_type", failedType);
                        failedIntent.putExtra("extra_file_manager_task_type", 5);
                        mView.getViewActivity().startActivity(failedIntent);
                    }
                    dialog.dismiss();
                    NetdiskStatisticsLogForMutilFields.getInstance().logEvent("filemanager_unhandled_task_dlg_click_view");
                }

                @Override
                public void onCancelBtnClick() {
                    dialog.dismiss();
                    NetdiskStatisticsLogForMutilFields.getInstance().logEvent("filemanager_unhandled_task_dlg_click_cancel");
                }
            });
            dialog.show();

            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("show_filemanager_unhandled_task_dlg");
            return true;
        } else if ("running".equals(status)) {
            ToastHelper.showAppResToast(R.string.filemanager_has_task_running);
            return true;
        }
        return false;
    }

    /**
     * True only for a non-null selection of exactly one file.
     */
    public boolean isEditSingleFile() {
        boolean isSingleFile = false;
        final List<CloudFile> selectedFile = mView.getSelectedFiles();
        if (selectedFile != null && selectedFile.size() == 1) {
            isSingleFile = true;
        }
        return isSingleFile;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        CloudFile dataFile = null;
        switch (requestCode) {
            case 110:
                // A cancelled picker leaves everything unchanged.
                if (resultCode == Activity.RESULT_CANCELED) {
                    return;
                }
                // The chosen folder comes back in the SELECT_PATH extra and is moved into through
                // the same special-category check as a direct move.
                dataFile = data.getParcelableExtra("SELECT_PATH");
                if (dataFile != null) {
                    moveToDir(dataFile.getFilePath(), null,dataFile.getDirectoryType());
                }
                break;
            case 101:
                if (resultCode == Activity.RESULT_CANCELED) {
                    return;
                }
                // The copy destination comes from the same SELECT_PATH extra, with its directory
                // type deciding whether the album confirmation appears.
                dataFile = data.getParcelableExtra("SELECT_PATH");
                copyFile(dataFile.getFilePath(), dataFile.getDirectoryType());
            default:
                break;
        }
    }

    private void copyFile(CloudFile moveToFile) {
        copyFile(moveToFile.getFilePath(), moveToFile.property);
    }

    /**
     * An empty or null destination is ignored. A special-category destination gets the copy
     * confirmation dialog; any other destination is copied at once.
     */
    public void copyFile(String dstPath, int directoryType) {
        if (TextUtils.isEmpty(dstPath)) {
            return;
        }
        if (CloudFileContract.Files.isSpecialCategory(directoryType)) {
            showOnlyShowImageDialog(dstPath);
        } else {
            copyFile(dstPath);
        }
    }

    private void copyFile(String dstPath) {
        if (TextUtils.isEmpty(dstPath)) {
            return;
        }
        // Removes one trailing separator unless the destination is exactly "/", so folders compare
        // equal however they were written. dstPathWithSep then always ends in the separator, which
        // the subfolder test below relies on.
        String dstPathWithSep = dstPath;
        if (!"/".equals(dstPathWithSep)
                && dstPathWithSep.endsWith(FileUtils2.SEPARATOR)) {
            dstPathWithSep = dstPath.substring(0, dstPath.length() - 1);
        }
        dstPath = dstPathWithSep;
        dstPathWithSep = dstPath + FileUtils2.SEPARATOR;
        List<CloudFile> files = mView.getSelectedFiles();
        if (CollectionUtils2.isEmpty(files)) {
            return;
        }
        OverLimitDialogs overLimitDialogs = new OverLimitDialogs();
        int maxCount = overLimitDialogs.getMaxFileCount();
        // The selection is cut to the first maxCount files here, whichever route led in, as long
        // as the cap is positive.
        if (files.size() > maxCount && maxCount > 0) {
            files = files.subList(0, maxCount);
        }
        ArrayList<MoveCopyFile> copyFiles = new ArrayList<MoveCopyFile>();
        int numFiles = 0;
        for (CloudFile cloudFile : files) {
            if (cloudFile == null) {
                continue;
            }

            boolean isDir = cloudFile.isDir();
            // Each source path has its parent taken and trailing separator stripped the same way
            // as the destination, so "same folder" becomes a plain string match.
            String src = getCurrentPath(cloudFile);
            String curParent = FileUtils2.getDirectoryPath(src);
            if (!"/".equals(curParent) && curParent.endsWith(FileUtils2.SEPARATOR)) {
                curParent = curParent.substring(0, curParent.length() - 1);
            }

            // Files already in the destination folder are counted and left out of the copy list
            // rather than duplicated in place.
            if (dstPath.equals(curParent)) { // if copy to same dir
                numFiles++;
            } else if (isDir && dstPathWithSep.startsWith(src + FileUtils2.SEPARATOR)) {
                ToastHelper.showAppResToast(R.string.copy_failed_to_subdirectory);
                return;
            } else {
                copyFiles.add(new MoveCopyFile(src, cloudFile.getFileName(), null, isDir));
            }
        }
        // Only when every selected file sits in the destination already is the copy dropped with
        // the "exists" toast. A mix of such files and others copies just the others.
        if (numFiles == files.size()) {
            ToastHelper.showAppResToast(R.string.copy_exist);
            return;
        }
        showLoadingDialog(R.string.copy_loading);

        // The service call uses the application context and reports to mCopyResultReceiver, which
        // dismisses the loading dialog shown just above.
        CloudFileServiceHelper2.copyFiles(mView.getViewActivity().getApplicationContext(),
                mCopyResultReceiver, copyFiles, dstPath, mView.getCurrentCategory() > 0? null :getCurrentPath(), 2);

    }


    /**
     * Keeps at most one loading dialog: if one is already showing, the request is ignored and the
     * old text stays.
     */
    private void showLoadingDialog(final int resId) {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            return;
        }
        mProgressDialog = LoadingDialog.show(mView.getViewActivity(),
                mView.getViewActivity().getString(resId));
        mProgressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true for BACK consumes that key, so the user cannot close the dialog
                // with BACK; only dismissLoadingDialog closes it.
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
    }

    /**
     * Safe to call when no dialog was ever shown or it is already gone.
     */
    private void dismissLoadingDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Static, so the helper arrives as the handler argument of each callback rather than as an
     * outer-instance reference. Every callback dismisses the loading dialog whatever the outcome.
     */
    private static class CopyResultReceiver extends BaseResultReceiver<CloudFileOperationHelper> {

        public CopyResultReceiver(@NonNull CloudFileOperationHelper handler, @NonNull Handler workerHandler, @Nullable ResultCallback callback) {
            super(handler, workerHandler, callback);
        }

        @Override
        public boolean onFailed(@NonNull CloudFileOperationHelper handler, @NonNull ErrorType errorType, int errorCode, @NonNull Bundle resultData) {
            handler.dismissLoadingDialog();
            if (handler.mView != null) {
                Activity activity = handler.mView.getViewActivity();
                // A zero error code is not reported to the view, and nothing is reported once the
                // activity is finishing; the base class still gets the failure.
                if (errorCode != 0 && activity != null && !activity.isFinishing()) {
                    handler.mView.onMoveFinished(2, errorCode);
                }
            }
            return super.onFailed(handler, errorType, errorCode, resultData);
        }


        @Override
        public void onSuccess(@NonNull CloudFileOperationHelper handler, @Nullable Bundle resultData) {
            // The base class runs before the dialog is dismissed and the view is told about the
            // success.
            super.onSuccess(handler, resultData);
            handler.dismissLoadingDialog();
            if (handler.mView == null) {
                return;
            }

            Activity activity = handler.mView.getViewActivity();
            if (activity != null && !activity.isFinishing()) {
                handler.mView.onMoveFinished(1, 0);
            }
        }

        @Override
        public void onOperating(@NonNull CloudFileOperationHelper handler, @Nullable Bundle resultData) {
            super.onOperating(handler, resultData);
            handler.dismissLoadingDialog();
            if (handler.mView == null) {
                return;
            }

            // An intermediate result is reported to the view only when it carries no data; a
            // non-empty bundle just closes the loading dialog.
            if (resultData == null || resultData.isEmpty()) {
                Activity activity = handler.mView.getViewActivity();
                if (activity != null && !activity.isFinishing()) {
                    handler.mView.onMoveFinished(3, 0);
                }
            }
        }
    }

}
