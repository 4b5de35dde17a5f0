package com.baidu.netdisk.transfer.task.download;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.transfer.base.FileInfo2;
import com.baidu.netdisk.transfer.base.IDownloadable;
import com.baidu.netdisk.transfer.task.TransferTask2;
import com.baidu.netdisk.transfer.util.DlinkTaskBuilder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The file was downloaded before, to another directory: that copy is copied to the new place. When
 * it is gone, the file is downloaded again as a new task.
 */
public class CopyToNewPathProcessor extends NewTaskProcessor {
    private static final String TAG = "CopyToNewPathProcessor";

    public final TransferTask2 mFinishedTask;

    public final File mTarget;

    public CopyToNewPathProcessor(IDownloadable downloadable, TransferTask2 finishedTask, boolean autoStart,
            String bduss, String uid, int priority, @Nullable String savePath) {
        super(downloadable, autoStart, bduss, uid, priority, savePath);
        mFinishedTask = finishedTask;
        mTarget = new File(TextUtils.isEmpty(savePath) ? DlinkTaskBuilder.getLocalPath(downloadable.getFilePath())
                : new File(savePath, downloadable.getFileName()).getPath());
    }

    public CopyToNewPathProcessor(FileInfo2 info, TransferTask2 finishedTask, boolean autoStart, String bduss,
            String uid) {
        super(info, autoStart, bduss, uid);
        mFinishedTask = finishedTask;
        mTarget = new File(info.localPath);
    }

    @Override
    public void execute() {
        File source = mFinishedTask == null ? null : mFinishedTask.getFile();
        if (source != null && source.isFile() && copy(source, mTarget)) {
            if (processListener != null) {
                processListener.onProcessStatus(mFinishedTask.mTaskId);
            }
            return;
        }
        super.execute();
    }

    private static boolean copy(File source, File target) {
        File dir = target.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            return false;
        }
        byte[] buffer = new byte[16384];
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            DebugLog.w(TAG, "copy failed " + source, e);
            return false;
        }
    }
}
