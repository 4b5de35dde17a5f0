// Stand-in for the payment/identity UI library (com.baidu.fsg.base): its resource helper, which
// hands out the application context the SDK was started with (BaiduRIM.initRIM).
package com.baidu.fsg.base.utils;

import android.content.Context;

import com.baidu.fsg.api.BaiduRIM;

public class ResUtils {
    public static Context getApplicationContext() {
        return BaiduRIM.getInstance().getContext();
    }
}
