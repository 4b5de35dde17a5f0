/*
 * Looks in the background for a local copy of the video behind the source's mServerPath. It tries
 * the first finished-download record first, then the upload task list, and keeps a candidate only
 * if a file exists at that path. On a hit, the file's modification time, size and the
 * upload/backup flag are written onto the shared NormalVideoSource; on a miss the path becomes ""
 * and the flag false. The path is stored as mOfflineOriginalPath, returned, and handed to the
 * callback's onOfflinePathLoaded in onPostExecute.
 */
package com.baidu.netdisk.ui.preview.video.source;

import android.database.Cursor;
import android.text.TextUtils;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.kernel.net.CompatAsyncTask;
import com.baidu.netdisk.main.caller.DownloadFacade;
import com.baidu.netdisk.preview.video.controller.IVideoAsynTaskFinishCallbacker;
import com.baidu.netdisk.transfer.task.RefreshTask;
import com.baidu.netdisk.transfer.task.TransferTask2;
import com.baidu.netdisk.utils.path.FileUtils2;

import java.io.File;

/**
 * 查询本地路径
 *
 */
public class LocalPathQueryTask extends CompatAsyncTask<Void, Void, String> {
    // 回调，通知加载完毕
    private final IVideoAsynTaskFinishCallbacker callbacker;
    /**
     * Shared source object: mServerPath is read from it, and the found path, time, size and flag
     * are written back to it.
     */
    private final NormalVideoSource normalVideoSource;

    public LocalPathQueryTask(NormalVideoSource normalVideoSource, IVideoAsynTaskFinishCallbacker callbacker) {
        this.normalVideoSource = normalVideoSource;
        this.callbacker = callbacker;
    }

    @Override
    public String doInBackground(Void... params) {
        DebugLog.d("NormalVideoSource", "-----查是否有本地文件，从备份、下载、上传表中依次查------");
        // Set by the last non-empty hit: a download hit sets it false, an upload hit sets it true.
        boolean isUploadOrBackup = false;
        // Starts empty; if the path is still empty or missing at the end, the result is "".
        String path = "";
        String dir;
        // 检查已备份
        dir = "";
        if (!TextUtils.isEmpty(dir)) {
            DebugLog.d("NormalVideoSource", "命中已备份列表：" + dir);
            path = dir;
            isUploadOrBackup = true;
        }
        // 已备份的文件不存在时，再查下载和上传
        if (TextUtils.isEmpty(path) || !FileUtils2.isFileExistsByPath(path)) {
            // 检查已下载
            if (!TextUtils.isEmpty(normalVideoSource.mServerPath)) {
                Cursor cursor = null;
                dir = "";
                try {
                    // Only the first row is used; its local_url column becomes the candidate path.
                    cursor = DownloadFacade.getDownloadFinishedFileCursorByServerPath(normalVideoSource.mServerPath);
                    if (cursor != null && cursor.moveToFirst()) {
                        dir = cursor.getString(cursor
                                .getColumnIndex("local_url"));
                        path = dir;
                        // An empty local_url still replaces path but leaves the flag unchanged.
                        if (!TextUtils.isEmpty(dir)) {
                            isUploadOrBackup = false;
                        }
                        DebugLog.d("NormalVideoSource", "命中下载列表：" + dir);
                    }
                } catch (Exception e) {
                    // A query failure is logged and swallowed, so the search falls through to the
                    // upload list.
                    DebugLog.e("NormalVideoSource", "启动播放器时候数据库被关闭", e);
                } finally {
                    // Closed in finally, so the cursor is released after both success and failure.
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                // 检查上传
                if (!FileUtils2.isFileExistsByPath(path)) {
                    // Reached only when the download candidate has no file on disk. The lookup
                    // object is built from the current account's getBduss and getUid values.
                    RefreshTask transferTask = new RefreshTask(AccountUtils.getInstance().getBduss(), AccountUtils.getInstance().getUid());
                    TransferTask2 uploadTask = transferTask.getTaskByServerPath(normalVideoSource.mServerPath);
                    // A matching upload task replaces path even if its local path is empty; the
                    // existence check below then rejects it.
                    if (uploadTask != null) {
                        dir = uploadTask.getLocalPath();
                        path = dir;
                        if (!TextUtils.isEmpty(dir)) {
                            isUploadOrBackup = true;
                        }
                        DebugLog.d("NormalVideoSource", "命中上传列表：" + dir);
                    }
                }
            }
        }
        // 本地文件存在才使用该路径
        if (!FileUtils2.isFileExistsByPath(path)) {
            // Example: a download hit whose file was deleted, with no upload task, ends here with
            // "" and the flag false.
            normalVideoSource.setmIsUploadOrBackup(false);
            path = "";
        } else {
            File file = new File(path);
            // Time and size come from the same file whose path is returned, so they stay
            // consistent with mOfflineOriginalPath.
            normalVideoSource.mCTime = file.lastModified();
            normalVideoSource.mSize = file.length();
            normalVideoSource.setmIsUploadOrBackup(isUploadOrBackup);
        }
        normalVideoSource.mOfflineOriginalPath = path;
        return normalVideoSource.mOfflineOriginalPath;
    }

    @Override
    public void onPostExecute(String result) {
        super.onPostExecute(result);
        // The callback is optional; with null, the path is only kept on the source.
        if (callbacker != null) {
            callbacker.onOfflinePathLoaded(result);
        }
    }
}
