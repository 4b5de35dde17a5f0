/*
 * Holds build-time constants for the statistics module, set for a release build with debugging off
 * and an empty flavor.
 */
package com.baidu.netdisk.component.statistics;

public final class StatisticsBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.baidu.netdisk.component.statistics";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
}
