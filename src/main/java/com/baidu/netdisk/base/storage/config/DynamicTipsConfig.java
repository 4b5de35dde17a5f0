/*
 * Holds eleven optional lists of tip strings: one for photo-backup completion and five each for
 * workdays and weekends, under the key suffixes 6, 10, 14, 20 and 24. Gson parses the JSON into a
 * throwaway instance whose lists are then copied over as they are. The fields have no defaults, so
 * any list the JSON omits stays null, and after empty input or a parse failure every list does;
 * callers must handle null.
 */
package com.baidu.netdisk.base.storage.config;

import android.text.TextUtils;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DynamicTipsConfig {
    public static final String TAG = "ConfigDynamicTips";

    @SerializedName("photo_backup_finish_x")
    public ArrayList<String> photoBackupFinishTips;

    @SerializedName("dynamic_tips_workday_6")
    public ArrayList<String> workdayTips6;

    @SerializedName("dynamic_tips_workday_10")
    public ArrayList<String> workdayTips10;

    @SerializedName("dynamic_tips_workday_14")
    public ArrayList<String> workdayTips14;

    @SerializedName("dynamic_tips_workday_20")
    public ArrayList<String> workdayTips20;

    @SerializedName("dynamic_tips_workday_24")
    public ArrayList<String> workdayTips24;

    @SerializedName("dynamic_tips_weekends_6")
    public ArrayList<String> weekendsTips6;

    @SerializedName("dynamic_tips_weekends_10")
    public ArrayList<String> weekendsTips10;

    @SerializedName("dynamic_tips_weekends_14")
    public ArrayList<String> weekendsTips14;

    @SerializedName("dynamic_tips_weekends_20")
    public ArrayList<String> weekendsTips20;

    @SerializedName("dynamic_tips_weekends_24")
    public ArrayList<String> weekendsTips24;

    /**
     * Empty or null input skips init and leaves all eleven lists null.
     */
    public DynamicTipsConfig(String jsonString) {
        if (!TextUtils.isEmpty(jsonString)) {
            init(jsonString);
        }
    }

    private void init(String jsonString) {
        try {
            Gson gson = new Gson();
            // Gson reads each list from its own serialized key; a key absent from the JSON gives
            // null in the throwaway instance.
            DynamicTipsConfig config = gson.fromJson(jsonString, this.getClass());
            if (config == null) {
                return;
            }
            // No emptiness check is made here: a null or empty parsed list overwrites this field
            // directly.
            this.photoBackupFinishTips = config.photoBackupFinishTips;

            this.workdayTips6 = config.workdayTips6;
            this.workdayTips10 = config.workdayTips10;
            this.workdayTips14 = config.workdayTips14;
            this.workdayTips20 = config.workdayTips20;
            this.workdayTips24 = config.workdayTips24;

            this.weekendsTips6 = config.weekendsTips6;
            this.weekendsTips10 = config.weekendsTips10;
            this.weekendsTips14 = config.weekendsTips14;
            this.weekendsTips20 = config.weekendsTips20;
            this.weekendsTips24 = config.weekendsTips24;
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
            // Unexpected exceptions are logged and rethrown only in debuggable builds; in release
            // builds the object is still constructed.
            DebugLog.w(TAG, "配置项初始化错误", e);
            if(DebugLog.isDebuggable()){
                throw e;
            }
        }
    }
}
