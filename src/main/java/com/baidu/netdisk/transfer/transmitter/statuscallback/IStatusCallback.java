package com.baidu.netdisk.transfer.transmitter.statuscallback;

/** What a transmitter tells its task about: progress, the end, a failure. */
public interface IStatusCallback {

    /**
     * The bytes moved so far and the current rate (bytes per second). The answer is the number of
     * task rows that took the progress: 0 means the task is no longer running, and the
     * transmitter stops.
     */
    int onUpdate(long offsetSize, long rate);

    /** The transfer is complete; content is the local path of a download or the server's answer to an upload. */
    void onSuccess(String content);

    /** The transfer ended with errorCode (see ErrorMessages). */
    void onFailed(int errorCode, String errorMsg);
}
