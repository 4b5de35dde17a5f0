/*
 * Connects framework lifecycle callbacks to growth collection by overriding only the
 * background-to-foreground callback and passing its activity to GrowthManager.onAppForeground as
 * the Context.
 */
package com.baidu.searchbox.datacollector.growth.lifecycle;

import android.app.Activity;

import com.baidu.searchbox.appframework.MazuLogger;
import com.baidu.searchbox.datacollector.growth.GrowthManager;

/**
 * 增长平台 前后台切换
 */
public class ForegroundListener extends MazuLogger {

    @Override
    public void onBackgroundToForeground(Activity activity) {
        // 通知 Growth 前景切换信号
        GrowthManager.onAppForeground(activity);
    }

}
