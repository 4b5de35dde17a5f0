package com.baidu.netdisk.account.ui.imgloader.util;

import android.content.Context;

import com.baidu.android.common.util.DeviceId;

/**
 * 设备 CUID
 */
public class CuidHelper {

    public static String getCUID(Context context) {
        return DeviceId.getCUID(context);
    }
}
