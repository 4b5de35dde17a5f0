/*
 * Stand-in for the wallet SDK's statistics: no statistics service is behind it, so events are
 * dropped.
 */
package com.baidu.wallet.base.statistics;

import java.util.Collection;

public class DXMSdkSAUtils {

    public static void onEventWithValues(String event, Collection<String> values) {
    }

    public static void onEventEndWithValues(String event, int code, Collection<String> values) {
    }
}
