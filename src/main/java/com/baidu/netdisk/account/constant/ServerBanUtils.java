/*
 * Reports server-ban statistics and classifies ban codes. Two counting methods map an error number
 * in 9000–9999 to its hundred-wide level and bump a per-level counter through StatsCommonCaller.
 * One method counts showings of the ban dialog and the other counts appeal submissions; codes
 * outside the band count nothing. Two predicates test for the whole band and for the single
 * special code 132.
 */
package com.baidu.netdisk.account.constant;

import com.baidu.netdisk.component.account.caller.StatsCommonCaller;

/**
 * 服务器封禁统计上报辅助类
 */
public class ServerBanUtils {
    public static final String TAG = "ServerBanUtils";

    /**
     * 统计显示被封禁弹窗这个事件
     */
    public static void countServerBanShowDialog(final int errorNo) {
        // Levels are tested in the order 1, 3, 4, 0, 2, then 5 to 9; the ranges don't overlap, so
        // the order never changes which counter is hit. Example: 9356 fails level 1 (9100–9199),
        // then matches level 3 (9300–9399), so server_ban_show_dialog_level_3 is counted once.
        if (errorNo >= AccountErrorCode.SERVER_BAN_LEVEL_1_MIN
                && errorNo <= AccountErrorCode.SERVER_BAN_LEVEL_1_MAX) {
            StatsCommonCaller.mutilFields2UpdateCount("server_ban_show_dialog_level_1");
        } else if (errorNo >= AccountErrorCode.SERVER_BAN_LEVEL_3_MIN
                && errorNo <= AccountErrorCode.SERVER_BAN_LEVEL_3_MAX) {
            StatsCommonCaller.mutilFields2UpdateCount("server_ban_show_dialog_level_3");
        } else if (errorNo >= AccountErrorCode.SERVER_BAN_LEVEL_4_MIN
                && errorNo <= AccountErrorCode.SERVER_BAN_LEVEL_4_MAX) {
            StatsCommonCaller.mutilFields2UpdateCount("server_ban_show_dialog_level_4");
        } else if (errorNo >= AccountErrorCode.SERVER_BAN_LEVEL_0_MIN
                && errorNo <= AccountErrorCode.SERVER_BAN_LEVEL_0_MAX) {
            // Level 0 covers 9000–9099, the low end of the band, even though it is tested fourth.
            StatsCommonCaller.mutilFields2UpdateCount("server_ban_show_dialog_level_0");
        } else if (errorNo >= AccountErrorCode.SERVER_BAN_LEVEL_2_MIN
                && errorNo <= AccountErrorCode.SERVER_BAN_LEVEL_2_MAX) {
            StatsCommonCaller.mutilFields2UpdateCount("server_ban_show_dialog_level_2");
        } else if (errorNo >= AccountErrorCode.SERVER_BAN_LEVEL_5_MIN
                && errorNo <= AccountErrorCode.SERVER_BAN_LEVEL_5_MAX) {
            StatsCommonCaller.mutilFields2UpdateCount("server_ban_show_dialog_level_5");
        } else if (errorNo >= AccountErrorCode.SERVER_BAN_LEVEL_6_MIN
                && errorNo <= AccountErrorCode.SERVER_BAN_LEVEL_6_MAX) {
            StatsCommonCaller.mutilFields2UpdateCount("server_ban_show_dialog_level_6");
        } else if (errorNo >= AccountErrorCode.SERVER_BAN_LEVEL_7_MIN
                && errorNo <= AccountErrorCode.SERVER_BAN_LEVEL_7_MAX) {
            StatsCommonCaller.mutilFields2UpdateCount("server_ban_show_dialog_level_7");
        } else if (errorNo >= AccountErrorCode.SERVER_BAN_LEVEL_8_MIN
                && errorNo <= AccountErrorCode.SERVER_BAN_LEVEL_8_MAX) {
            StatsCommonCaller.mutilFields2UpdateCount("server_ban_show_dialog_level_8");
        } else if (errorNo >= AccountErrorCode.SERVER_BAN_LEVEL_9_MIN
                && errorNo <= AccountErrorCode.SERVER_BAN_LEVEL_9_MAX) {
            // Codes below 9000 or above 9999, such as the special code 132 or a negative error,
            // fall through every branch, and no event is counted.
            StatsCommonCaller.mutilFields2UpdateCount("server_ban_show_dialog_level_9");
        }
    }

