/*
 * Static facade for growth data collection: init registers a ForegroundListener with
 * StatisticsChannel, and every other method forwards its argument to the GrowthDispatcher
 * singleton. The listener calls back into onAppForeground here, so once init has run, foreground
 * signals reach the dispatcher through this class. None of the forwarding methods check hasInit,
 * so they can be called before init.
 */
package com.baidu.searchbox.datacollector.growth;

import android.content.Context;

import com.baidu.searchbox.appframework.StatisticsChannel;
import com.baidu.searchbox.datacollector.growth.event.GrowthEvent;
import com.baidu.searchbox.datacollector.growth.event.GrowthRecord;
import com.baidu.searchbox.datacollector.growth.event.GrowthReport;
import com.baidu.searchbox.datacollector.growth.lifecycle.ForegroundListener;
import com.baidu.searchbox.datacollector.growth.lifecycle.GrowthDispatcher;

/**
 * 移动端增长平台入口管理类
 * 主要完成 Growth Channel 的初始化，以及外部调用 Growth 的接口封装
 */
public class GrowthManager {

    /**
     * Volatile so that the unlocked first check in init sees a true value written by another
     * thread inside the lock.
     */
    public static volatile boolean hasInit = false;

    public GrowthManager() {
    }

    /**
     * 增长平台相关初始化
     */
    public static void init() {
        if (!hasInit) {
            synchronized (GrowthManager.class) {
                // This second check inside the lock stops two threads that both passed the first
                // check from each registering a listener.
                if (!hasInit) {
                    // 注册前后台切换
                    StatisticsChannel.registerListener(new ForegroundListener());
                    hasInit = true;
                }
            }
        }
    }

    /**
     * 发送事件
     *
     * @param event 事件
     * @param ctx   Android Context
     */
    public static void sendEvent(GrowthEvent event, Context ctx) {
        GrowthDispatcher.getInstance().sendEvent(event, ctx);
    }

    /**
     * 数据上报
     *
     * @param report 上报数据
     */
    public static void report(GrowthReport report) {
        GrowthDispatcher.getInstance().report(report);
    }

    /**
     * 数据上报
     *
     * @param record GrowthRecord
     */
    public static void reportRecord(GrowthRecord record) {
        GrowthDispatcher.getInstance().reportRecord(record);
    }

    /**
     * 前后台切换
     *
     * @param ctx Android Context
     */
    public static void onAppForeground(Context ctx) {
        GrowthDispatcher.getInstance().onAppForeground(ctx);
    }

}
