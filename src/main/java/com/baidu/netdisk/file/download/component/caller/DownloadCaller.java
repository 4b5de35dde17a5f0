package com.baidu.netdisk.file.download.component.caller;

import android.text.TextUtils;

import com.baidu.netdisk.transfer.task.DownloadTask3;
import com.baidu.netdisk.transfer.transmitter.throwable.StopRequestException;

/** The download component's calls that the transmitters make. */
public final class DownloadCaller {

    private DownloadCaller() {
    }

    /**
     * The link a dlink task fetches its bytes from: the link its row holds. A task without one
     * cannot run.
     */
    public static String getDlink(DownloadTask3 task, String bduss, String uid) throws StopRequestException {
        if (task == null || TextUtils.isEmpty(task.mRemoteUrl)) {
            throw new StopRequestException(106, "no dlink");
        }
        return task.mRemoteUrl;
    }
}
