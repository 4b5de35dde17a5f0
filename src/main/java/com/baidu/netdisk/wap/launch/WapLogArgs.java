/*
 * Holds a from and value pair parsed from a JSON log-args string with Gson.
 */
package com.baidu.netdisk.wap.launch;

import android.text.TextUtils;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class WapLogArgs {

    public static final String TAG = "WapLaunchLogArgs";

    @SerializedName("value")
    public String value;

    @SerializedName("from")
    public String from;


    public WapLogArgs() {
    }

    /**
     * A null or empty string leaves both fields null without any parsing.
     */
    public WapLogArgs(String logArgs) {
        if (!TextUtils.isEmpty(logArgs)) {
            init(logArgs);
        }
    }

    private void init(String logArgs) {
        try {
            Gson mGson = new Gson();
            // Gson builds a fresh instance whose fields are copied back; malformed JSON is caught
            // and logged, and the JSON literal null returns null, leaving the fields unset either
            // way.
            WapLogArgs wapLogArgs =  mGson.fromJson(logArgs, getClass());
            if(wapLogArgs == null ){
                return ;
            }
            this.from = wapLogArgs.from;
            this.value = wapLogArgs.value;
        } catch (Exception e) {
            DebugLog.error(TAG, e.getMessage(), e);
        }
    }
}
