package com.baidu.netdisk.transfer.transmitter.throwable;

/** Ends a transfer for good; mFinalStatus is the task's final error code. */
public class StopRequestException extends Exception {

    public int mFinalStatus;

    public StopRequestException(String message) {
        super(message);
    }

    public StopRequestException(int finalStatus, String message) {
        super(message);
        mFinalStatus = finalStatus;
    }

    public StopRequestException(int finalStatus, String message, Throwable cause) {
        super(message, cause);
        mFinalStatus = finalStatus;
    }
}
