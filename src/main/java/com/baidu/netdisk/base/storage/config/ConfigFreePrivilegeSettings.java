/*
 * Holds the server-tunable switch and limits for a job and decides whether the job may run on the
 * current device. Both constructors seed the same defaults, and the JSON constructor then lets
 * init overwrite them from a Gson-parsed copy. A parse failure leaves the defaults in place.
 * isEnable checks the master switch, the model allow list, the model deny list and the CPU core
 * count in that order, and it stops at the first failed check.
 */
package com.baidu.netdisk.base.storage.config;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.utils.CpuInfoUtil;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

/**
 * 免密特权job调节
 */
public class ConfigFreePrivilegeSettings {
    public static final String TAG = "ConfigFreePrivilegeSettings";

    @SerializedName("switch_on")
    public int switchOn;
    @SerializedName("trigger_count")
    public int triggerCount;
    @SerializedName("group_internal")
    public long groupInternal;
    @SerializedName("android_model")
    public String[] androidModel;
    @SerializedName("android_support_model")
    public String[] androidSupportModel;
    @SerializedName("min_cpu_num")
    public int minCpuNum;
    @SerializedName("job_interval")
    public long jobInterval;

    /**
     * Gson calls this no-arg constructor when it builds the copy in init, so keys absent from the
     * JSON keep these defaults instead of reading as zero or null.
     */
    public ConfigFreePrivilegeSettings() {
        switchOn = 0;
        triggerCount = 50;
        // 3*60*1000 = 180000.
        groupInternal = 3*60*1000;
        minCpuNum = 8;
        jobInterval = 1000;
    }

    public ConfigFreePrivilegeSettings(@Nullable String jsonStr) {
        switchOn = 0;
        triggerCount = 50;
        groupInternal = 3*60*1000;
        minCpuNum = 8;
        jobInterval = 1000;

        if(!TextUtils.isEmpty(jsonStr)) {
            init(jsonStr);
        }
    }

    public int getTriggerCount() {
        return triggerCount;
    }

    public long getGroupInternal() {
        return groupInternal;
    }

    public long getJobInterval() {
        return jobInterval;
    }

    public boolean isEnable() {
        if(switchOn == 0) {
            DebugLog.i(TAG, "总开关关闭");

            return false;
        }

        // Entries are matched by exact, case-sensitive equality against this "manufacturer-model"
        // string, for example "Acme-X1".
        String model = Build.MANUFACTURER + "-" + Build.MODEL;
        // A null or empty allow list means no restriction; otherwise the current model must be
        // listed.
        if(androidSupportModel != null && androidSupportModel.length > 0) {
            if(!Arrays.asList(androidSupportModel).contains(model)) {
                DebugLog.i(TAG, "当前机型不支持 >> " + model);

                return false;
            }
        }

        // A model in this list is rejected even if it also passed the allow list.
        if(androidModel != null && androidModel.length > 0) {
            if (Arrays.asList(androidModel).contains(model)) {
                DebugLog.i(TAG, "当前机型不支持 >> " + model);

                return false;
            }
        }

        try {
            //CPU核数小于最小限制时不启用
            int cpu_num = CpuInfoUtil.getCpuCoreCount();
            DebugLog.i(TAG, "当前cpu核数:" + cpu_num + " >> 最少CPU核数:" + minCpuNum);
            // With the default minCpuNum of 8, a 6-core device returns false here and an 8-core
            // device passes.
            if(cpu_num < minCpuNum) {
                DebugLog.i(TAG, "当前cpu核数小于最小限制 >> " + cpu_num);

                return false;
            }
        } catch (Exception e) {
            DebugLog.i(TAG, "当前cpu核数获取失败");

            return false;
        }

        return true;
    }

    private void init(String jsonStr) {
        try {
            // fromJson returns null for a JSON null literal, and the early return then keeps the
            // defaults.
            ConfigFreePrivilegeSettings other = new Gson().fromJson(jsonStr, getClass());
            if(other == null) {
                return;
            }

            // Every field is copied. A JSON value of 0 turns the switch off, and an explicit null
            // list removes that model filter.
            switchOn = other.switchOn;
            triggerCount = other.triggerCount;
            groupInternal = other.groupInternal;
            androidModel = other.androidModel;
            androidSupportModel = other.androidSupportModel;
            minCpuNum = other.minCpuNum;
            jobInterval = other.jobInterval;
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
                // The try body throws no checked exception, so this rethrow is unchecked. It fails
                // fast only in debuggable builds; in other builds the error is logged and the
                // defaults stay.
                throw e;
            }
        }
    }
}
