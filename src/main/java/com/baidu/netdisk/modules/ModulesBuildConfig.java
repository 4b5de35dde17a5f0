/*
 * Fixed build constants for this module: a release build with debugging off, an empty flavor,
 * version code -1 and an empty version name.
 */
package com.baidu.netdisk.modules;

public final class ModulesBuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.baidu.netdisk.modules";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = -1;
    public static final String VERSION_NAME = "";
}
