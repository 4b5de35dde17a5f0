/*
 * Static entry point for count statistics. Every updateCount overload asks the
 * CommunicationManager's API factory for a StatisticsLogApiGen and hands its arguments, unchanged,
 * to the overload of the same shape on that object. Nothing is cached, so the lookup runs again on
 * each call. When the factory yields null, the call is dropped with no error and no return value.
 */
package com.baidu.netdisk.component.external.api;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class StatisticsApi {
    public StatisticsApi() {
    }

    /**
     * The varargs overloads may be called with no counts at all, in which case an empty array is
     * forwarded.
     */
    public static void updateCount(String countId, int code, boolean addHead, String... counts) {
        StatisticsLogApiGen provider = CommunicationManager.getInstance().getApiFactory().create(StatisticsLogApiGen.class);
        if (provider != null) {
            provider.updateCount(countId, code, addHead, counts);
        }
    }

    public static void updateCount(String countId, boolean addHead, String... counts) {
        StatisticsLogApiGen provider = CommunicationManager.getInstance().getApiFactory().create(StatisticsLogApiGen.class);
        if (provider != null) {
            provider.updateCount(countId, addHead, counts);
        }
    }

    public static void updateCount(String id, int code, boolean addHead) {
        StatisticsLogApiGen provider = CommunicationManager.getInstance().getApiFactory().create(StatisticsLogApiGen.class);
        if (provider != null) {
            provider.updateCount(id, code, addHead);
        }
    }

    public static void updateCount(String id, boolean addHead, boolean isAt, String... counts) {
        StatisticsLogApiGen provider = CommunicationManager.getInstance().getApiFactory().create(StatisticsLogApiGen.class);
        if (provider != null) {
            provider.updateCount(id, addHead, isAt, counts);
        }
    }
}
