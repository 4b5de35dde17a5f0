package com.baidu.netdisk.transfer.task.download;

import android.database.Cursor;

import com.baidu.netdisk.log.transfer.ITransferCalculable;
import com.baidu.netdisk.minosagent.IMinosAgent;
import com.baidu.netdisk.transfer.task.DownloadTask3;
import com.baidu.netdisk.transfer.transmitter.ratelimiter.IRateLimitable;

/** The download tasks whose rows name transmitter type "6" (a file fetched in chunks). */
public final class ChunkDownloadTaskGroup {

    private ChunkDownloadTaskGroup() {
    }

    /** A type-6 row: its file is fetched from PCS (or its url) and resumes from its offset. */
    public static class DownloadTask extends DownloadTask3 {

        public DownloadTask(Cursor cursor, IRateLimitable rateLimiter, String bduss, String uid,
                ITransferCalculable transferCalculator, IMinosAgent minosAgent) {
            super(cursor, rateLimiter, bduss, uid, transferCalculator, minosAgent);
        }
    }
}
