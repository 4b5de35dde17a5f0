/*
 * Static release-build constants for the download base module; being compile-time constants, they
 * are inlined into classes that read them, which need recompiling after a change.
 */
package com.baidu.netdisk.download.base;

public final class DownloadBaseBuildConfig {

  public DownloadBaseBuildConfig() {
  }

  public static final String APPLICATION_ID = "com.baidu.netdisk.download.base";
  public static final String BUILD_TYPE = "release";
  public static final boolean DEBUG = false;
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = -1;
  public static final String VERSION_NAME = "";
}
