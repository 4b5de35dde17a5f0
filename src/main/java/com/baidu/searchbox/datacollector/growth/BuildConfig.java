package com.baidu.searchbox.datacollector.growth;

/**
 * Growth 业务线 构建配置信息
 */
public final class BuildConfig {
    public final static boolean DEBUG = false;
    public final static String APPLICATION_ID = "com.baidu.searchbox.datacollector.growth";
    public final static String BUILD_TYPE = "release";
    public final static String FLAVOR = "";
    public final static int VERSION_CODE = 1;
    public final static String VERSION_NAME = "1.0.0";
}
