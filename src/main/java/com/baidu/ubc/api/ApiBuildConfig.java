/*
 * Constant build metadata for the com.baidu.ubc.api library: a release build with debugging off,
 * version code 1 and version name 1.0.
 */
package com.baidu.ubc.api;

public final class ApiBuildConfig {
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.baidu.ubc.api";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";

    public ApiBuildConfig() {
    }
}
