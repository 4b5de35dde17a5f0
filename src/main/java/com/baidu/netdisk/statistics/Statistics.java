package com.baidu.netdisk.statistics;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.stats.StatisticsChannel;
import com.baidu.netdisk.stats.StatisticsManager;
import com.baidu.netdisk.stats.StatisticsType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 打点统计：一条带内容的记录（多为 JSON 数组）写入 JSON 统计通道，等待上传
 */
public final class Statistics {

    private static final String TAG = "Statistics";

    private Statistics() {
    }

    /** 基础打点：op 为统计项，value 为内容，type 区分来源（如 "anr_log"） */
    public static class BaseStatsRecorder {

        public void record(String op, String value, String type) {
            JSONObject record = new JSONObject();
            try {
                record.put("type", type);
                record.put("value", value);
            } catch (JSONException e) {
                DebugLog.w(TAG, "record " + op + " failed: " + e.getMessage());
                return;
            }
            StatisticsChannel channel = StatisticsManager.getInstance().getChannel(StatisticsType.JSON);
            if (channel != null) {
                channel.report(op, record.toString());
            }
        }
    }

    /** 立即上报的打点，记录方式与 BaseStatsRecorder 相同 */
    public static class Recorder extends BaseStatsRecorder {

        public void report(String op, String value, String type) {
            record(op, value, type);
        }
    }

    /** 广告指标：上传失败的广告事件按其 action 记入 JSON 统计通道 */
    public static class AdvertiseStatsRecorder extends BaseStatsRecorder {

        public void record(JSONObject event) {
            record(event.optString("action"), event.toString(), "advertise");
        }
    }
}
