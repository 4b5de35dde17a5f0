/*
 * Turns a downloadable item into a download task for a personal share or album. Only CloudFile
 * input is handled; anything else is logged and yields null. When type is 2, the task is keyed by
 * a stream path built from the share identifiers. Otherwise it is keyed by the file's normalized
 * dlink. When a list of cloud files was supplied, existing download rows whose remote url contains
 * that dlink are queried first and handed to the builder.
 */
package com.baidu.netdisk.ui.dlink;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.transfer.base.IDownloadable;
import com.baidu.netdisk.transfer.base.ITaskGenerator;
import com.baidu.netdisk.transfer.storage.db.TransferContract;
import com.baidu.netdisk.transfer.task.DownloadTask3;
import com.baidu.netdisk.transfer.task.TransferTask2;
import com.baidu.netdisk.transfer.util.DlinkTaskBuilder;
import com.baidu.netdisk.transfer.stream.StreamPathBuilder;

import java.util.List;

/**
 * 个人的Dlink下载的task生成器。
 *
 */
public class PersonalDlinkTaskGenerator implements ITaskGenerator {

    public String mUk;
    public String mShareId;
    public String mAlbumId;
    /**
     * Only tested for null. When set, generateTask looks up matching download rows before building
     * a dlink task.
     */
    public List<CloudFile> cloudFiles;
    /**
     * The value 2 selects the stream-path route; any other value selects the dlink route.
     */
    public int type;
    public static final String TAG = "PersonalDlinkTaskGenerator";

    public PersonalDlinkTaskGenerator(String uk, String shareId, String albumId, int type) {
        mUk = uk;
        mShareId = shareId;
        mAlbumId = albumId;
        this.type = type;
    }

    public PersonalDlinkTaskGenerator(List<CloudFile> cloudFiles, String uk, String shareId, String albumId, int type) {
        mUk = uk;
        mShareId = shareId;
        mAlbumId = albumId;
        this.type = type;
        this.cloudFiles = cloudFiles;
    }

    @Override
    public TransferTask2 generateTask(IDownloadable downloadable, String destDir, String uid) {
        DownloadTask3 result = null;
        // The instanceof test already rejects null. A non-CloudFile falls to the else branch and
        // result stays null.
        if (downloadable != null && downloadable instanceof CloudFile) {
            CloudFile file = (CloudFile) downloadable;

            if (type == 2) {
                String fsId = String.valueOf(file.getFileId());
                // Passes false to getStreamType; the result becomes the last part of the stream
                // path.
                String devuid = StreamPathBuilder.getStreamType(false);
                // Puts uk, share id, album id and file id into the path, with an empty string
                // between share id and album id.
                String ondupPath =
                        StreamPathBuilder.buildStreamPath(file.getFilePath(), mUk, mShareId, "", mAlbumId, fsId,
                                devuid);
                result = DlinkTaskBuilder.createPathTask(ondupPath, destDir, uid);
            } else {
                if (cloudFiles == null) {
                    String dlink = DlinkTaskBuilder.normalizeDlink(file.getFileDlink());
                    result = DlinkTaskBuilder.createDlinkTask(dlink, destDir, uid);
                } else {
                    Cursor cursor = null;
                    try {
                        // The cursor can be null when the file has no dlink; it is passed to
                        // createDlinkTaskWithCursor as is.
                        cursor = queryDownloadTasks(file, uid);
                        String dlink = DlinkTaskBuilder.normalizeDlink(file.getFileDlink());
                        result = DlinkTaskBuilder.createDlinkTaskWithCursor(cursor, dlink, destDir, uid);
                    } catch (Exception e) {
                        DebugLog.e(TAG, "getDownloadTaskByServerPath e:" + e);
                    } finally {
                        // Closing in finally releases the cursor whether or not the builder
                        // succeeded, so the builder must not keep it.
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                }
            }
        } else {
            DebugLog.d(TAG, "task generate downloadable = " + downloadable);
        }
        return result;
    }

    /**
     * Returns this user's download-task rows whose remote_url contains the normalized dlink.
     * Returns null when there is nothing to match on.
     */
    private Cursor queryDownloadTasks(CloudFile cloudFile, String uid) {
        if (cloudFile == null) {
            return null;
        }

        String filePath = null;
        // Called from generateTask only when type is not 2, so in practice this just tests whether
        // dlink is empty.
        if (type != 2 && !TextUtils.isEmpty(cloudFile.dlink))
            filePath = DlinkTaskBuilder.normalizeDlink(cloudFile.dlink);

        if (TextUtils.isEmpty(filePath)) {
            return null;
        }

        ContentResolver contentResolver = BaseApplication.getInstance().getContentResolver();
        Uri uri = TransferContract.DownloadTasks.buildUserUri(uid);
        // The dlink is wrapped in % wildcards and bound as an argument. For example, a dlink "abc"
        // matches any remote_url containing "abc".
        return contentResolver.query(uri, TransferContract.DownloadTasks.Query.PROJECTION,
                "remote_url LIKE ?", new String[]{"%" + filePath + "%"}, null);
    }


}
