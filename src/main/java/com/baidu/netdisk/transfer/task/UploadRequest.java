package com.baidu.netdisk.transfer.task;

/**
 * What an upload task manager knows of one file before its processor runs: the upload table's
 * record of the same local path (null when the file is new there) and whether the task waits to
 * start (state 100) or is added paused (state 105).
 */
public class UploadRequest {

    public final TransferTask2 record;

    public final boolean autoStart;

    public UploadRequest(TransferTask2 record, boolean autoStart) {
        this.record = record;
        this.autoStart = autoStart;
    }
}
