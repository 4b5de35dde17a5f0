package com.baidu.netdisk.base.storage.config;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.baidu.netdisk.kernel.log.DebugLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 下载并行任务数（download_sdk_config）：普通用户、会员与超级会员（或试用中）各自的并行数。
 * 没有配置、解析失败或数值小于 1 时为默认的 2
 */
public class ThreadCountConfig {

    public static final String TAG = "ThreadCountConfig";

    public static final int DEFAULT_THREAD_COUNT = 2;

    public int normalThreadCount = DEFAULT_THREAD_COUNT;

    public int vipThreadCount = DEFAULT_THREAD_COUNT;

    public int premiumThreadCount = DEFAULT_THREAD_COUNT;

    public ThreadCountConfig(@Nullable String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            JSONObject object = new JSONObject(json);
            normalThreadCount = positive(object.optInt("normal_thread_count"));
            vipThreadCount = positive(object.optInt("vip_thread_count"));
            premiumThreadCount = positive(object.optInt("premium_thread_count"));
        } catch (JSONException e) {
            DebugLog.w(TAG, "配置项初始化错误", e);
        }
    }

    private static int positive(int count) {
        return count >= 1 ? count : DEFAULT_THREAD_COUNT;
    }
}
