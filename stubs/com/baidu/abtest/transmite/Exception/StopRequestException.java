/*
 * Stand-in for the AB-test SDK's transmit failure (ends the request): failStatus 10001 marks an HTTP
 * status failure, with the status as the detail code.
 */
package com.baidu.abtest.transmite.Exception;

public class StopRequestException extends Exception {
    private final int failStatus;
    private final int detailErrorCode;

    public StopRequestException(String message) {
        this(0, 0, message);
    }

    public StopRequestException(int failStatus, int detailErrorCode, String message) {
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
