/*
 * Holds the settings for a free storage space promotion, read from a JSON config string. The
 * constructor sets sentinel values, then, for non-empty input, init parses the JSON into a second
 * instance with Gson and copies its fields into this one, turning the start and end strings into
 * numeric times. Callers then query the result through isConfigFail, shouldShowBindCard and
 * isActivityOutOfDate.
 */
package com.baidu.netdisk.base.storage.config;

import android.text.TextUtils;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.utils.DateUtil;
import com.baidu.netdisk.utils.NoProguard;
import com.baidu.netdisk.utils.TimeUtils;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

public class ConfigGiveFreeSpaceActivity implements NoProguard {
    /**
     * 在给用户空间做活动的时候，区分绑卡送空间与成就项送空间用的
     */
    public static final int SHOW_BINDCARD_DEFAULT = -1;
    /**
     * Together with SHOW_BINDCARD_SHOW, these are the values the config can carry;
     * SHOW_BINDCARD_DEFAULT is never expected from the JSON and only marks that nothing was
     * copied.
     */
    public static final int SHOW_BINDCARD_DONOT_SHOW = 0;
    public static final int SHOW_BINDCARD_SHOW = 1;
    public static final int DEFAULT_ACTIVITY_ID = -1;
    public static final String TAG = "ConfigGiveFreeSpaceActivity";
    /**
     * 在给用户空间做活动的时候，区分绑卡送空间与成就项送空间用的
     */
    @SerializedName("show_bind_card")
    public int showBindCard;

    /**
     * 活动ID
     **/
    @SerializedName("act_id")
    public long activityId;

    /**
     * 活动开始时间
     **/
    @SerializedName("act_start")
    public String activityStart;

    /**
     * 活动结束时间
     **/
    @SerializedName("act_end")
    public String activityEnd;

    /**
     * 活动开始时间
     **/
    public long lActivityStart;

    /**
     * 活动结束时间
     **/
    public long lActivityEnd;

    /**
     * 解析配置JSON，配置为空时保持默认值
     */
    public ConfigGiveFreeSpaceActivity(String config) {
        // Sentinels are set before parsing, so an empty config, a null parse result or an
        // exception thrown before the copy all leave isConfigFail returning true.
        showBindCard = SHOW_BINDCARD_DEFAULT;
        activityId = DEFAULT_ACTIVITY_ID;

        if (!TextUtils.isEmpty(config)) {
            init(config);
        } else {
            DebugLog.d(TAG, "give space config is empty");
        }
    }

    /**
     * showBindCard仍为默认值时视为配置失败
     */
    public boolean isConfigFail() {
        // Only the sentinel counts as failure, so a parsed value of 0 or any unexpected number is
        // treated as loaded.
        return showBindCard == SHOW_BINDCARD_DEFAULT;
    }

    /**
     * 是否绑卡送空间，需要看showBindCard是否设置为1
     */
    public boolean shouldShowBindCard() {
        // Any value other than 1, including the sentinel -1 and 0, yields false.
        return showBindCard == SHOW_BINDCARD_SHOW;
    }

    /**
     * 当前时间不在活动时段内（已结束或尚未开始）
     */
    public boolean isActivityOutOfDate() {
        // Both bounds are inclusive: when the current time equals lActivityEnd or lActivityStart,
        // the activity is still in date.
        return lActivityEnd < TimeUtils.getTime() || lActivityStart > TimeUtils.getTime();
    }

    private void init(String configJson) {
        try {
            Gson gson = new Gson();
            // Parsing into a separate instance means that a null result returns before any copy,
            // so the sentinels survive.
            ConfigGiveFreeSpaceActivity entity = gson.fromJson(configJson, this.getClass());

            if (entity == null) {
                DebugLog.d(TAG, "give space config to entity fail, return null");
                return;
            }

            // showBindCard is copied before the dates are parsed, so an exception from
            // parseDateTime leaves isConfigFail false while the numeric times keep their previous
            // values.
            this.showBindCard = entity.showBindCard;
            this.activityId = entity.activityId;
            this.activityStart = entity.activityStart;
            this.activityEnd = entity.activityEnd;
            this.lActivityStart = DateUtil.parseDateTime(activityStart);
            this.lActivityEnd = DateUtil.parseDateTime(activityEnd);

            DebugLog.v(TAG, String.format("give space activity config info:【 showBindCard: %s, activityId: %s, activityStart: %s, activityEnd: %s 】",
                    this.showBindCard, this.activityId, this.activityStart, this.activityEnd));
        } catch (JsonSyntaxException e) {
            // The subclass catches come before JsonParseException, which Java requires.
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
            // 调试模式下将异常抛出
            DebugLog.w(TAG, "绑卡送空间与做任务送空间相关配置项初始化错误", e);
            // Only this catch-all can rethrow; the specific exceptions above are always just
            // logged.
            if (DebugLog.isDebuggable()) {
                throw e;
            }
        }
    }
}
