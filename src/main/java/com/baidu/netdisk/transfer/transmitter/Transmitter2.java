package com.baidu.netdisk.transfer.transmitter;

/** The running part of a transfer task: it moves the bytes and reports to its status callback. */
public interface Transmitter2 {

    /** Starts moving bytes on a worker thread, from where an earlier run stopped. */
    void start();

    /** Stops after the current buffer; what was moved stays, so a later start resumes. */
    void pause();

    /** Stops for good; removeFile also deletes what a download wrote. */
    void cancel(boolean removeFile);
}
