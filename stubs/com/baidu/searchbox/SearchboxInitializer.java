/*
 * Stand-in for the searchbox libraries' start-up: preInit starts the elastic thread scheduler,
 * init starts the UBC statistics engine on the application that AppRuntime holds.
 */
package com.baidu.searchbox;

import android.content.Context;

import com.baidu.searchbox.common.runtime.AppRuntime;
import com.baidu.searchbox.elasticthread.scheduler.ElasticTaskScheduler;
import com.baidu.ubc.MazuLogger;

public final class SearchboxInitializer {

    private SearchboxInitializer() {
    }

    public static void preInit() {
        ElasticTaskScheduler.getInstance();
    }

    public static void init() {
        Context context = AppRuntime.getAppContext();
        if (context != null) {
            MazuLogger.getInstance().init(context);
        }
    }
}
