/*
 * Background task that expands the captured folders into the files beneath them and queues those
 * files for download. doInBackground builds one LIKE clause per folder, queries the file provider
 * under the captured server path, collects every non-directory row and hands the rows to the
 * presenter's download helper. It returns the count, and onPostExecute uses that count to decide
 * whether to show the empty-folder toast.
 */
package com.baidu.netdisk.ui.cloudfile.presenter;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.text.TextUtils;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.component.filesystem.caller.DownloadFactoryCaller;
import com.baidu.netdisk.db.cursor.CreatorCursorWrapper;
import com.baidu.netdisk.filesystem.R;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.kernel.network.NetworkVerifier;
import com.baidu.netdisk.kernel.net.CompatAsyncTask;
import com.baidu.netdisk.statistics.NetdiskStatisticsLog;
import com.baidu.netdisk.transfer.task.IDownloadProcessorFactory;
import com.baidu.netdisk.ui.transfer.RejectAddTaskListener;
import com.baidu.netdisk.util.ToastHelper;
import com.baidu.netdisk.utils.CollectionUtils2;

import java.util.ArrayList;
import java.util.List;

public class NetdiskFilePresenter$14 extends CompatAsyncTask<Void, Void, Integer> {
    public final List val$cloudFiles;
    public final int val$downloadType;
    public final int val$emptyHintMode;
    public final String val$serverPath;
    public final NetdiskFilePresenter this$0;

    public NetdiskFilePresenter$14(NetdiskFilePresenter netdiskFilePresenter, List list, String str, int i, int i2) {
        this.this$0 = netdiskFilePresenter;
        this.val$cloudFiles = list;
        this.val$serverPath = str;
        this.val$downloadType = i;
        this.val$emptyHintMode = i2;
    }

    @Override // com.baidu.netdisk.kernel.net.CompatAsyncTask
    @SuppressLint({"Recycle"})
    public Integer doInBackground(Void... voids) {
        List<CloudFile> result = new ArrayList<>();
        StringBuilder selection = new StringBuilder();
        selection.append("isdir=0").append(" AND ").append("(");
        int size = this.val$cloudFiles.size();
        List<String> argList = new ArrayList<>();
        int i = 0;
        while (i < size) {
            CloudFile file = (CloudFile) this.val$cloudFiles.get(i);
            if (file != null && !TextUtils.isEmpty(file.getFilePath())) {
                // OR is inserted only once an argument exists, so null or pathless entries that
                // were skipped never leave a dangling OR.
                if (!argList.isEmpty()) {
                    selection.append(" OR ");
                }
                selection.append("server_path LIKE ? ESCAPE '\\'");
                // The backslash is escaped first so the escapes added for % and _ are not doubled,
                // and the trailing /% matches anything under the folder at any depth. Example:
                // /a_b becomes /a\_b/%.
                argList.add(file.getFilePath().replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_") + "/%");
            }
            i++;
        }
        // With no usable folders the clause becomes ( 0 ), which matches no rows but keeps the SQL
        // valid.
        if (argList.isEmpty()) {
            selection.append("0");
        }
        selection.append(" )");
        String[] selectionArgs = new String[argList.size()];
        argList.toArray(selectionArgs);
        DebugLog.debug("NetdiskFilePresenter", "addFolder2DownloadList::selection = " + selection.toString());
        CreatorCursorWrapper<CloudFile> cursorWrapper = null;
        try {
            Cursor cursor = BaseApplication.getInstance().getContentResolver().query(CloudFileContract.Files.getFilesUri(this.val$serverPath), CloudFileContract.Query.PROJECTION, selection.toString(), selectionArgs, null);
            // A null cursor returns 0 without logging an event or queuing, which leads to the
            // empty-folder toast when the hint mode is 0.
            if (cursor == null) {
                DebugLog.warn("NetdiskFilePresenter", "查找目下文件出错。");
                return Integer.valueOf(result.size());
            }
            cursorWrapper = new CreatorCursorWrapper<>(cursor, CloudFile.FACTORY);
            while (cursorWrapper.moveToNext()) {
                CloudFile downloadCloudFile = cursorWrapper.createItem();
                if (downloadCloudFile != null) {
                    result.add(downloadCloudFile);
                    // Each file is reported with action 1 before any download task exists.
                    FileActionStats.reportFileAction(1, downloadCloudFile);
                }
            }
            NetdiskStatisticsLog.recordOldEvent("download_dir");
            NetworkVerifier.reset();
            // The dir-download event and the verifier reset happen even when no files were found;
            // only the queuing is skipped for an empty result.
            if (!CollectionUtils2.isEmpty(result)) {
                IDownloadProcessorFactory downloadProcessorFactory = DownloadFactoryCaller.createCloudFileDownloadProcessorFactory(result, this.val$downloadType, null, new RejectAddTaskListener());
                NetdiskFilePresenter.accessDownloadHelper(this.this$0).addTasksWithReceiver(result, downloadProcessorFactory, null, 0);
            }
            return Integer.valueOf(result.size());
        } finally {
            if (cursorWrapper != null) {
                cursorWrapper.close();
            }
        }
    }

    @Override // com.baidu.netdisk.kernel.net.CompatAsyncTask
    public void onPostExecute(Integer integer) {
        // The toast shows only when nothing was found and the hint mode is 0; any other mode stays
        // silent.
        if (integer.intValue() == 0 && this.val$emptyHintMode == 0) {
            ToastHelper.showAppResToast(R.string.download_empty_dir);
        }
    }
}
