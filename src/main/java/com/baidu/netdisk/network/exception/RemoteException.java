package com.baidu.netdisk.network.exception;

/**
 * 服务端返回的错误：errno 非 0 时抛出，携带错误码、错误信息和（可选的）服务端提示语与错误详情
 */
public class RemoteException extends Exception {

    private final int mErrorCode;

    private String mServerErrorMessage;

    private RemoteExceptionInfo mErrorInfo;

    public RemoteException(int errorCode, String message) {
        super(message);
        mErrorCode = errorCode;
    }

    public RemoteException(int errorCode, String message, String serverErrorMessage) {
        this(errorCode, message);
        mServerErrorMessage = serverErrorMessage;
    }

    public RemoteException(int errorCode, String message, RemoteExceptionInfo errorInfo) {
        this(errorCode, message);
        mErrorInfo = errorInfo;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    /**
     * 服务端下发、可直接展示给用户的提示语，没有时为 null
     */
    public String getServerErrorMessage() {
        return mServerErrorMessage;
    }

    /**
     * 错误详情（如封禁信息），经 Bundle 的 com.baidu.netdisk.ERROR_INFO 传给界面；没有时为 null
     */
    public RemoteExceptionInfo getErrorInfo() {
        return mErrorInfo;
    }

    @Override
    public String toString() {
        return "RemoteException{errorCode=" + mErrorCode + ", message=" + getMessage() + "}";
    }
}
