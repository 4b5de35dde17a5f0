package com.baidu.netdisk.transfer.task.download;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.transfer.base.IDownloadable;
import com.baidu.netdisk.transfer.util.DlinkTaskBuilder;

import java.io.File;

/**
 * A local file that no download of this cloud file wrote stands where the download goes: it is
 * kept under a backup name, and a new task is added.
 */
public class RenameBackupProcessor extends NewTaskProcessor {
    private static final String TAG = "RenameBackupProcessor";

    public final File mLocalFile;

    public RenameBackupProcessor(IDownloadable downloadable, boolean autoStart, String bduss, String uid, int priority,
            @Nullable String savePath) {
        super(downloadable, autoStart, bduss, uid, priority, savePath);
        mLocalFile = new File(TextUtils.isEmpty(savePath) ? DlinkTaskBuilder.getLocalPath(downloadable.getFilePath())
                : new File(savePath, downloadable.getFileName()).getPath());
    }

    /** name.ext becomes name_bak.ext (name_bak1.ext … when that is taken). */
    @Override
    public void prepare() {
        if (!mLocalFile.exists()) {
            return;
        }
        String name = mLocalFile.getName();
        int dot = name.lastIndexOf('.');
        String base = dot > 0 ? name.substring(0, dot) : name;
        String ext = dot > 0 ? name.substring(dot) : "";
        File backup = new File(mLocalFile.getParentFile(), base + "_bak" + ext);
        for (int i = 1; backup.exists(); i++) {
            backup = new File(mLocalFile.getParentFile(), base + "_bak" + i + ext);
        }
        if (!mLocalFile.renameTo(backup)) {
            DebugLog.w(TAG, "backup failed " + mLocalFile);
        }
    }
}
