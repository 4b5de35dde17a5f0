/*
 * Returns the application Context that BaseApplication holds in a static field, for code that has
 * no Context at hand.
 */
package com.baidu.netdisk.videofeed.detail.util;

import android.content.Context;

import com.baidu.netdisk.kernel.BaseApplication;

/**
 * 获取应用全局Context
 */
public class AppContextUtils {
    public AppContextUtils() {
    }

    public static Context getAppContext() {
       return BaseApplication.mContext;
    }

}
