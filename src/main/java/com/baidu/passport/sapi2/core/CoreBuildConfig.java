/*
 * Holds fixed constants for the package name, build type, debug flag, flavor and version of the
 * sapi2 core library module.
 */
package com.baidu.passport.sapi2.core;

public final class CoreBuildConfig {
    @Deprecated
    public static final String APPLICATION_ID = "com.baidu.passport.sapi2.core";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String FLAVOR = "";
    public static final String LIBRARY_PACKAGE_NAME = "com.baidu.passport.sapi2.core";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "9.0.0.0.3";
}
