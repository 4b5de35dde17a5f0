/*
 * Walks the user through each duplicate-name conflict left by a failed cloud move or copy task,
 * then resubmits the task with a resolution for each item. A loader queries the failed rows, and
 * one dialog is shown per cursor row. The dialog handlers call showNext, which advances that same
 * cursor and either shows the next dialog, applies one choice to all remaining rows, or submits.
 * Chosen entries accumulate in mMoveFiles and are sent as one batch to mDestPath. The result
 * receivers then show a toast and close this screen and the progress screen.
 */
package com.baidu.netdisk.ui.cloudfile;

import android.app.Dialog;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.imageloader.ImageLoader;
import com.baidu.netdisk.base.imageloader.ThumbnailSizeType;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.cloudfile.io.model.MoveCopyFile;
import com.baidu.netdisk.cloudfile.service.CloudFileServiceHelper2;
import com.baidu.netdisk.cloudfile.storage.config.FileManagerConfig;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.cloudfile.utils.CloudFileHelper;
import com.baidu.netdisk.component.filesystem.caller.FileManagerNotificationCaller;
import com.baidu.netdisk.db.SafeCursorLoader;
import com.baidu.netdisk.db.cursor.CursorUtils;
import com.baidu.netdisk.filesystem.R;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.android.ext.WeakRefResultReceiver;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.exception.RemoteExceptionInfo;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.account.AccountErrorHandler;
import com.baidu.netdisk.ui.manager.DialogBuilder2;
import com.baidu.netdisk.util.ToastHelper;
import com.baidu.netdisk.utils.FormatUtil;
import com.baidu.netdisk.utils.PathUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class FileManagerDupFilesActivity extends BaseActivity implements LoaderManager.LoaderCallbacks<Cursor> {
    public static final String TAG = "FileManagerDupFilesActivity";

    public static final int LOADER_ID_DUP = 1;

    public static final String EXTRA_FROM_NOTIFICATION = "extra_from_notification";
    public static final String EXTRA_TASK_TYPE = "extra_task_type";

    /**
     * Task whose conflicts are listed; 0 when the extra is absent, which drops the task filter
     * from the query.
     */
    public long mTaskId;
    /**
     * 0 means move and any other value means copy; a missing extra defaults to 5, so it is treated
     * as copy.
     */
    public int mTaskType;

    /**
     * Resolutions collected across dialogs and shared with the dialog handler classes, which
     * append to it directly; showNext submits it as one batch.
     */
    public ArrayList<MoveCopyFile> mMoveFiles;
    /**
     * Target folder for the whole batch, taken from the first loaded row only.
     */
    public String mDestPath;
    /**
     * Formats ctime values after they are converted from seconds to milliseconds; the pattern has
     * two spaces between date and time.
     */
    public SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd  HH:mm");

    /**
     * Separate receivers for move and copy, so the toast wording matches the operation that was
     * sent.
     */
    public MoveResultReceiver mMoveResultReceiver = new MoveResultReceiver(this, new Handler());
    public CopyResultReceiver mCopyResultReceiver = new CopyResultReceiver(this, new Handler());

    public FileManagerDupFilesActivity() {
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If reading throws, both fields keep the Java default of 0: no task filter, and move
        // rather than the copy default of 5.
        try {
            mTaskId = getIntent().getLongExtra("extra_file_manager_task_id", 0L);
            mTaskType = getIntent().getIntExtra(EXTRA_TASK_TYPE, 5);
        } catch (Exception e) {
            DebugLog.warn(TAG, "onCreate", e);
        }
        DebugLog.debug(TAG, "onCreate " + mTaskId);
        // The list must exist before the loader callback can lead to showNext appending to it.
        mMoveFiles = new ArrayList<MoveCopyFile>();
        // onLoadFinished opens the first dialog, or finishes when no conflicts are left.
        getSupportLoaderManager().initLoader(LOADER_ID_DUP, null, this);
        FileManagerNotificationCaller.clearFileManagerNotification(this);
        try {
            if (getIntent().getBooleanExtra(EXTRA_FROM_NOTIFICATION, false)) {
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("view_filemanager_failed_task_from_notification");
            }
        } catch (Exception e) {
            DebugLog.warn(TAG, "onCreate", e);
        }
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("show_filemanager_duplicate_files_dlg");
    }

    @Override
    public void initView() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.empty_layout_activity;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Builds and shows the dialog for the cursor's current row. A source folder gets the folder
     * title and a single new copy button. File onto file gets overwrite plus new copy, and file
     * onto folder gets a single new copy button. -1 is passed as the second button id when only
     * one is offered. The cursor and checkbox go to both handlers so they can continue from this
     * row.
     */
    private void showDupFileDialog(final Cursor c) {
        DialogBuilder2 dialogBuilder = new DialogBuilder2();
        boolean isSrcFileDir = CloudFileContract.isDirectory(c.getInt(
                c.getColumnIndex("from_file_isdir")));
        boolean isDestDir = CloudFileContract.isDirectory(c.getInt(
                c.getColumnIndex("to_file_isdir")));
        int titleRes = R.string.filemanager_dup_file_title;
        int btn1Res;
        int btn2Res;

        if (isSrcFileDir) {
            titleRes = R.string.filemanager_dup_dir_title;
            btn1Res = R.string.filemanager_dup_newcopy;
            btn2Res = -1;
        } else if (!isDestDir) {
            btn1Res = R.string.filemanager_dup_overwrite;
            btn2Res = R.string.filemanager_dup_newcopy;
        } else {
            btn1Res = R.string.filemanager_dup_newcopy;
            btn2Res = -1;
        }

        final Dialog d = dialogBuilder.buildCustomDialog(
                this,
                titleRes,
                btn1Res,
                btn2Res,
                -1,
                R.layout.file_manager_dup_file_layout);

        // Path and name are read once here and handed to the button handler, which queues them for
        // this row.
        String srcFilePath = c.getString(c.getColumnIndex("from_file_path"));
        String srcFileName = PathUtils.getFileName(srcFilePath);
        final CheckBox checkbox = (CheckBox) d.findViewById(R.id.all_checkbox);
        DupFileViewHolder holder = new DupFileViewHolder();
        holder.bindViews(d);
        holder.bindData(c, isSrcFileDir, isDestDir);
        ImageView closeBtn = (ImageView) d.findViewById(R.id.dialog_top_cancel);
        closeBtn.setVisibility(View.VISIBLE);
        // The top close button queues no choice for this row; how it continues depends on the
        // apply-to-all checkbox.
        closeBtn.setOnClickListener(new FileManagerDupFilesActivity$1(this, d, c, checkbox));
        final Button cancelBtn = (Button) d.findViewById(R.id.dialog_button_cancel);
        cancelBtn.setTextColor(ContextCompat.getColorStateList(FileManagerDupFilesActivity.this, R.color.normal_dialog_confirm_button_selector));
        dialogBuilder.setOnDialogCtrListener(new FileManagerDupFilesActivity$2(this, d, isSrcFileDir, isDestDir,
                srcFilePath, srcFileName, c, checkbox));

        dialogBuilder.setCancelable(false);

        d.show();
    }

    /**
     * Continues after a dialog choice. With the apply-to-all box unticked, it moves the cursor one
     * row, shows that row's dialog and returns early. With it ticked and an op given, the op is
     * queued for each remaining row. With it ticked and a null op, the remaining rows are skipped.
     * Reaching the end submits the batch, or calls markSuccess if nothing was queued, and then
     * finishes.
     */
    final void showNext(Cursor c, boolean isAllChecked, final String op) {
        if (isAllChecked) {
            if (op != null) {
                // apply the chosen operation to the remaining rows, asking again only where overwrite involves a folder
                while (!c.isClosed() && c.moveToNext()) {
                    String srcFilePath = c.getString(c.getColumnIndex("from_file_path"));
                    // Example: /docs/a.txt gives a.txt; a path with no slash gives idx -1 and so
                    // the whole string.
                    int idx = srcFilePath.lastIndexOf("/");
                    String srcFileName = srcFilePath.substring(idx + 1);
                    boolean isSrcFileDir = CloudFileContract.isDirectory(c.getInt(
                            c.getColumnIndex("from_file_isdir")));
                    if (op.equals("overwrite")) {
                        boolean isDestDir = CloudFileContract.isDirectory(c.getInt(
                                c.getColumnIndex("to_file_isdir")));
                        // Overwrite is never queued when either side is a folder. That row gets
                        // its own dialog, which offers only new copy, and later rows wait for that
                        // answer.
                        if (isSrcFileDir || isDestDir) {
                            showDupFileDialog(c);
                            return;
                        }
                    }
                    mMoveFiles.add(new MoveCopyFile(srcFilePath, srcFileName, op, isSrcFileDir));
                }
            }
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("filemanager_ondup_check_all");
        } else {
            if (!c.isClosed() && c.moveToNext()) {
                showDupFileDialog(c);
                return;
            }
        }

        // mTaskType 0 sends a move and any other value sends a copy, both targeting mDestPath with
        // the receiver for that operation.
        if (mMoveFiles.size() > 0) {
            if (mTaskType == 0) {
                CloudFileServiceHelper2.moveFiles(BaseApplication.getInstance(), mMoveResultReceiver,
                        mMoveFiles, mDestPath, null, 2, null);
            } else {
                CloudFileServiceHelper2.copyFiles(BaseApplication.getInstance(), mCopyResultReceiver,
                        mMoveFiles, mDestPath, null, 2);
            }
        } else {
            // Nothing to resubmit, for example when every dialog was closed without a choice.
            FileManagerConfig config = new FileManagerConfig();
            config.markSuccess();
        }

        // The screen closes right after the request is sent, without waiting for its result.
        finish();
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle arg1) {
        // Selects failed rows of type 2, limited to this task when one is known; for example,
        // mTaskId 42 gives failed_type=2 AND task_id=42. Sorting on both isdir columns groups rows
        // by kind, which sets the order the overwrite walk in showNext meets them in.
        switch (id) {
            case LOADER_ID_DUP:
                String sel = "failed_type=2";
                if (mTaskId != 0L) {
                    sel += " AND task_id=" + mTaskId;
                }
                return new SafeCursorLoader(this,
                        CloudFileContract.FileManagerFailed
                                .getFailedListUri(AccountUtils.getInstance().getBduss()),
                        new String[]{
                                "_id",
                                "from_file_path",
                                "from_file_size",
                                "from_file_ctime",
                                "from_file_isdir",
                                "to_file_path",
                                "to_file_size",
                                "to_file_ctime",
                                "to_file_isdir"
                        }, sel, null,
                        "from_file_isdir ASC,to_file_isdir ASC");
        }
        // Any other loader id gets no loader.
        return null;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor c) {
        if (loader.getId() == LOADER_ID_DUP) {
            if (CursorUtils.hasData(c)) {
                // The parent of the first row's to_file_path becomes the target for every queued
                // entry, so all rows are sent to that one folder.
                mDestPath = c.getString(c.getColumnIndex("to_file_path"));
                mDestPath = PathUtils.getParentPath(mDestPath);
                showDupFileDialog(c);
            } else {
                // No conflicts are left for this task, so the screen closes without showing a
                // dialog.
                finish();
            }
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    /**
     * Holds one dialog's views. A new holder is made for each dialog, so views are never reused
     * across rows.
     */
    private class DupFileViewHolder {
        public TextView srcDesc;
        public ImageView srcFileIcon;
        public TextView srcFileName;
        public TextView srcFileSize;
        public TextView srcFileMtime;
        public TextView destDesc;
        public ImageView destFileIcon;
        public TextView destFileName;
        public TextView destFileSize;
        public TextView destFileMtime;
        public TextView allCheckDesc;
        public View allCheckLayout;

        public void bindViews(Dialog d) {
            srcDesc = (TextView) d.findViewById(R.id.src_desc);
            srcFileIcon = (ImageView) d.findViewById(R.id.src_fileicon);
            srcFileName = (TextView) d.findViewById(R.id.src_filename);
            srcFileSize = (TextView) d.findViewById(R.id.src_filesize);
            srcFileMtime = (TextView) d.findViewById(R.id.src_filemtime);
            destDesc = (TextView) d.findViewById(R.id.dest_desc);
            destFileIcon = (ImageView) d.findViewById(R.id.dest_fileicon);
            destFileName = (TextView) d.findViewById(R.id.dest_filename);
            destFileSize = (TextView) d.findViewById(R.id.dest_filesize);
            destFileMtime = (TextView) d.findViewById(R.id.dest_filemtime);
            allCheckDesc = (TextView) d.findViewById(R.id.all_check_desc);
            allCheckLayout = d.findViewById(R.id.all_check_layout);
        }

        /**
         * Fills the source and destination halves of the dialog from the cursor's current row.
         * Images and videos get a thumbnail with the type icon id passed along; other files get
         * only the icon.
         */
        public void bindData(final Cursor c, boolean srcIsDir, boolean destIsDir) {
            String srcFilePath = c.getString(c.getColumnIndex("from_file_path"));
            String srcFileName = PathUtils.getFileName(srcFilePath);
            this.srcFileName.setText(srcFileName);
            int filetypeID = CloudFileHelper
                    .getIconResId(srcFileName, srcIsDir, srcFilePath);
            if (FileType.isImageOrVideo(srcFileName)) {
                ImageLoader.getInstance().displayThumbnail(srcFilePath, filetypeID, 0, 0, true,
                        ThumbnailSizeType.LIST_THUMBNAIL_SIZE, srcFileIcon, null);
            } else {
                ImageLoader.getInstance().displayResImage(filetypeID, srcFileIcon);
            }

            // Folders hide the size line, and the description wording depends on mTaskType, with 0
            // using the move text.
            if (srcIsDir) {
                srcFileSize.setVisibility(View.GONE);
                if (mTaskType == 0) {
                    srcDesc.setText(R.string.filemanager_src_folder_desc);
                } else {
                    srcDesc.setText(R.string.filemanager_src_copy_folder_desc);
                }
            } else {
                long srcFileLength = c
                        .getLong(c
                                .getColumnIndex("from_file_size"));
                String srcFileSizeStr = FormatUtil.formatSize(srcFileLength);
                srcFileSize.setText(srcFileSizeStr);
                if (mTaskType == 0) {
                    srcDesc.setText(R.string.filemanager_src_file_desc);
                } else {
                    srcDesc.setText(R.string.filemanager_src_copy_file_desc);
                }
            }

            long srcFileTime = c
                    .getLong(c
                            .getColumnIndex("from_file_ctime"));
            // ctime is stored in seconds and multiplied by 1000 for Date; for example, 1000
            // becomes 1000000 ms. A value of 0 or below leaves the text unset.
            if (srcFileTime > 0) {
                srcFileMtime.setText(sDateFormat.format(new Date(srcFileTime * 1000)));
            }

            String destFilePath = c.getString(c.getColumnIndex("to_file_path"));
            // The destination name is cut after the last slash directly, while the source name
            // goes through PathUtils.getFileName.
            String destFileName = destFilePath.substring(destFilePath.lastIndexOf("/") + 1);
            filetypeID = CloudFileHelper
                    .getIconResId(destFileName, destIsDir, destFilePath);
            if (FileType.isImageOrVideo(destFileName)) {
                ImageLoader.getInstance().displayThumbnail(destFilePath, filetypeID, 0, 0, true,
                        ThumbnailSizeType.LIST_THUMBNAIL_SIZE, destFileIcon, null);
            } else {
                ImageLoader.getInstance().displayResImage(filetypeID, destFileIcon);
            }

            this.destFileName.setText(destFileName);

            if (destIsDir) {
                destFileSize.setVisibility(View.GONE);
                destDesc.setText(R.string.filemanager_dest_folder_desc);
            } else {
                long destFileLength = c
                        .getLong(c
                                .getColumnIndex("to_file_size"));
                String destFileSizeStr = FormatUtil.formatSize(destFileLength);
                destFileSize.setText(destFileSizeStr);
                destDesc.setText(R.string.filemanager_dest_file_desc);
            }

            long destFileTime = c
                    .getLong(c
                            .getColumnIndex("to_file_ctime"));
            if (destFileTime > 0) {
                destFileMtime.setText(sDateFormat.format(new Date(destFileTime * 1000)));
            }

            // Counts the rows after the current one for the apply-to-all label. Example: 5 rows at
            // position 1 leaves 3. On the last row the count is 0 and the checkbox area is hidden.
            int remainCount = c.getCount() - c.getPosition() - 1;
            if (remainCount <= 0) {
                allCheckLayout.setVisibility(View.GONE);
            } else {
                allCheckDesc.setText(getString(R.string.filemanager_same_operations_left, remainCount));
            }
        }
    }

    /**
     * Handles the copy service's result. Code 3 is ignored and leaves both screens open, and 1
     * shows the success toast. Any other code shows a network or copy-failure message, unless
     * AccountErrorHandler handles the remote error; then it returns without closing anything.
     * Otherwise this screen and the progress screen are closed.
     */
    private static class CopyResultReceiver extends WeakRefResultReceiver<FileManagerDupFilesActivity> {

        public CopyResultReceiver(FileManagerDupFilesActivity target, Handler handler) {
            super(target, handler);
        }

        @Override
        public void onResult(@NonNull FileManagerDupFilesActivity activity, int resultCode, Bundle resultData) {
            if (resultCode != 3) {
                if (resultCode == 1) {
                    ToastHelper.showResToast(activity, R.string.filemanager_copy_sucess);
                } else {
                    if (ServiceErrorHandler.isNetworkError(resultData)) {
                        ToastHelper
                                .showResToast(activity, R.string.network_exception_message);
                    } else {
                        RemoteExceptionInfo exceptionInfo = resultData
                                .getParcelable("com.baidu.netdisk.ERROR_INFO");
                        AccountErrorHandler errorHandler = new AccountErrorHandler();
                        if (errorHandler.handleRemoteError(activity, exceptionInfo)) {
                            return;
                        }
                        ToastHelper
                                .showResToast(activity,
                                        R.string.copy_failed);
                    }
                }
                activity.finish();
                FileManagerProgressActivity.finishActivity(activity);
            }
        }
    }

    /**
     * Same result handling as the copy receiver, with the move wording in the toasts.
     */
    private static class MoveResultReceiver extends WeakRefResultReceiver<FileManagerDupFilesActivity> {

        public MoveResultReceiver(FileManagerDupFilesActivity target, Handler handler) {
            super(target, handler);
        }

        @Override
        public void onResult(@NonNull FileManagerDupFilesActivity activity, int resultCode, Bundle resultData) {
            if (resultCode != 3) {
                if (resultCode == 1) {
                    ToastHelper.showResToast(activity, R.string.filemanager_move_sucess);
                } else {
                    if (ServiceErrorHandler.isNetworkError(resultData)) {
                        ToastHelper
                                .showResToast(activity, R.string.network_exception_message);
                    } else {
                        RemoteExceptionInfo exceptionInfo = resultData
                                .getParcelable("com.baidu.netdisk.ERROR_INFO");
                        AccountErrorHandler errorHandler = new AccountErrorHandler();
                        if (errorHandler.handleRemoteError(activity, exceptionInfo)) {
                            return;
                        }
                        ToastHelper
                                .showResToast(activity,
                                        R.string.move_failed);
                    }
                }
                activity.finish();
                FileManagerProgressActivity.finishActivity(activity);
            }
        }
    }
}
