package com.baidu.netdisk.transfer.transmitter.throwable;

/** A smooth (transcoded) video download that should be tried again. */
public class RetryDownloadSmoothVideo extends Exception {

    public RetryDownloadSmoothVideo(String message) {
        super(message);
    }
}
