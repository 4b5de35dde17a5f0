/*
 * Caller-side mirror of StatisticsLogApi, bound by @Caller to that class name. Each of its four
 * overloads matches one provider method, so the key prefix follows isMobilePV, or isOfflineLog in
 * the form that has two booleans.
 */
package com.baidu.netdisk.component.external.api;

import androidx.annotation.Keep;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;

@Caller("com.baidu.netdisk.component.external.StatisticsLogApi")
@Keep
public interface StatisticsLogApiGen {
    @CompApiMethod
    public void updateCount(String key, int value, boolean isMobilePV);
    @CompApiMethod
    public void updateCount(String key, int value, boolean isMobilePV, String... values);
    @CompApiMethod
    public void updateCount(String key, boolean isMobilePV, boolean isOfflineLog, String... values);
    @CompApiMethod
    public void updateCount(String key, boolean isMobilePV, String... values);
}
