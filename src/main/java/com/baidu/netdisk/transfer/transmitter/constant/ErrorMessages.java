package com.baidu.netdisk.transfer.transmitter.constant;

/** The failure codes transmitters end with, and the text logged with each. */
public final class ErrorMessages {

    /** The device has no network. */
    public static final int NETWORK_NOT_AVAILABLE = 101;
    /** The server could not be reached or broke off. */
    public static final int NETWORK_ERROR = 102;
    /** The task was cancelled. */
    public static final int CANCELLED = 103;
    /** The local storage has no room for the file. */
    public static final int NO_LOCAL_SPACE = 1000;
    /** The local file could not be written. */
    public static final int LOCAL_FILE_ERROR = 1001;
    /** The file to upload is gone. */
    public static final int SOURCE_FILE_NOT_FOUND = 2000;
    /** The cloud space is full. */
    public static final int NO_SERVER_SPACE = 2001;
    /** The server refused the transfer. */
    public static final int SERVER_ERROR = 2002;
    /** The server has no such file. */
    public static final int REMOTE_FILE_NOT_FOUND = 31066;

    private ErrorMessages() {
    }

    public static String getMessage(int code) {
        switch (code) {
            case NETWORK_NOT_AVAILABLE:
                return "network not available";
            case NETWORK_ERROR:
                return "network error";
            case CANCELLED:
                return "task cancelled";
            case NO_LOCAL_SPACE:
                return "not enough local space";
            case LOCAL_FILE_ERROR:
                return "local file error";
            case SOURCE_FILE_NOT_FOUND:
                return "source file not found";
            case NO_SERVER_SPACE:
                return "not enough cloud space";
            case SERVER_ERROR:
                return "server error";
            case REMOTE_FILE_NOT_FOUND:
                return "remote file not found";
            default:
                return "error " + code;
        }
    }
}
