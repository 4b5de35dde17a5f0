/*
 * Holds fixed constants for the package name, build type, debug flag, flavor and version of the
 * sapi2 core base library module.
 */
package com.baidu.passport.sapi2.core.base;

public final class BaseBuildConfig {
    @Deprecated
    public static final String APPLICATION_ID = "com.baidu.passport.sapi2.core.base";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String FLAVOR = "";
    public static final String LIBRARY_PACKAGE_NAME = "com.baidu.passport.sapi2.core.base";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "9.0.0.0.3";
}
