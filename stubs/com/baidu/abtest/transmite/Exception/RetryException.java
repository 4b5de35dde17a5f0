/*
 * Stand-in for the AB-test SDK's transmit failure (worth retrying): failStatus 10001 marks an HTTP
 * status failure, with the status as the detail code.
 */
package com.baidu.abtest.transmite.Exception;

public class RetryException extends Exception {
    private final int failStatus;
    private final int detailErrorCode;

    public RetryException(String message) {
        this(0, 0, message);
    }

    public RetryException(int failStatus, int detailErrorCode, String message) {
        super(message);
        this.failStatus = failStatus;
        this.detailErrorCode = detailErrorCode;
    }

    public int getFailStatus() {
        return failStatus;
    }

    public int getDetailErrorCode() {
        return detailErrorCode;
    }
}
