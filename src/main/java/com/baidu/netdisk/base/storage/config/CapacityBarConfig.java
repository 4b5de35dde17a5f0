package com.baidu.netdisk.base.storage.config;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.baidu.netdisk.kernel.log.DebugLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 容量条配置（capacity_bar_config）：空间管理入口、回收站入口、加量包页面与提示的展示时段。
 * 没有配置或解析失败时入口关闭，各项保持默认值
 */
public class CapacityBarConfig {

    public static final String TAG = "CapacityBarConfig";

    /**
     * 空间管理入口开关
     */
    public boolean enabled;

    /**
     * 总空间低于这么多 TB 时才按使用比例提示；-1 关闭入口
     */
    public int tbThreshold;

    /**
     * 剩余空间不超过这么多 GB 时为空间不足；-1 关闭入口
     */
    public int remainingThresholdGb;

    /**
     * 使用比例超过这个百分数时提示；-1 关闭入口
     */
    public int usedPercentThreshold;

    public String defaultText = "";

    public String lowSpaceText = "";

    public String fullText = "";

    /**
     * 空间管理页面地址
     */
    public String entryUrl = "";

    /**
     * 同 entryUrl
     */
    public String mManageSpaceUrl = "";

    /**
     * 加量包页面地址
     */
    public String value = "";

    public boolean recycleEnabled;

    public String recycleTitle = "";

    public String recycleUrl = "";

    /**
     * 提示的消失方式（Notice.disappearType），以及提示展示的起止时间（秒）
     */
    public int noticeType;

    public long noticeStartTime;

    public long noticeEndTime;

    /**
     * 同 noticeType、noticeStartTime、noticeEndTime
     */
    public int version;

    public long startTime;

    public long endTime;

    public CapacityBarConfig(@Nullable String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            JSONObject object = new JSONObject(json);
            enabled = object.optBoolean("enabled", false);
            tbThreshold = object.optInt("tb_threshold", 0);
            remainingThresholdGb = object.optInt("remaining_threshold_gb", 0);
            usedPercentThreshold = object.optInt("used_percent_threshold", 0);
            defaultText = object.optString("default_text", "");
            lowSpaceText = object.optString("low_space_text", "");
            fullText = object.optString("full_text", "");
            entryUrl = object.optString("entry_url", "");
            mManageSpaceUrl = entryUrl;
            value = object.optString("value", "");
            recycleEnabled = object.optBoolean("recycle_enabled", false);
            recycleTitle = object.optString("recycle_title", "");
            recycleUrl = object.optString("recycle_url", "");
            noticeType = object.optInt("notice_type", 0);
            noticeStartTime = object.optLong("notice_start_time", 0L);
            noticeEndTime = object.optLong("notice_end_time", 0L);
            version = noticeType;
            startTime = noticeStartTime;
            endTime = noticeEndTime;
        } catch (JSONException e) {
            DebugLog.w(TAG, "配置项初始化错误", e);
        }
    }
}
