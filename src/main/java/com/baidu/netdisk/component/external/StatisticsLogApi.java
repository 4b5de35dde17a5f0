/*
 * Records named statistics counts for other components through four updateCount overloads, each
 * logging the key with DebugLog and then forwarding to a statistics backend. The first three
 * overloads send to the NEW channel of the StatisticsManager singleton and prefix the key with
 * PRE_KEY when isMobilePV is true. The fourth sends to the NetdiskStatisticsLogForMutilFields
 * singleton instead; there isOfflineLog decides the prefix, and isMobilePV is passed through. No
 * state is kept between calls.
 */
package com.baidu.netdisk.component.external;

import androidx.annotation.Keep;

import com.baidu.netdisk.component.annotation.communication.CompApiMethod;
import com.baidu.netdisk.component.annotation.communication.Provider;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.stats.StatisticsManager;
import com.baidu.netdisk.stats.StatisticsType;

@Keep
@Provider("com.baidu.netdisk.component.external.StatisticsLogApi")
public class StatisticsLogApi {
    public static final String Tag = "StatisticsLogApi";
    /**
     * Prepended to the key so that prefixed counts stay apart from unprefixed ones; for example,
     * key "share" with the flag set is recorded as "EXTERNAL_PRE_share".
     */
    public static final String PRE_KEY = "EXTERNAL_PRE_";

    public StatisticsLogApi() {
    }

    @CompApiMethod
    public void updateCount(String key, boolean isMobilePV, String... values) {
        DebugLog.i(Tag, "updateCount key:" + key);
        if (isMobilePV) {
            StatisticsManager.getInstance().getChannel(StatisticsType.NEW).updateCount(PRE_KEY + key, values);
        } else {
            StatisticsManager.getInstance().getChannel(StatisticsType.NEW).updateCount(key, values);
        }
    }

    @CompApiMethod
    public void updateCount(String key, int value, boolean isMobilePV, String... values) {
        DebugLog.i(Tag, "updateCount key:" + key + " value:" + value);
        if (isMobilePV) {
            StatisticsManager.getInstance().getChannel(StatisticsType.NEW).updateCount(PRE_KEY + key, value, values);
        } else {
            StatisticsManager.getInstance().getChannel(StatisticsType.NEW).updateCount(key, value, values);
        }
    }

    @CompApiMethod
    public void updateCount(String key, int value, boolean isMobilePV) {
        DebugLog.i(Tag, "updateCount key:" + key + " value:" + value);
        if (isMobilePV) {
            // The cast makes Java pass a null array rather than an array holding one null element,
            // so this call carries no extra field values.
            StatisticsManager.getInstance().getChannel(StatisticsType.NEW).updateCount(PRE_KEY + key, value, (String[]) null);
        } else {
            StatisticsManager.getInstance().getChannel(StatisticsType.NEW).updateCount(key, value, (String[]) null);
        }
    }

    @CompApiMethod
    public void updateCount(String key, boolean isMobilePV, boolean isOfflineLog, String... values) {
        DebugLog.i(Tag, "updateCount key:" + key + " ignorePV:" + isMobilePV);
        // In this overload isOfflineLog, not isMobilePV, chooses between the prefixed and plain
        // key.
        if (isOfflineLog) {
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount(PRE_KEY + key, isMobilePV, values);
        } else {
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount(key, isMobilePV, values);
        }
    }
}
