/*
 * Builds a download task for a cloud file: a private query looks for an existing matching row in
 * the account's download-task table, and DlinkTaskBuilder turns that cursor into either a stream
 * task or a plain task. When mode is 2 and the file is a video, the query also switches the file
 * to stream download and sets its smooth path. generateTask then reads that download type and
 * smooth path.
 */
package com.baidu.netdisk.ui.cloudfile.transfer;

import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.secondpwd.BaseSecondPwdInfoCatchHelper;
import com.baidu.netdisk.transfer.util.DlinkTaskBuilder;
import com.baidu.netdisk.transfer.stream.StreamPathBuilder;
import com.baidu.netdisk.transfer.base.IDownloadable;
import com.baidu.netdisk.transfer.base.ITaskGenerator;
import com.baidu.netdisk.transfer.storage.db.TransferContract;
import com.baidu.netdisk.transfer.task.DownloadTask3;
import com.baidu.netdisk.transfer.task.TransferTask2;

import java.util.List;

/**
 * 该类负责组装下载任务对象
 *
 */

public class NetdiskTaskGenerator implements ITaskGenerator {

    public static final String TAG = "NetdiskTaskGenerator";

    public int mode;
    public List<CloudFile> files;

    public NetdiskTaskGenerator(List<CloudFile> files, int mode) {
        this.mode = mode;
        this.files = files;
    }

    @Override
    public TransferTask2 generateTask(IDownloadable target, String account,
                                            String taskIdentify) {
        // Null or non-CloudFile targets are logged and yield a null task.
        if (target == null || !(target instanceof CloudFile)) {
            DebugLog.d(TAG, "task generate downloadable = " + target);
            return null;
        }
        DownloadTask3 task = null;
        CloudFile cloudfile = (CloudFile) target;
        Cursor cursor = null;
        try {
            // Must run before the type check below, since the query may set type 11 and the smooth
            // path on this same object.
            cursor = queryExistingTask(cloudfile, account);
            // 11: stream download type
            if (cloudfile.getDownloadType() == 11) {
                task = DlinkTaskBuilder.buildStreamTask(cursor, cloudfile.getSmoothPath(), account, taskIdentify);
            } else {
                task = DlinkTaskBuilder.buildTask(cursor, cloudfile.getFilePath(), account, taskIdentify);
            }
        } catch (Exception e) {
            // Failures are logged and leave task null instead of propagating to the caller.
            DebugLog.e(TAG, "generator exception:" + e);
        } finally {
            // The cursor is closed here in every case, so the builder must finish reading it
            // within this call.
            if (cursor != null) {
                cursor.close();
            }
        }
        return task;
    }

    private Cursor queryExistingTask(CloudFile cloudFile, String account) {
        if (cloudFile == null) {
            return null;
        }
        // An empty path skips the query, so the builder then receives a null cursor.
        if (TextUtils.isEmpty(cloudFile.getFilePath())) {
            return null;
        }
        // Doubling single quotes keeps the path inside the quoted literal of the default
        // selection, e.g. it's becomes it''s.
        String remotePath = cloudFile.getFilePath().replaceAll("'", "''");
        String selection = null;
        String[] selectionArgs = null;
        if (mode == 2) {
            if (FileType.getType(cloudFile.getFileName(), false).equals(FileType.VIDEO)) {
                // download as stream mode
                cloudFile.setDownloadType(11);
                String quality = StreamPathBuilder.getStreamType(false);
                boolean isSafeBox = new BaseSecondPwdInfoCatchHelper().isSafeBoxPath(cloudFile.getFilePath());
                cloudFile.setSmoothPath(StreamPathBuilder.buildOnlinePlayUrl(account, cloudFile.getFilePath(), quality, isSafeBox));
                // Stream tasks are matched by a remote_url whose parameter value is exactly the
                // URI-encoded path, and that has transmitter_type 3.
                String encodedPath = Uri.encode(cloudFile.getFilePath()).replace("\\", "\\\\").replace("%", "\\%")
                        .replace("_", "\\_");
                // For path /a_b, Uri.encode gives %2Fa_b, which is escaped to \%2Fa\_b so LIKE
                // reads percent and underscore literally; the two patterns match the value before
                // another parameter or at the URL's end.
                selection = "(remote_url LIKE ? ESCAPE '\\' OR remote_url LIKE ? ESCAPE '\\') AND transmitter_type=3";
                selectionArgs = new String[]{"%=" + encodedPath + "&%", "%=" + encodedPath};
            }
        }
        // Every other case matches remote_url exactly.
        if (selection == null) {
            selection = "remote_url='" + remotePath + "'";
        }
        return BaseApplication.getInstance().getContentResolver().query(
                TransferContract.DownloadTasks.buildUserUri(account),
                new String[]{"_id", "local_url",
                        "transmitter_type",
                        "state", "type",
                        "size", "offset_size",
                        "remote_url", "date",
                        "priority", "file_md5"},
                selection, selectionArgs, null);
    }
}
