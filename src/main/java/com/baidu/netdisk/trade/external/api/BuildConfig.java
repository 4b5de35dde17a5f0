package com.baidu.netdisk.trade.external.api;

/**
 * Build constants of the trade external api module.
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    @Deprecated
    public static final String APPLICATION_ID = "com.baidu.netdisk.trade.external.api";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
    public static final String LIBRARY_PACKAGE_NAME = "com.baidu.netdisk.trade.external.api";
}
