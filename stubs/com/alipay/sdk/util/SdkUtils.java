/*
 * Stand-in for the Alipay SDK's helpers: the user-agent suffix the pay web view adds.
 */
package com.alipay.sdk.util;

import android.content.Context;

public class SdkUtils {

    public static String getUserAgent(Context context) {
        return " AlipaySDK(" + context.getPackageName() + ")";
    }
}
