/*
 * Stand-in for the mobile-statistics SDK's config download: no statistics server can be had, so
 * no config arrives and the download reports failure.
 */
package com.baidu.mobstat;

import android.content.Context;

public final class DownloadHelper {

    private DownloadHelper() {
    }

    public static boolean download(Context context, String appKey, int type, boolean force) {
        return false;
    }
}
