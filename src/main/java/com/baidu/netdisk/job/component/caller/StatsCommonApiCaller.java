/*
 * Each static method asks the CommunicationManager singleton's API factory for a StatsCommonApiGen
 * on every call. It then calls the same-named method with its arguments unchanged. Nothing is
 * cached in fields, so the lookup and the null check repeat on every call. Callers need no setup
 * or call order.
 */
package com.baidu.netdisk.job.component.caller;

import android.content.Context;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

/**
 * Forwards statistics calls to the statistics component; calls are dropped when it is unavailable.
 */
public final class StatsCommonApiCaller {
    public StatsCommonApiCaller() {
    }

    /**
     * An empty statsValues arrives as a zero-length array and is passed on as such.
     */
    public static void mutilFields2UpdateCount(String statsKey, String... statsValues) {
        StatsCommonApiGen mutilFields2UpdateCount = CommunicationManager.getInstance().getApiFactory().create(StatsCommonApiGen.class);
        if (mutilFields2UpdateCount != null) {
            mutilFields2UpdateCount.mutilFields2UpdateCount(statsKey, statsValues);
        }
    }

    /**
     * Java picks this overload when a boolean follows statsKey; otherwise the String-only variant
     * above is chosen.
     */
    public static void mutilFields2UpdateCount(String statsKey, boolean network, String... statsValues) {
        StatsCommonApiGen mutilFields2UpdateCount = CommunicationManager.getInstance().getApiFactory().create(StatsCommonApiGen.class);
        if (mutilFields2UpdateCount != null) {
            mutilFields2UpdateCount.mutilFields2UpdateCount(statsKey, network, statsValues);
        }
    }

    /**
     * All five values are passed through unchecked, so zero or negative counts and times reach the
     * provider as given.
     */
    public static void addStatisticsItem(String name, long count, long createtime, long event, long status) {
        StatsCommonApiGen addStatisticsItem = CommunicationManager.getInstance().getApiFactory().create(StatsCommonApiGen.class);
        if (addStatisticsItem != null) {
            addStatisticsItem.addStatisticsItem(name, count, createtime, event, status);
        }
    }

    public static void netdiskStatisticsLog2updateCount(String statsKey) {
        StatsCommonApiGen netdiskStatisticsLog2updateCount = CommunicationManager.getInstance().getApiFactory().create(StatsCommonApiGen.class);
        if (netdiskStatisticsLog2updateCount != null) {
            netdiskStatisticsLog2updateCount.netdiskStatisticsLog2updateCount(statsKey);
        }
    }

    /**
     * Context and page are forwarded as given; this class does not check that an end call matches
     * an earlier start.
     */
    public static void statService2onPageEnd(Context context, String page) {
        StatsCommonApiGen statService2onPageEnd = CommunicationManager.getInstance().getApiFactory().create(StatsCommonApiGen.class);
        if (statService2onPageEnd != null) {
            statService2onPageEnd.statService2onPageEnd(context, page);
        }
    }

    public static void statService2onPageStart(Context context, String page) {
        StatsCommonApiGen statService2onPageStart = CommunicationManager.getInstance().getApiFactory().create(StatsCommonApiGen.class);
        if (statService2onPageStart != null) {
            statService2onPageStart.statService2onPageStart(context, page);
        }
    }
}
