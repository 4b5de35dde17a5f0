/*
 * Holds the local broadcast action and the intent extra keys through which
 * VideoPlayDelayedPresenter's receiver gets a file's title, download link, path and size.
 */
package com.baidu.netdisk.ui.presenter;

public class FilePropertyConstants {
    /**
     * LOGCAT TAG
     */
    public static final String TAG = "Wap2NetdiskConstants";

    public static final String ACTION_FILE_PROPERTY = "ACTION_FILE_PROPERTY";

    public static final String KEY_FILE_PROPERTY_TITLE = "KEY_FILE_PROPERTY_TITLE";

    public static final String KEY_FILE_PROPERTY_DLINK = "KEY_FILE_PROPERTY_DLINK";

    public static final String KEY_FILE_PROPERTY_PATH = "KEY_FILE_PROPERTY_PATH";

    public static final String KEY_FILE_PROPERTY_SIZE = "KEY_FILE_PROPERTY_SIZE";
}
