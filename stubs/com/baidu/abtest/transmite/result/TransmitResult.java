/*
 * Stand-in for the AB-test SDK's upload answer: the server's err_no.
 */
package com.baidu.abtest.transmite.result;

public class TransmitResult {
    public static final int ERROR_NONE = 0;

    private int errorCode = ERROR_NONE;

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public boolean isSuccess() {
        return errorCode == ERROR_NONE;
    }

    /** The server read the records and refused them: sending the same file again cannot help. */
    public boolean shouldDeleteFile() {
        return errorCode != ERROR_NONE;
    }
}
