package com.baidu.netdisk.transfer.transmitter.throwable;

/** A failure worth another try; mFinalStatus is the code a transfer ends with once tries run out. */
public class Retry extends Exception {

    public int mFinalStatus;

    public Retry(int finalStatus, String message) {
        super(message);
        mFinalStatus = finalStatus;
    }
}
