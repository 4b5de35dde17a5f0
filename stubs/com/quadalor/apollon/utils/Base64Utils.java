/*
 * Stand-in for the wallet SDK's Base64 helper, handing on to android.util.Base64.
 */
package com.quadalor.apollon.utils;

import android.util.Base64;

public class Base64Utils {

    public static String encodeToString(byte[] input) {
        return Base64.encodeToString(input, Base64.NO_WRAP);
    }
}
