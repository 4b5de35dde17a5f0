/*
 * Deletes the local files of fileList entries whose file id is 0. For each main file deleted, it
 * also deletes the thumbnail, removes the database record and asks the media scanner to rescan the
 * path. The receiver gets 0 if every qualifying main file was deleted and 1 otherwise.
 */
package com.baidu.netdisk.cloudimage.service;

import android.content.Intent;
import android.net.Uri;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudimage.storage.db.CloudImageDao;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.statistics.BaseReportJob;

import java.io.File;
import java.util.ArrayList;

/**
 * 删除本地图片文件
 * 
 */
public class LocalImageCleanJob extends BaseReportJob {
    public ResultReceiver receiver;

    public ArrayList<CloudFile> fileList;
    public static final int MODE_NONE = 0;
    public static final int MODE_ALL = 1;

    /**
     * Bound to the account's bduss at construction time.
     */
    public CloudImageDao cloudImageProviderHelper;

    public LocalImageCleanJob(String tag, ArrayList<CloudFile> list, ResultReceiver resultReceiver) {
        super(tag);
        receiver = resultReceiver;
        this.fileList = list;
        cloudImageProviderHelper = new CloudImageDao(AccountUtils.getInstance().getBduss());
    }

    @Override
    public void performExecute() throws Exception {

        int index;
        boolean isSucceed = true;

        for (index = 0; index < fileList.size(); index++) {

            // Null entries and entries with a nonzero file id are skipped and do not affect the
            // result.
            if (fileList != null && fileList.get(index) != null
                    && fileList.get(index).getFileId() == 0) {

                // 删除文件，非文件夹的情况
                if (!deleteSingleLocalFlie(fileList.get(index).localUrl)) {
                    isSucceed = false;
                } else {
                    // 继续删除对应的缩略图
                    deleteSingleLocalFlie(fileList.get(index).localThumbnailUrl);

                    // 删除数据库记录
                    deleteImageRecord(fileList.get(index).localUrl);
                    // 发广播更新媒体库
                    scanMediaFile(fileList.get(index).localUrl);
                }
            }
        }
        // Sent once after the whole loop, with a null bundle.
        receiver.send(isSucceed ? 0 : 1, null);
        return;
    }

    /**
     * 删除一个本地文件，文件夹暂不考虑
     * 
     * @param filePath 文件路径
     * @return 删除成功与否
     */
    private boolean deleteSingleLocalFlie(String filePath) {
        // A null or empty path counts as success, so an entry without a thumbnail path is not a
        // failure.
        if (TextUtils.isEmpty(filePath)) {
            return true;
        }

        File file = new File(filePath);
        if (!file.exists()) {
            return false;
        }

        // A path that is missing or points to a directory returns false, as does a failed delete.
        if (!file.isFile() || !file.delete()) {
            return false;
        }

        return true;

    }

    /**
     * 删除图片表的记录
     * 
     * @param filePath
     */
    private void deleteImageRecord(String filePath) {
        // The record is removed only once the file is gone from disk, so a file that still exists
        // keeps its row.
        if (filePath != null && !new File(filePath).exists()) {
            cloudImageProviderHelper.deleteLocalFile(BaseApplication.mContext, filePath);
        }
        return;
    }

    /**
     * 更新媒体库文件
     * 
     * @param filePath
     */
    private void scanMediaFile(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        // Sends ACTION_MEDIA_SCANNER_SCAN_FILE for the deleted path so the media library drops its
        // entry.
        Uri uri = Uri.fromFile(new File(filePath));
        if (uri == null) {
            return;
        }
        BaseApplication.getInstance()
                .getApplicationContext()
                .sendBroadcast
                        (new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
    }
}