    /**
     * 统计提交申诉
     */
    public static void countServerBanClickAppeal(final int errorNo) {
        // Uses the same level mapping as countServerBanShowDialog but with click_appeal counter
        // keys; for example, 9050 lands in level 0 and counts server_ban_click_appeal_level_0.
        if (errorNo >= AccountErrorCode.SERVER_BAN_LEVEL_1_MIN
                && errorNo <= AccountErrorCode.SERVER_BAN_LEVEL_1_MAX) {
            StatsCommonCaller.mutilFields2UpdateCount("server_ban_click_appeal_level_1");
        } else if (errorNo >= AccountErrorCode.SERVER_BAN_LEVEL_3_MIN
                && errorNo <= AccountErrorCode.SERVER_BAN_LEVEL_3_MAX) {
            StatsCommonCaller.mutilFields2UpdateCount("server_ban_click_appeal_level_3");
        } else if (errorNo >= AccountErrorCode.SERVER_BAN_LEVEL_4_MIN
                && errorNo <= AccountErrorCode.SERVER_BAN_LEVEL_4_MAX) {
            StatsCommonCaller.mutilFields2UpdateCount("server_ban_click_appeal_level_4");
        } else if (errorNo >= AccountErrorCode.SERVER_BAN_LEVEL_0_MIN
                && errorNo <= AccountErrorCode.SERVER_BAN_LEVEL_0_MAX) {
            StatsCommonCaller.mutilFields2UpdateCount("server_ban_click_appeal_level_0");
        } else if (errorNo >= AccountErrorCode.SERVER_BAN_LEVEL_2_MIN
                && errorNo <= AccountErrorCode.SERVER_BAN_LEVEL_2_MAX) {
            StatsCommonCaller.mutilFields2UpdateCount("server_ban_click_appeal_level_2");
        } else if (errorNo >= AccountErrorCode.SERVER_BAN_LEVEL_5_MIN
                && errorNo <= AccountErrorCode.SERVER_BAN_LEVEL_5_MAX) {
            StatsCommonCaller.mutilFields2UpdateCount("server_ban_click_appeal_level_5");
        } else if (errorNo >= AccountErrorCode.SERVER_BAN_LEVEL_6_MIN
                && errorNo <= AccountErrorCode.SERVER_BAN_LEVEL_6_MAX) {
            StatsCommonCaller.mutilFields2UpdateCount("server_ban_click_appeal_level_6");
        } else if (errorNo >= AccountErrorCode.SERVER_BAN_LEVEL_7_MIN
                && errorNo <= AccountErrorCode.SERVER_BAN_LEVEL_7_MAX) {
            StatsCommonCaller.mutilFields2UpdateCount("server_ban_click_appeal_level_7");
        } else if (errorNo >= AccountErrorCode.SERVER_BAN_LEVEL_8_MIN
                && errorNo <= AccountErrorCode.SERVER_BAN_LEVEL_8_MAX) {
            StatsCommonCaller.mutilFields2UpdateCount("server_ban_click_appeal_level_8");
        } else if (errorNo >= AccountErrorCode.SERVER_BAN_LEVEL_9_MIN
                && errorNo <= AccountErrorCode.SERVER_BAN_LEVEL_9_MAX) {
            // A code that matches no level, like 132, leaves every appeal counter untouched.
            StatsCommonCaller.mutilFields2UpdateCount("server_ban_click_appeal_level_9");
        }
    }

    /**
     * 是否是禁用的特殊处理state
     *
     * @param state 禁用返回的状态
     * @return 是否为特殊处理的封禁状态
     */
    public static boolean isSpecialServerBanCode(final int state) {
        // Plain equality with 132; since this code lies outside 9000–9999, isServerBanErrorCode
        // returns false for it and the counting methods record nothing.
        return state == AccountErrorCode.SERVER_BAN_SPECIAL_CODE;
    }

    /**
     * 是否是封禁引起的状态
     *
     * @param state 禁用返回的状态
     * @return 是否为封禁错误码
     */
    public static boolean isServerBanErrorCode(int state) {
        // Both bounds are inclusive: 9000 and 9999 return true, while 8999 and 10000 return false.
        return state >= AccountErrorCode.SERVER_BAN_MIN && state <= AccountErrorCode.SERVER_BAN_MAX;
    }
}
