/*
 * Stand-in for the Alipay SDK's result codes (the codes PayTask answers with).
 */
package com.alipay.sdk.app;

public enum ResultStatus {
    SUCCEEDED(9000, "succeeded"),
    FAILED(4000, "failed"),
    CANCELED(6001, "cancelled"),
    NETWORK_ERROR(6002, "network error");

    private final int code;
    private final String msg;

    ResultStatus(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /** An unknown code counts as failed. */
    public static ResultStatus fromCode(int code) {
        for (ResultStatus status : values()) {
            if (status.code == code) {
                return status;
            }
        }
        return FAILED;
    }
}
