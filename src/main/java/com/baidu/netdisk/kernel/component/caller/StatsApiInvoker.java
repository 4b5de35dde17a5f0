/*
 * Forwards statistics events to the statistics provider through StatsCommonApiGen, which is
 * created from CommunicationManager's API factory on each call. Every method returns void and
 * drops the event when the factory yields null, so a missing provider does not surface to the
 * caller and the event is simply not recorded.
 */
package com.baidu.netdisk.kernel.component.caller;

import android.content.Context;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class StatsApiInvoker {
    /**
     * 添加统计项
     *
     * @param logId      上报日志的标识id
     * @param fileSize   文件的大小
     * @param nettype    联网类型
     * @param retcode    返回的错误代码
     * @param retryTimes 失败的重试的次数
     */
    public static void addStatisticsItem(String logId, long fileSize, long nettype,
            long retcode, long retryTimes) {
        // Arguments go on in the same order the interface declares them: log id, size, network
        // type, return code, retry count.
        StatsCommonApiGen statsCommonApi = CommunicationManager.getInstance().getApiFactory().create(StatsCommonApiGen.class);
        if (statsCommonApi != null) {
            statsCommonApi.addStatisticsItem(logId, fileSize, nettype, retcode, retryTimes);
        }
    }

    /**
     * 埋点计数 传递可变参数
     */
    public static void mutilFields2UpdateCount(String countId, String... value) {
        StatsCommonApiGen statsCommonApi = CommunicationManager.getInstance().getApiFactory().create(StatsCommonApiGen.class);
        if (statsCommonApi != null) {
            // The varargs array is handed on as is; a call with no values passes an empty array.
            statsCommonApi.mutilFields2UpdateCount(countId, value);
        }
    }

    /**
     * 埋点计数 传递可变参数
     *
     * @param countId   日志标志id
     * @param nonIf     非免流量
     * @param nonIfData 非免流量数据
     */
    public static void mutilFields2UpdateCount(String countId, boolean nonIf, String... nonIfData) {
        // Java picks this overload when the second argument is a boolean; a call with only strings
        // goes to the overload above.
        StatsCommonApiGen statsCommonApi = CommunicationManager.getInstance().getApiFactory().create(StatsCommonApiGen.class);
        if (statsCommonApi != null) {
            statsCommonApi.mutilFields2UpdateCount(countId, nonIf, nonIfData);
        }
    }

    /**
     * 只传一个id的计数
     */
    public static void netdiskStatisticsLog2updateCount(String logId) {
        StatsCommonApiGen statsCommonApi = CommunicationManager.getInstance().getApiFactory().create(StatsCommonApiGen.class);
        if (statsCommonApi != null) {
            statsCommonApi.netdiskStatisticsLog2updateCount(logId);
        }
    }

    /**
     * 统计相关，记录页面结束
     * @param pageName 页面名称
     */
    public static void statService2onPageEnd(Context context, String pageName) {
        // Pairs with statService2onPageStart for the same pageName; each method only forwards, so
        // matching start and end calls is up to the caller.
        StatsCommonApiGen statsCommonApi = CommunicationManager.getInstance().getApiFactory().create(StatsCommonApiGen.class);
        if (statsCommonApi != null) {
            statsCommonApi.statService2onPageEnd(context, pageName);
        }
    }

    /**
     * 统计相关 记录页面开始
     * @param pageName 页面名称
     */
    public static void statService2onPageStart(Context context, String pageName) {
        StatsCommonApiGen statsCommonApi = CommunicationManager.getInstance().getApiFactory().create(StatsCommonApiGen.class);
        if (statsCommonApi != null) {
            statsCommonApi.statService2onPageStart(context, pageName);
        }
    }
}
