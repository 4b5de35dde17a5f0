/*
 * Reads one integer switch, support_excel, from a JSON string by having Gson parse it into a
 * throwaway instance and copying the value over, defaulting to 0.
 */
package com.baidu.netdisk.base.storage.config;

import android.text.TextUtils;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

public class OfficeReadConfig {
    public static final String TAG = "ConfigOfficeRead";

    @SerializedName("support_excel")
    public int supportExcel = 0;

    /**
     * Empty or null input skips parsing and leaves supportExcel at 0.
     */
    public OfficeReadConfig(String jsonString) {
        if (!TextUtils.isEmpty(jsonString)) {
            init(jsonString);
        }
    }

    private void init(String jsonString) {
        try {
            Gson gson = new Gson();
            OfficeReadConfig config = gson.fromJson(jsonString, this.getClass());
            if(config == null) {
                return;
            }

            // Copied without a check, so a missing key and an explicit 0 both give 0, the same as
            // the default; any other integer, negative included, is taken as given.
            this.supportExcel = config.supportExcel;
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
            // Only debuggable builds see the exception rethrown; release builds keep supportExcel
            // at its prior value.
            if(DebugLog.isDebuggable()){
                throw e;
            }
        }
    }
}
