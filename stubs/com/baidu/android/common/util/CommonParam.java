/*
 * Stand-in for the device identity library's common parameters: the CUID is DeviceId's.
 */
package com.baidu.android.common.util;

import android.content.Context;

public final class CommonParam {

    private CommonParam() {
    }

    public static String getCUID(Context context) {
        return DeviceId.getCUID(context);
    }
}
