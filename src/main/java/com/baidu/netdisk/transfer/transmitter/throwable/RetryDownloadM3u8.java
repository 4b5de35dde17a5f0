package com.baidu.netdisk.transfer.transmitter.throwable;

/**
 * The m3u8 list must be fetched again. mCount bounds the redos (-1: no bound); mFinalStatus is the
 * code the transfer ends with when they run out.
 */
public class RetryDownloadM3u8 extends Exception {

    public int mFinalStatus;

    public int mCount = -1;

    public RetryDownloadM3u8(String message) {
        super(message);
    }

    public RetryDownloadM3u8(int finalStatus, String message, int count) {
        super(message);
        mFinalStatus = finalStatus;
        mCount = count;
    }
}
