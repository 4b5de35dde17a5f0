/*
 * Supplies the device CUID by passing the given context to DeviceId.getCUID, and throws
 * NullPointerException for a null context before that call.
 */
package com.baidu.helios.clouds.cuidstore;

import android.content.Context;

import com.baidu.android.common.util.DeviceId;

public class CuidProvider implements ICuidSource {
    public static final boolean DEBUG = false;
    public static final String TAG = CuidStoreBase.TAG;

    public CuidProvider() {
    }

    @Override
    public String getCuid(Context context) {
        if (null == context) {
            throw new NullPointerException("context should not be null");
        }

        return DeviceId.getCUID(context);
    }

}
