package com.baidu.netdisk.kernel.architecture.data;

import com.baidu.netdisk.kernel.architecture.AppInfo2;

/**
 * The authorities of the app's content providers, under the application's package name.
 */
public interface BaseContract {
    String BASE_AUTHORITY = AppInfo2.PACKAGE_NAME;
    String AUTHORITY = BASE_AUTHORITY + ".netdisk";
    String CONTENT_AUTHORITY = AUTHORITY;
}
