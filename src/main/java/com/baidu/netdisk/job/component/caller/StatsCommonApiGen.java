/*
 * Declares the statistics operations that StatsCommonApiCaller reaches through the API factory.
 * The @Caller string names the provider class in the statistics component. @Keep stops code
 * shrinking from removing or renaming this interface.
 */
package com.baidu.netdisk.job.component.caller;

import android.content.Context;

import androidx.annotation.Keep;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;

@Caller("com.baidu.netdisk.component.statistics.provider.StatsCommonApi")
@Keep
public interface StatsCommonApiGen {

    @CompApiMethod
    void addStatisticsItem(String name, long count, long createtime, long event, long status);

    /**
     * The two varargs overloads differ only by the boolean parameter, which keeps calls
     * unambiguous.
     */
    @CompApiMethod
    void mutilFields2UpdateCount(String statsKey, String... statsValues);

    @CompApiMethod
    void mutilFields2UpdateCount(String statsKey, boolean network, String... statsValues);

    @CompApiMethod
    void netdiskStatisticsLog2updateCount(String statsKey);

    @CompApiMethod
    void statService2onPageEnd(Context context, String page);

    @CompApiMethod
    void statService2onPageStart(Context context, String page);
}
