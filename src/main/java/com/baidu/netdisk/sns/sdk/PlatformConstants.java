/*
 * Gathers integer and string constants used across the SDK: result codes, permission and switch
 * states, query defaults and keys, preview and download actions, launch keys and extra types, and
 * a version token. All are static final compile-time constants, so their values are copied into
 * each class that reads them.
 */
package com.baidu.netdisk.sns.sdk;

public final class PlatformConstants {
    public static final int SUCCESS = 0x0;
    public static final int FAILED = 0x1;
    public static final int GRANTED = 1;
    public static final int DECLINED = 2;
    public static final int REALLY_DECLINED = 3;
    public static final int NOT_IN_MANIFEST = 4;
    public static final int STATE_OFF = 0;
    public static final int STATE_ON = 1;
    /**
     * Groups reuse the same numbers (GRANTED, STATE_ON and PERMISSION_STATE_ON are all 1), so a
     * bare value does not show which group it belongs to.
     */
    public static final int PERMISSION_STATE_ON = 1;
    public static final int QUERY_STATE_NONE = 0;
    public static final int QUERY_LIMIT = 10;
    public static final int QUERY_OFFSET = 0;

    public static final String QUERY_METHOD_KEY = "query_method";
    public static final String QUERY_BY_PATH = "bypath";
    public static final String QUERY_BY_FSID = "byfsid";
    public static final String QUERY_RESULT_KEY = "query_result";
    public static final String INFO_KEY = "info";

    public static final int LAUNCH_PREVIEW_NONE = 0;
    public static final int LAUNCH_PREVIEW_FILE = 1;
    public static final String ACTION_PREVIEW = "com.baidu.netdisk.action.PREVIEW";
    public static final String ACTION_DOWNLOAD = "com.baidu.netdisk.action.DOWNLOAD";
    public static final int LAUNCH_FROM_NONE = 0;
    public static final int LAUNCH_FROM_APP = 1;
    public static final String KEY_LAUNCH_FROM = "KEY_LAUNCH_FROM";
    public static final String KEY_LAUNCH_EXTRA = "KEY_LAUNCH_EXTRA";
    public static final String KEY_LAUNCH_EXTRA_TYPE = "KEY_LAUNCH_EXTRA_TYPE";
    public static final int EXTRA_TYPE_FILE = 1;
    public static final int EXTRA_TYPE_DIR = 2;
    public static final int EXTRA_TYPE_IMAGE = 3;

    public static final String VERSION_TOKEN = "1";

    public PlatformConstants() {}
}
