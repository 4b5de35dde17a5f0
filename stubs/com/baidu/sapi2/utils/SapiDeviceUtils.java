// Stand-in for the passport sign-in SDK (com.baidu.sapi2): device helpers the app calls.
package com.baidu.sapi2.utils;

import android.util.Base64;

public class SapiDeviceUtils {
    public static class DeviceCrypto {
        public static String base64Encode(byte[] data) {
            return Base64.encodeToString(data, Base64.NO_WRAP);
        }
    }
}
