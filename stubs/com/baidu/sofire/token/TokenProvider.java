// Stand-in for the device security SDK (com.baidu.sofire): the device token is the FH stand-in's.
package com.baidu.sofire.token;

import android.content.Context;

import com.baidu.sofire.ac.FH;

public class TokenProvider {
    public static String getToken(Context context) {
        return FH.getZid(context);
    }
}
