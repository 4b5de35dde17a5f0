/*
 * Contract for the statistics calls StatsCommonCaller forwards: counter updates by field, one item
 * record with type, timestamp, fs id, size and file mtime, and page start and end events. The
 * calls are served by the class named in @Caller. The two mutilFields2UpdateCount overloads differ
 * only by the boolean count.
 */
package com.baidu.netdisk.component.account.caller;

import android.content.Context;

import androidx.annotation.Keep;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;

@Keep
@Caller("com.baidu.netdisk.component.statistics.provider.StatsCommonApi")
public interface StatsCommonApiGen {

    @CompApiMethod
    void addStatisticsItem(String type, long timeStamp, long fsId, long size, long fileMTime);

    @CompApiMethod
    void mutilFields2UpdateCount(String mainField, boolean count, String... field);

    @CompApiMethod
    void mutilFields2UpdateCount(String mainField, String... field);

    @CompApiMethod
    void netdiskStatisticsLog2updateCount(String mainField);

    @CompApiMethod
    void statService2onPageEnd(Context context, String page);

    @CompApiMethod
    void statService2onPageStart(Context context, String page);
}
