/*
 * Reads one integer flag, support_pdf, from a JSON config string and defaults it to 0. Gson parses
 * a temporary instance of this class and init copies its flag over. Malformed input is logged and
 * the default is kept.
 */
package com.baidu.netdisk.base.storage.config;

import android.text.TextUtils;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

public class OfficeReadConfig2 {
    public static final String TAG = "ConfigOfficeRead";

    @SerializedName("support_pdf")
    public int supportPdf;


    public OfficeReadConfig2(final String jsonstr) {
        supportPdf = 0;
        if (!TextUtils.isEmpty(jsonstr)) {
            init(jsonstr);
        }
    }

    private void init(final String jsonstr) {
        try {
            Gson gson = new Gson();
            // getClass() makes Gson build another object of this type, and the parsed values land
            // in that object's fields, not in this one's.
            OfficeReadConfig2 config = gson.fromJson(jsonstr, getClass());
            if (config == null) {
                return;
            }

            // If the JSON lacks support_pdf the parsed copy holds 0, which matches the
            // constructor's default.
            supportPdf = config.supportPdf;
        } catch (JsonSyntaxException e) {
            DebugLog.d(TAG, "init.JsonSyntaxException.e:" + e.getMessage());
        } catch (JsonIOException e) {
            DebugLog.d(TAG, "init.IOException.e:" + e.getMessage());
        } catch (NullPointerException e) {
            DebugLog.d(TAG, "init.NullPointerException.e:" + e.getMessage());
        } catch (JsonParseException e) {
            DebugLog.d(TAG, "init.JsonParseException.e:" + e.getMessage());
        } catch (IllegalArgumentException e) {
            DebugLog.d(TAG, "init.IllegalArgumentException.e:" + e.getMessage());
        } catch (Exception e) {
            DebugLog.w(TAG, "配置项初始化错误", e);
            if (DebugLog.isDebuggable()) {
                throw e;
            }
        }
    }
}
