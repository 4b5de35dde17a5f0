/*
 * Static release-build constants for the dynamic module, inlined as compile-time constants into
 * any class that reads them.
 */
package com.baidu.netdisk.dynamic;

public final class DynamicBuildConfig {

  public DynamicBuildConfig() {
  }

  public static final String APPLICATION_ID = "com.baidu.netdisk.dynamic";
  public static final String BUILD_TYPE = "release";
  public static final boolean DEBUG = false;
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = -1;
  public static final String VERSION_NAME = "";
}
