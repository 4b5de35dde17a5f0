/*
 * Expands selected cloud folders into the plain files stored beneath them and queues those files
 * for download off the main thread. doInBackground builds one SQL selection with a LIKE clause per
 * usable folder path, queries the per-account files table through the content resolver, turns each
 * row into a CloudFile and hands the whole list to the helper's download manager. The number of
 * files found goes to onPostExecute, which shows an empty-folder toast only when nothing was
 * queued here and no plain files were chosen alongside the folders.
 */
package com.baidu.netdisk.uiframe.containerimpl.bottombar;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.text.TextUtils;

import com.baidu.netdisk.NetDiskApplication;
import com.baidu.netdisk.R;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.db.cursor.CreatorCursorWrapper;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.kernel.net.CompatAsyncTask;
import com.baidu.netdisk.kernel.network.NetworkVerifier;
import com.baidu.netdisk.main.caller.TransferServiceFactory;
import com.baidu.netdisk.statistics.NetdiskStatisticsLog;
import com.baidu.netdisk.transfer.task.IDownloadProcessorFactory;
import com.baidu.netdisk.ui.transfer.RejectAddTaskListener;
import com.baidu.netdisk.util.ToastHelper;
import com.baidu.netdisk.utils.CollectionUtils2;

import java.util.ArrayList;
import java.util.List;

public class AddFolderTask extends CompatAsyncTask<Void, Void, Integer> {

    private final BottomBarDownloadHelper helper;
    /**
     * Raw list; each element is cast to CloudFile, so any other element type fails with
     * ClassCastException on the background thread.
     */
    private final List folders;
    private final String bduss;
    /**
     * Passed unchanged to the processor factory; the shown callers pass 1 or 2.
     */
    private final int downloadType;
    /**
     * Count of plain files queued before this task; it only decides whether the empty-folder toast
     * appears.
     */
    private final int fileCount;

    public AddFolderTask(BottomBarDownloadHelper helper, List folders, String bduss, int downloadType, int fileCount) {
        this.helper = helper;
        this.folders = folders;
        this.bduss = bduss;
        this.downloadType = downloadType;
        this.fileCount = fileCount;
    }

    @SuppressLint("Recycle")
    @Override
    public Integer doInBackground(Void... arg0) {
        final StringBuilder builder = new StringBuilder();
        // isdir=0 keeps only files, so subfolders are not queued themselves, but files at every
        // depth below a folder match because % also matches '/'.
        builder.append("isdir=0 AND (");
        int size = folders.size();
        List<String> selectionArgs = new ArrayList<String>();
        for (int i = 0; i < size; i++) {
            CloudFile cloudFile = (CloudFile) folders.get(i);
            if (cloudFile != null && !TextUtils.isEmpty(cloudFile.getFilePath())) {
                // OR is written only between clauses, so null or empty-path entries that are
                // skipped leave no dangling operator.
                if (!selectionArgs.isEmpty()) {
                    builder.append(" OR ");
                }
                builder.append("server_path LIKE ? ESCAPE '\\'");
                // Backslash is escaped first, then % and _, so LIKE reads the path literally; e.g.
                // /a_b becomes /a\_b/% and matches /a_b/x.txt but neither /a_bc.txt nor
                // /aXb/x.txt.
                selectionArgs.add(cloudFile.getFilePath().replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_") + "/%");
            }
        }
        if (selectionArgs.isEmpty()) {
            // With no usable path the selection becomes isdir=0 AND (0 ), which keeps the
            // parentheses valid and matches no rows.
            builder.append("0");
        }
        builder.append(" )");
        final String selection = builder.toString();
        final String[] selections = selectionArgs.toArray(new String[selectionArgs.size()]);
        DebugLog.d("uiframe", "addFolder2DownloadList::selection = " + selection);

        List<CloudFile> cloudFiles = new ArrayList<CloudFile>();
        CreatorCursorWrapper<CloudFile> cursor = null;
        try {
            final Cursor cursorIn = NetDiskApplication.getInstance().getContentResolver().query(CloudFileContract.Files.getFilesUri(bduss),
                    CloudFileContract.Query.PROJECTION, selection, selections, null);
            // A null cursor means the query failed; the empty list's size, 0, is returned and
            // nothing is queued.
            if (null == cursorIn) {
                DebugLog.w("uiframe", "查找目下文件出错。");
                return cloudFiles.size();
            }
            cursor = new CreatorCursorWrapper<CloudFile>(cursorIn, CloudFile.FACTORY);
            while (cursor.moveToNext()) {
                CloudFile cloudFile = cursor.createItem();
                // Rows the factory cannot turn into a CloudFile are skipped and not counted.
                if (cloudFile == null) {
                    continue;
                }
                cloudFiles.add(cloudFile);
            }

            // Recorded whenever the query succeeds, even if it found no files.
            NetdiskStatisticsLog.recordOldEvent("download_dir");
            // 重置网络验证状态
            NetworkVerifier.reset();
            // 下载目录中的文件
            if (!CollectionUtils2.isEmpty(cloudFiles)) {
                IDownloadProcessorFactory processorFactory = TransferServiceFactory
                        .createCloudFileDownloadProcessorFactory(cloudFiles,
                                downloadType, null, new RejectAddTaskListener());
                // Unlike the plain-file path, no TaskStateCallback is passed here.
                BottomBarDownloadHelper.getDownloadManager(helper).addTasksWithReceiver(cloudFiles, processorFactory, null, 0);
            }
        } finally {
            // Closed in finally so the cursor is released even if building tasks or queuing them
            // throws.
            if (cursor != null) {
                cursor.close();
            }
        }
        return cloudFiles.size();
    }

    @Override
    public void onPostExecute(Integer result) {
        onQueryFinished(result);
    }

    public void onQueryFinished(Integer result) {
        // e.g. an empty folder picked alone gives 0 and 0 and shows the toast; a nonzero fileCount
        // suppresses it because files were already queued.
        if (result == 0 && fileCount == 0) {
            ToastHelper.showAppResToast(R.string.download_empty_dir);
            return;
        }
    }
}
