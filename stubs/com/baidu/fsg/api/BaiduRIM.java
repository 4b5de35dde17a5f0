// Stand-in for the face-liveness / real-name SDK entry point (com.baidu.fsg.api.BaiduRIM), a
// device and sign-in service that is not rebuilt. It keeps the options the app starts it with and
// verifies nothing.
package com.baidu.fsg.api;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class BaiduRIM {
    private static final BaiduRIM INSTANCE = new BaiduRIM();

    private Context mContext;
    private final Map<String, Object> mOptions = new HashMap<>();

    public static BaiduRIM getInstance() {
        return INSTANCE;
    }

    /** The application context the SDK was started with; null before initRIM. */
    public Context getContext() {
        return mContext;
    }

    public void initRIM(Context context, Map<String, Object> options) {
        mContext = context.getApplicationContext();
        mOptions.clear();
        if (options != null) {
            mOptions.putAll(options);
        }
    }
}
