// Stand-in for the device security SDK (com.baidu.sofire): encodes bytes as Base64 text.
package com.baidu.sofire.device;

import android.util.Base64;

public class EncodeUtil {
    public static String encode(byte[] data) {
        return data == null ? "" : Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
